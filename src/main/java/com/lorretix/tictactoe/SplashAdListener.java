package com.lorretix.tictactoe;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {
    final SplashAd splashAd;

    SplashAdListener(SplashAd splashAd) { this.splashAd = splashAd; }

    @Override
    public void a()
    {
	splashAd.startActivity(new Intent(splashAd, Splash.class));
	splashAd.finish();
	super.a();
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
	splashAd.startActivity(new Intent(splashAd, Splash.class));
	splashAd.finish();
	super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void b()
    {
	splashAd.interstitialAd.a();
	super.b();
    }
}
