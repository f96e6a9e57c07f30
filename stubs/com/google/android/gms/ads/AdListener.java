// Stand-in for the ad service's listener (not the real ad SDK): callbacks under the names the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** The ad was closed. */
    public void a() { }

    /** The ad has loaded. */
    public void b() { }

    public void onAdFailedToLoad(int errorCode) { }
}
