/*
 * Collects two names, scores their match according to a pairing type, and hands the outcome to the
 * Result screen. onCreate reads the "type" extra into a field that calc later uses to choose among
 * calcFM, calcFF and calcMM. The button handler strips spaces from both names and stores them in
 * stext1 and stext2 before calling calc, so calc depends on onClick having filled those fields.
 * Each name also gets a trait word from calcSingleName. Around this, the activity shows a banner
 * ad with an exit dialog if that fails, counts resumes in shared preferences to offer a rating
 * dialog, and registers a local broadcast receiver in onCreate that onDestroy removes.
 */
package com.norlavex.android.semusi.NorlaVex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.inneractive.api.ads.InneractiveAd;
import com.norlavex.android.R;

import java.util.Hashtable;

public class Calculator extends Activity implements View.OnClickListener{
	ImageButton calcButton, backButton;
	EditText eText1, eText2;
	TextView text1,text2;
	String stext1, stext2, type;
	LinearLayout linear;
	/**
	 * Targeting parameters passed to InneractiveAd.displayAd; onCreate adds the age key before
	 * that call.
	 */
	Hashtable<InneractiveAd.IaOptionalParams, String> metaData = new Hashtable<InneractiveAd.IaOptionalParams, String>();
	

	/**
	 * Registered for "InneractiveAd" broadcasts in onCreate and unregistered in onDestroy; it
	 * reads the "message" extra of each broadcast.
	 */
	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			intent.getStringExtra("message");
		}
	};


	/**
	 * Picks the scoring method from type and feeds it both names concatenated, so swapping the
	 * names can change the score. If type matches none of the three codes, the starting value 420
	 * is returned unchanged. Otherwise the result lies in 0..1000, since each method scales a
	 * value in [0,1] by 1000 and truncates.
	 */
	public float calc() {
		float res = 420.0f;
		if (type.equals("FM")) { // female male
			res = calcFM(stext1+stext2);
		}
		if (type.equals("FF")) { // female female
			res = calcFF(stext1+stext2);
		}
		if (type.equals("MM")) { // male male
			res = calcMM(stext1+stext2);
		}

		return res;
	}
	
	/**
	 * Hashes the uppercased text by adding 2 and then multiplying by each character code, and maps
	 * the hash through cosine into 0..1000. Products overflow int after a few characters and wrap,
	 * which still gives cosine a valid input. Example: "A" gives h = 4 * 65 = 260, and cos(0.26) ≈
	 * 0.966 gives 983.
	 */
	public int calcFF(String input) { // aka Lesbian calculation ;-)
		int h = 2;
		input = input.toUpperCase();

		for (int i = 0; i < input.length(); i++) {

			h = (h + 2) * input.charAt(i);

		}

		double h2 = h / 1000.0;
		double d2 = ((Math.cos(h2) * 0.5) + 0.5) * 1000;
		return (int) d2;
	}
	
	/**
	 * Same scheme as calcFF, but it adds 1 per step and uses sine instead of cosine.
	 */
	public int calcFM(String input) {
		int h = 2;
		input = input.toUpperCase();

		for (int i = 0; i < input.length(); i++) {

			h = (h + 1) * input.charAt(i);

		}

		// Same mapping with sin. Empty input gives 500; "A" gives h = 3 * 65 = 195, so 596.
		double h2 = h / 1000.0;
		double d2 = ((Math.sin(h2) * 0.5) + 0.5) * 1000;
		return (int) d2;
	}

	/**
	 * Subtracts 1 before each multiplication and uses sine: "A" gives h = 1 * 65 = 65, and
	 * sin(0.065) ≈ 0.065 gives 532.
	 */
	public int calcMM(String input) { // aka gay-gay :-)
		int h = 2;
		input = input.toUpperCase();

		for (int i = 0; i < input.length(); i++) {

			h = (h - 1) * input.charAt(i);

		}

		double h2 = h / 1000.0;
		double d2 = ((Math.sin(h2) * 0.5) + 0.5) * 1000;
		return (int) d2;
	}
	
	/**
	 * Sums the uppercased character codes, so case and letter order make no difference, and uses
	 * the last decimal digit as an index into the ten traits. Example: "AB" gives 65 + 66 = 131,
	 * index 1, "maturity"; an empty name gives index 0, "romance".
	 */
	public String calcSingleName(String input){
		String[] properties = {"romance",
							  "maturity",
							  "luck",
							  "charisma",
							  "witty",
							  "honesty",
							  "confidence",
							  "endurance",
							  "openness",
							  "passion"};
		input = input.toUpperCase();
		
		int help = 0;
		for (int i = 0; i < input.length(); i++) {
			help = help + input.charAt(i);
			
		}
		
		help=help%10;
		
		
		
		return properties[help];
	}

	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.calcButton:
			stext1 = eText1.getText().toString();
			stext2 = eText2.getText().toString();
			// remove spaces
			stext1 = stext1.replaceAll(" ", "");
			// Only the space character is removed; tabs and other whitespace stay and affect both
			// the score and the trait.
			stext2 = stext2.replaceAll(" ", "");

			// One empty name is accepted: it still gets a trait and adds nothing to the
			// concatenated input. When both names are empty, nothing starts.
			if ((stext1.length()>0)||(stext2.length()>0)) {
				
				
				
				Intent intent = new Intent(this, Result.class);
				intent.putExtra("name1", stext1);
				intent.putExtra("name2", stext2);
				intent.putExtra("prop1",calcSingleName(stext1));
				intent.putExtra("prop2",calcSingleName(stext2));
				// calc must run after stext1 and stext2 are set above. Dividing the score by 10
				// gives a float percentage, so a score of 596 is sent as "59.6%".
				intent.putExtra("result", (calc()/10)+"%");
				startActivity(intent);
				
				
			}

			break;


		case R.id.backButtonC:
			// With no parent activity, the default finishFromChild simply finishes this activity.
			finishFromChild(this);
			break;

		}

	}


	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before setContentView, or the framework throws;
		// the fullscreen flag also hides the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                     WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.calculator);

		
		metaData.put(InneractiveAd.IaOptionalParams.Key_Age, "27");
				
		//Register to messages from InneractiveAd 
		LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("InneractiveAd"));
		// The lookups below find views only because setContentView has already inflated the
		// layout.
		FrameLayout mainView=findViewById(R.id.FramLayout);

		text1 = findViewById(R.id.textView1);
		text2 = findViewById(R.id.textView2);
		
		eText1 = findViewById(R.id.editText1);
		eText2 = findViewById(R.id.editText2);

		calcButton = findViewById(R.id.calcButton);
		calcButton.setOnClickListener(this);


		backButton = findViewById(R.id.backButtonC);
		backButton.setOnClickListener(this);

		// extract type out of the intent
		Bundle bundle = getIntent().getExtras();
		// The launching intent must carry a "type" extra; without extras or without that key, a
		// NullPointerException is thrown here or in the equals checks below.
		type = bundle.getString("type");
		
		// An unrecognised type leaves the layout's default labels in place.
		if (type.equals("FM")) { // female male
		text1.setText(getString(R.string.girlText));
		text2.setText(getString(R.string.boyText));
		}
		if (type.equals("FF")) { // female female
			text1.setText(getString(R.string.girlText));
			text2.setText(getString(R.string.girlText));
		}
		if (type.equals("MM")) { // male male
			text1.setText(getString(R.string.boyText));
			text2.setText(getString(R.string.boyText));
		}
		
		
		// If the ad library reports that it could not show a banner, the user is told that a
		// connection is needed.
		if(!InneractiveAd.displayAd(this,
			    mainView, // Layout to attach the AD to
			    "YOUR_INNERACTIVE_APP_ID", // Inneractive app id
			    InneractiveAd.IaAdType.Banner, // The type of the Ad
			    20, // Refresh rate in seconds
			    metaData))  // Targeting data for the Ad
			    {
				noConnectivity();
			    }
		
			}
	
	/**
	 * The only button, Exit, dismisses the dialog and finishes this activity.
	 */
	public void noConnectivity() {
		 AlertDialog alertDialog = new AlertDialog.Builder(this).create();
         alertDialog.setTitle("This application is free but requires an internet connection");
         alertDialog.setMessage("Please configure your connectivity settings and re-try");
         alertDialog.setButton("Exit", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
             dialog.dismiss();
             finish();
         }
         });
         alertDialog.show();
	}
	
	public static final int DIALOG_RATE = 0;
	
	/**
	 * Called through showDialog(DIALOG_RATE) from onResume, and the framework keeps the returned
	 * dialog for reuse. Any other id yields null. "Rate" opens the store page built from this
	 * app's package name; "Not now" has no listener and only dismisses.
	 */
	protected Dialog onCreateDialog(int id) {
		if (id == DIALOG_RATE) {
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("Do you like this application?");
			alertDialog.setMessage("Please take a moment to rate it");
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Rate", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
				}
			});
			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Not now", (DialogInterface.OnClickListener) null);
			return alertDialog;
		}
        return null;
}

	public void onResume() {
		super.onResume();
		
		// Counts resumes across launches. Starting from the default of 1, the tenth resume stores
		// 11 and shows the rating prompt; after that the count keeps rising past 11, so the prompt
		// does not appear again.
		SharedPreferences prefs = getSharedPreferences("NorlaVex", MODE_PRIVATE);
		int number = prefs.getInt("LTUsed", 1);
		number++;
		// is this user allowed to give us some love?
		if (number==11) {
			showDialog(DIALOG_RATE);
		}
		
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt("LTUsed", number);
		// commit writes synchronously, so the new count is saved before onResume returns.
		edit.commit();
	}




	/**
	 * Removes the receiver registered in onCreate, so the broadcast manager no longer refers to
	 * the destroyed activity.
	 */
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}

}
