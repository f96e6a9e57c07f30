// Stand-in for the ad service's ad size (not the real ad SDK): the one size that the app sets.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}
