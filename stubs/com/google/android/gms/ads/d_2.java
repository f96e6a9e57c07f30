// Stand-in for the ad service's ad request builder (not the real ad SDK).
package com.google.android.gms.ads;

public class d_2 {

    /** Builds the request. */
    public b_2 a() { return new b_2(); }
}
