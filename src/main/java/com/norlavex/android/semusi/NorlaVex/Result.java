/*
 * Shows the outcome prepared by Calculator: both names with their trait words, followed by the
 * percentage string. All of these come from the launching intent's extras "name1", "name2",
 * "prop1", "prop2" and "result". onCreate builds the text once, and the back button finishes the
 * screen. Like Calculator, it attaches a banner ad, shows an exit-only dialog if that fails, and
 * pairs a local broadcast receiver registration in onCreate with its removal in onDestroy.
 */
package com.norlavex.android.semusi.NorlaVex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.inneractive.api.ads.InneractiveAd;
import com.norlavex.android.R;

import java.util.Hashtable;

public class Result extends Activity implements View.OnClickListener {

  TextView res;
  ImageButton backButton, facebookButton; 
  Hashtable<InneractiveAd.IaOptionalParams, String> metaData = new Hashtable<InneractiveAd.IaOptionalParams, String>();
  
	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			intent.getStringExtra("message");
		}
	};
	
	
	    /**
	     * Uppercases only the first character and copies the rest unchanged, so "anna" becomes
	     * "Anna" and "aNNA" becomes "ANNA". The length check returns an empty string for empty
	     * input instead of letting substring fail; null input is not handled and throws.
	     */
	    String toTitleCase( String input ) {
		    
	        StringBuilder titleCase = new StringBuilder();
	        
	        if (input.length() > 0){
	        // correct 1st letter
	        titleCase.append(input.substring(0,1).toUpperCase());
	        // append residual string
	        titleCase.append(input.substring(1));
	        }
	        
	        return titleCase.toString();
	    }
	public void onCreate(Bundle savedInstanceState) { 
			// The no-title feature has to be requested before setContentView, otherwise the
			// framework throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                     WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
      setContentView(R.layout.result);
      
      // Calculator.onClick puts all five keys read below, although a name may be an empty string.
      Bundle bundle = getIntent().getExtras();
      
      res = findViewById(R.id.Res);
      
      backButton= findViewById(R.id.backButton);
      backButton.setOnClickListener(this);
      
      // Produces text such as "Anna stands for romance." on each of two lines, then a lead-in line
      // for the percentage that the separate percent view shows.
      String resStringy = toTitleCase(bundle.getString("name1"))+" stands for "+bundle.getString("prop1")+".\n"
      					  +toTitleCase(bundle.getString("name2"))+" stands for "+bundle.getString("prop2")+".\n"
      					  +"They fit together to:";
      
     
      
      res.setText(resStringy);
     
      TextView percent = findViewById(R.id.percent);
      
      // The percentage arrives already formatted, for example "59.6%", and is shown as is.
      percent.setText(bundle.getString("result"));
      
      metaData.put(InneractiveAd.IaOptionalParams.Key_Age, "27");

	//Register to messages from InneractiveAd 
	LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("InneractiveAd"));
	FrameLayout mainView=findViewById(R.id.FramLayout);
      
      // If no banner could be shown, the user is asked to fix connectivity and can only exit.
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
  
  public void onClick(View v) {

      switch (v.getId()) {
      case R.id.backButton:
    	  // With no parent activity, this finishes the result screen and returns to Calculator.
    	  finishFromChild(this);
          break;    
      
    }
  	}
  
  /**
   * Shows a long toast confirming that the result was shared.
   */
  public void onComplete(Bundle values) {
    Toast.makeText(this, "result shared", Toast.LENGTH_LONG).show();
  }

  /**
   * Shows a short toast when sharing is not completed.
   */
  public void onCancel() {
    Toast.makeText(this, "Not yet? ;-)", Toast.LENGTH_SHORT).show();
  }
 
  
  protected void onDestroy() {
		// Undoes the registration made in onCreate.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}
  
	/**
	 * Exit dismisses the dialog and finishes only this activity.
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
}
