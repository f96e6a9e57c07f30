/*
 * Shows the result of a finished game, read from the launching Intent's extras as strings: turn
 * count, player names, scores, field size and the cross_size value. The screen is coloured by
 * Pref.style, and the higher score is announced as the winner, or a tie when equal. Five value
 * texts scale in one after another, and a smart banner ad is added below. Leaving the screen
 * finishes it, so it never comes back from the background.
 */
package com.lorretix.tictactoe;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class WinScreen extends Activity {

	private AdView adView;

	private AdRequest adRequest;

	private TextView turnsText;

	private TextView player1Text;

	private TextView player2Text;

	private TextView player1ScoreText;

	private TextView player2ScoreText;

	private TextView fieldSizeText;

	private TextView symbolsText;

	private RelativeLayout layout;

	private TextView winText;

	/**
	 * Holds the five texts that get the staggered scale animation in onCreate and have it
	 * restarted in onResume.
	 */
	private TextView[] animatedTexts = new TextView[5];

	public void closeWin(View v) {

		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.winlayout);

		layout = (RelativeLayout) findViewById(R.id.RelativeLayout1);
		turnsText = (TextView) findViewById(R.id.tv_win_turns_count);
		player1Text = (TextView) findViewById(R.id.tv_win_player1);
		player2Text = (TextView) findViewById(R.id.tv_win_player2);
		player1ScoreText = (TextView) findViewById(R.id.tv_win_player1_scores);
		player2ScoreText = (TextView) findViewById(R.id.tv_win_player2_scores);
		fieldSizeText = (TextView) findViewById(R.id.tv_win_fieldSize);
		symbolsText = (TextView) findViewById(R.id.tv_symbols_in_score);
		winText = (TextView) findViewById(R.id.tv_wintext);

		int color1 = 0;
		int color2 = 0;

		animatedTexts[0] = symbolsText;
		animatedTexts[1] = fieldSizeText;
		animatedTexts[2] = turnsText;
		animatedTexts[3] = player1ScoreText;
		animatedTexts[4] = player2ScoreText;

		for (int i = 0; i < animatedTexts.length; i++) {
			Animation a1 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			// Offsets of 0, 400, 800, 1200 and 1600 ms make the texts appear in array order.
			a1.setStartOffset(i * 400);
			animatedTexts[i].setAnimation(a1);
		}

		// Styles 1 and 2 pick their own background and colour pair; any other value uses the
		// default background with grey tones.
		switch (Pref.style) {
		case 1:
			layout.setBackgroundResource(R.drawable.back1);
			color1 = getResources().getColor(R.color.Red);
			color2 = Color.RED;
			break;
		case 2:
			layout.setBackgroundResource(R.drawable.back2);
			color2 = getResources().getColor(R.color.Blue);
			color1 = getResources().getColor(R.color.Aqua);
			break;
		default:
			layout.setBackgroundResource(R.drawable.back);
			color1 = Color.DKGRAY;
			color2 = Color.GRAY;
			break;

		}

		// The two score texts keep these colours only briefly, because the outcome branch below
		// recolours both in every case.
		turnsText.setTextColor(color2);
		fieldSizeText.setTextColor(color1);
		symbolsText.setTextColor(color2);
		player1ScoreText.setTextColor(color1);
		player2ScoreText.setTextColor(color2);

		Bundle extras = getIntent().getExtras();

		turnsText.setText(extras.getString("game_turns"));
		player1Text.setText(extras.getString("p1"));
		player2Text.setText(extras.getString("p2"));
		player1ScoreText.setText(extras.getString("p1scores"));
		player2ScoreText.setText(extras.getString("p2scores"));
		symbolsText.setText(extras.getString("cross_size"));

		String size = extras.getString("field_size");
		// field_size is a single number shown as a square, e.g. 5 becomes 5x5.
		fieldSizeText.setText(size + "x" + size);
		extras.clear();

		LinearLayout ll = (LinearLayout) findViewById(R.id.ll_win);
		adView = new AdView(this);
		adView.setAdUnitId(SupTicTacToe.adUnitId);
		adView.setAdSize(AdSize.SMART_BANNER);
		ll.addView(adView);

		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Both score extras must be integer text, since Integer.valueOf throws
		// NumberFormatException otherwise.
		int p1sc = Integer.valueOf(player1ScoreText.getText().toString());
		int p2sc = Integer.valueOf(player2ScoreText.getText().toString());

		// Equal scores show the tie string; otherwise the higher scorer's name is followed by the
		// win string.
		winText.setText(p1sc > p2sc ? player1Text.getText() + " "
				+ getResources().getString(R.string.player_win_string) : p1sc < p2sc ? player2Text
				.getText() + " " + getResources().getString(R.string.player_win_string) : getResources()
				.getString(R.string.tie_game));

		if (p1sc > p2sc) {
			player1Text.setTextColor(Color.GREEN);
			player2Text.setTextColor(Color.RED);
			player1ScoreText.setTextColor(Color.GREEN);
			player2ScoreText.setTextColor(Color.RED);
		}
		else if (p2sc > p1sc) {
			player1Text.setTextColor(Color.RED);
			player2Text.setTextColor(Color.GREEN);
			player2ScoreText.setTextColor(Color.GREEN);
			player1ScoreText.setTextColor(Color.RED);
		}
		else {
			player1Text.setTextColor(Color.GRAY);
			player2Text.setTextColor(Color.GRAY);
			player1ScoreText.setTextColor(Color.GRAY);
			player2ScoreText.setTextColor(Color.GRAY);
		}
	}

	/** Called when leaving the activity */
	@Override
	public void onDestroy() {

		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/** Called when leaving the activity */
	@Override
	public void onPause() {

		// finish runs before the ad is paused, so any pause closes this screen; onDestroy then
		// releases the ad view.
		finish();
		adView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {

		for (int i = 0; i < animatedTexts.length; i++) {
			// Restarts each staggered animation whenever the activity resumes.
			animatedTexts[i].getAnimation().start();
		}
		super.onResume();
		adView.resume();
	}

}
