// Stand-in for the ad service's banner view (not the real ad SDK): it requests nothing over the
// network and shows its state as text in place of an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class f extends TextView {

    public f(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    public void setAdUnitId(String adUnitId) { }

    public void setAdSize(e_2 size) { }

    /** Loads an ad. */
    public void a(b_2 request) { setText("Ad: loaded"); }

    /** Destroys the banner. */
    public void a() { setText("Ad: destroyed"); }

    /** Pauses the banner. */
    public void b() { setText("Ad: paused"); }

    /** Resumes the banner. */
    public void c() { setText("Ad: resumed"); }
}
