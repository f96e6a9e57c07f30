/*
 * Decides what opens first. With no connected network it starts the splash screen and closes
 * itself; otherwise it loads a full-screen interstitial ad and hands what follows to a
 * SplashAdListener.
 */
package com.lorretix.tictactoe;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashAd extends Activity {

	String adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	InterstitialAd interstitialAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		NetworkInfo activeNetwork = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// Null network info means no network at all; a network that is present but not connected
		// counts as offline too.
		boolean isConnected = activeNetwork != null && activeNetwork.isConnected();		
		if (!isConnected) { 
			Intent SplashIntent = new Intent(this, Splash.class);
			startActivity(SplashIntent);
			finish();
		} else {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(adUnitId);
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
			interstitialAd.setAdListener(new SplashAdListener(this));
		}

		super.onCreate(savedInstanceState);
	}
}
