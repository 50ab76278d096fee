// Stand-in for the Inneractive ad service, which is not rebuilt here: it shows no ad and only
// answers whether the device has a connected network.
package com.inneractive.api.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import java.util.Hashtable;

public class InneractiveAd {
	public enum IaAdType { Banner }

	public enum IaOptionalParams { Key_Age }

	public static boolean displayAd(Context context, ViewGroup layout, String appId, IaAdType adType,
			int refreshSeconds, Hashtable<IaOptionalParams, String> metaData) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}
}
