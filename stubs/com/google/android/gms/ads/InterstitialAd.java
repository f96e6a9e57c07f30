// Stand-in for the ad service's interstitial ad (not the real ad SDK): it requests nothing over
// the network; a load reports "loaded" and a show reports "closed", each later on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;

    public InterstitialAd(Context context) { }

    public void setAdUnitId(String adUnitId) { }

    public void loadAd(AdRequest request) { handler.post(() -> listener.onAdLoaded()); }

    public void setAdListener(AdListener adListener) { listener = adListener; }

    /** Shows the loaded ad, which the user closes at once. */
    public void show() { handler.post(() -> listener.onAdClosed()); }
}
