// Stand-in for the ad service's listener (not the real ad SDK): the callbacks that the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() { }

    public void onAdLoaded() { }

    public void onAdFailedToLoad(int errorCode) { }
}
