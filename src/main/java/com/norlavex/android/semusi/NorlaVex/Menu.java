/*
 * Shows the menu layout and, when one of its three buttons is clicked, starts Calculator with a
 * "type" extra of FM, FF or MM that names which pair of names to compare.
 */
package com.norlavex.android.semusi.NorlaVex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norlavex.android.R;

public class Menu extends Activity implements View.OnClickListener {

	public void onClick(View v) {
		Intent intent = new Intent(this, Calculator.class);

		// Only the three buttons wired in onCreate reach this listener; an id outside the switch
		// would still start Calculator, but with no type extra.
		switch (v.getId()) {
		case R.id.fmButton:
			intent.putExtra("type", "FM");
			break;
		case R.id.ffButton:
			intent.putExtra("type", "FF");
			break;
		case R.id.mmButton:
			intent.putExtra("type", "MM");
			break;
		}
		startActivity(intent);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);

		findViewById(R.id.fmButton).setOnClickListener(this);
		findViewById(R.id.ffButton).setOnClickListener(this);
		findViewById(R.id.mmButton).setOnClickListener(this);
	}
}
