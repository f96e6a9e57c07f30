// Stand-in for the ad service's interstitial ad (not the real ad SDK): it requests nothing over
// the network; a load reports "loaded" and a show reports "closed", each later on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class g {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;

    public g(Context context) { }

    /** Sets the ad unit id. */
    public void a(String adUnitId) { }

    /** Loads an ad. */
    public void a(b_2 request) { handler.post(() -> listener.b()); }

    /** Sets the listener. */
    public void a(AdListener adListener) { listener = adListener; }

    /** Shows the loaded ad, which the user closes at once. */
    public void a() { handler.post(() -> listener.a()); }
}
