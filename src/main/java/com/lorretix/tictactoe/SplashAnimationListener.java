/*
 * When the splash animation ends, opens the main SupTicTacToe screen and finishes Splash, so Back
 * does not return to it. Start and repeat events do nothing.
 */
package com.lorretix.tictactoe;

import android.content.Intent;
import android.view.animation.Animation;

class SplashAnimationListener implements Animation.AnimationListener {
    final Splash splash;

    SplashAnimationListener(Splash splash) { this.splash = splash; }

    public void onAnimationStart(Animation animation) { }
    public void onAnimationEnd(Animation animation)
    {
	splash.startActivity(new Intent(splash, SupTicTacToe.class));
	splash.finish();
    }

    public void onAnimationRepeat(Animation animation) { }
}
