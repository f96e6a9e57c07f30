/*
 * Drives the interstitial ad screen. The ad is shown as soon as it loads. Both closing it and a
 * load failure start the Splash activity and finish SplashAd, so the flow moves on either way.
 */
package com.lorretix.tictactoe;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {
    final SplashAd splashAd;

    SplashAdListener(SplashAd splashAd) { this.splashAd = splashAd; }

    @Override
    public void onAdClosed()
    {
	splashAd.startActivity(new Intent(splashAd, Splash.class));
	splashAd.finish();
	super.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
	splashAd.startActivity(new Intent(splashAd, Splash.class));
	splashAd.finish();
	super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLoaded()
    {
	splashAd.interstitialAd.show();
	super.onAdLoaded();
    }
}
