// Stand-in for the ad service's ad size (not the real ad SDK): g is the banner size.
package com.google.android.gms.ads;

public class e_2 {

    public static final e_2 g = new e_2();
}
