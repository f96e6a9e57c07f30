/*
 * Plays the splash screen: the version text and the logo each run their own animation, and a
 * SplashAnimationListener is attached to the version text's animation. When the screen pauses, the
 * version animation is cleared.
 */
package com.lorretix.tictactoe;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

public class Splash extends Activity {
	ImageView logo;
	TextView versionText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		versionText = (TextView) findViewById(R.id.tv_splash_version);
		logo = (ImageView) findViewById(R.id.iv);

		Animation versionAnim = AnimationUtils.loadAnimation(
				this, R.anim.anim2);
		Animation logoAnim = AnimationUtils.loadAnimation(
				this, R.anim.anim_scale);

		versionText.startAnimation(versionAnim);
		logo.startAnimation(logoAnim);
		// Attached right after starting, before the first frame draws the animation, so the
		// listener still gets its callbacks.
		versionAnim.setAnimationListener(new SplashAnimationListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		versionText.clearAnimation();
	}
}
