// Stand-in for the ad service's banner view (not the real ad SDK): it requests nothing over the
// network and shows its state as text in place of an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    public void setAdUnitId(String adUnitId) { }

    public void setAdSize(AdSize size) { }

    public void loadAd(AdRequest request) { setText("Ad: loaded"); }

    public void destroy() { setText("Ad: destroyed"); }

    public void pause() { setText("Ad: paused"); }

    public void resume() { setText("Ad: resumed"); }
}
