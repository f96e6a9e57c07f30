/*
 * Holds the game settings in public static fields that other screens read directly, and runs the
 * settings screen that edits them. loadPrefs fills the statics from a private SharedPreferences
 * file, applying defaults and clamping the sizes; the main game screen calls it in its onCreate,
 * before anything reads them. onCreate copies the statics into the widgets. onPause writes the
 * widget values back into the statics and the file, then closes the screen, so leaving it in any
 * way saves the settings.
 */
package com.lorretix.tictactoe;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Pref extends Activity {

	/**
	 * Name of the preferences file; it and the key strings below must stay the same or settings
	 * saved earlier are no longer found.
	 */
	private static String prefsName = "preference";
	private static String keyPlayer1 = "player1";
	static String keyPlayer2 = "player2";
	private static String keyIs2Players = "is 2 players";
	private static String keyDifficulty = "difficalty";
	private static String keyFieldSize = "field size";
	private static String keyToCross = "to cross";
	private static String keyKeepScreen = "keep screen";
	private static String keyStyle = "style";
	private static String keyIsClassic = "isclassic";

	/**
	 * The review flag and last prompt time are kept here and written back by savePrefs; the main
	 * screen's back-press logic reads them.
	 */
	public static String keyIsReview = "isreview";
	public static String keyReviewLastShow = "review last show";

	/**
	 * Current settings, shared with other screens; they only hold real values once loadPrefs has
	 * run.
	 */
	public static String playerOneName;
	public static String playerTwoName;
	public static int fieldSize;
	public static int toCross;
	public static boolean twoPlayers;
	public static int difficulty;
	public static boolean keepScreenOn;
	public static int style;
	public static boolean reviewed;
	public static long lastReviewPrompt;
	public static boolean classicMode;

	/**
	 * Opened by loadPrefs; savePrefs edits it, so loadPrefs must have run before any save.
	 */
	public static SharedPreferences prefs;

	Spinner fieldSizeSpinner;
	Spinner toCrossSpinner;
	private CheckBox twoPlayersBox;
	private CheckBox keepScreenBox;
	private RadioGroup difficultyGroup;
	private RadioGroup styleGroup;
	private RadioGroup modeGroup;
	EditText playerTwoEdit;
	private EditText playerOneEdit;

	private AdView adView;
	private AdRequest adRequest;

	public static void loadPrefs(Context context) {
		prefs = context.getSharedPreferences(prefsName, MODE_PRIVATE);
		playerOneName = prefs.getString(keyPlayer1, context.getResources()
				.getString(R.string.player1_title));
		twoPlayers = prefs.getBoolean(keyIs2Players, false);
		// Without two players, the second name is the fixed computer name and the stored second
		// name is left untouched.
		if (twoPlayers) {
			playerTwoName = prefs.getString(keyPlayer2, context.getResources()
					.getString(R.string.player2_title));
		} else {
			playerTwoName = "TicTacDroid";
		}
		// Defaults are a 7-cell field and a run of 5.
		fieldSize = prefs.getInt(keyFieldSize, 7);
		toCross = prefs.getInt(keyToCross, 5);

		// Clamps the field to at least 3 and keeps the run within the field: a stored size 2 with
		// run 5 becomes size 3, run 3.
		if (fieldSize < 3) {
			fieldSize = 3;
		}

		if (toCross > fieldSize) {
			toCross = fieldSize;
		}

		// Defaults are hard difficulty (2) and style 0, matching the radio mappings in savePrefs
		// and onCreate.
		difficulty = prefs.getInt(keyDifficulty, 2);
		keepScreenOn = prefs.getBoolean(keyKeepScreen, true);
		style = prefs.getInt(keyStyle, 0);
		classicMode = prefs.getBoolean(keyIsClassic, true);
		reviewed = prefs.getBoolean(keyIsReview, false);
		// Long.MIN_VALUE stands for never prompted: the main screen adds 60000 to it, which stays
		// far below the current time without overflowing, so its first time check passes.
		lastReviewPrompt = prefs.getLong(keyReviewLastShow, Long.MIN_VALUE);
	}

	/**
	 * Field size, run length and the two-player flag are saved from the static fields as they
	 * stand. Keep screen, difficulty, names, style and mode are first taken from the widgets.
	 */
	public void savePrefs() {
		// Needs loadPrefs to have opened prefs and onCreate to have found the widgets; otherwise
		// these calls fail on null.
		SharedPreferences.Editor editor = prefs.edit();
		keepScreenOn = keepScreenBox.isChecked();
		editor.putBoolean(keyKeepScreen, keepScreenOn);
		editor.putBoolean(keyIs2Players, twoPlayers);
		editor.putInt(keyFieldSize, fieldSize);
		editor.putInt(keyToCross, toCross);
		// If no difficulty button is checked, the previous difficulty value is kept and saved.
		switch (difficultyGroup.getCheckedRadioButtonId()) {
		case R.id.rb_easy:
			difficulty = 0;
			break;
		case R.id.rb_normal:
			difficulty = 1;
			break;
		case R.id.rb_hard:
			difficulty = 2;
			break;
		}
		editor.putString(keyPlayer1, playerOneEdit.getText().toString());
		playerOneName = playerOneEdit.getText().toString();
		// In one-player mode the field holds the fixed computer name, so the stored name is kept.
		if (twoPlayers)
			editor.putString(keyPlayer2, playerTwoEdit.getText().toString());
		// The in-memory second name always follows the field, even when it is not written to the
		// file.
		playerTwoName = playerTwoEdit.getText().toString();
		editor.putInt(keyDifficulty, difficulty);
		switch (styleGroup.getCheckedRadioButtonId()) {
		case R.id.rb_classic:
			style = 0;
			break;
		case R.id.rb_abstract:
			style = 1;
			break;
		case R.id.rb_steel:
			style = 2;
			break;
		}
		editor.putInt(keyStyle, style);

		// Any state other than the classic button being checked, including none, means scores
		// mode.
		classicMode = (modeGroup.getCheckedRadioButtonId() == R.id.rb_modeclassic) ? true
				: false;

		editor.putBoolean(keyIsClassic, classicMode);

		// The review values are not shown on this screen; they are written back as held so this
		// save keeps them.
		editor.putBoolean(keyIsReview, reviewed);
		editor.putLong(keyReviewLastShow, lastReviewPrompt);

		// commit writes synchronously, so the values are stored before the screen finishes.
		editor.commit();
	}

	// закрывает окно настроек
	public void closeSettings(View view) {
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		// Keeps the soft keyboard from opening when the screen appears.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// загрузка имени 1 игрока
		playerOneEdit = (EditText) findViewById(R.id.ed_name1);
		// The widgets are filled from the statics, so loadPrefs must already have run, as the main
		// screen does in its onCreate.
		playerOneEdit.setText(playerOneName);

		playerTwoEdit = (EditText) findViewById(R.id.ed_name2);
		// The second name can be edited only in two-player mode; otherwise the field shows the
		// computer name.
		playerTwoEdit.setEnabled(twoPlayers);
		playerTwoEdit.setText(playerTwoName);

		// размер поля
		fieldSizeSpinner = (Spinner) findViewById(R.id.sp_fieldsize);

		// to cross spinner
		toCrossSpinner = (Spinner) findViewById(R.id.sp_tocross);

		twoPlayersBox = (CheckBox) findViewById(R.id.chB_is2players);
		twoPlayersBox.setChecked(twoPlayers);

		// уровень сложности
		difficultyGroup = (RadioGroup) findViewById(R.id.rg_1);
		difficultyGroup.check(difficulty);

		// не выключать экран
		keepScreenBox = (CheckBox) findViewById(R.id.chB_keepScreen);
		keepScreenBox.setChecked(keepScreenOn);

		// отлавливает нажатие на кнопку выбор количества игроков
		twoPlayersBox.setOnCheckedChangeListener(new PrefCheckListener(this));

		// отмечает текущий уровень сложности
		difficultyGroup = (RadioGroup) findViewById(R.id.rg_1);
		switch (difficulty) {
		case 0:
			difficultyGroup.check(R.id.rb_easy);
			break;
		case 1:
			difficultyGroup.check(R.id.rb_normal);
			break;
		case 2:
			difficultyGroup.check(R.id.rb_hard);
			break;
		}

		fieldSizeSpinner.setOnItemSelectedListener(new BoardSizeListener(this));

		// Spinner positions start at size 3, so a field of 7 is position 4 and a run of 5 is
		// position 2.
		fieldSizeSpinner.setSelection(fieldSize - 3);
		toCrossSpinner.setSelection(toCross - 3);

		toCrossSpinner.setOnItemSelectedListener(new WinRunSelectListener(this));

		styleGroup = (RadioGroup) findViewById(R.id.rg_style);
		switch (style) {
		case 0:
			styleGroup.check(R.id.rb_classic);
			break;
		case 1:
			styleGroup.check(R.id.rb_abstract);
			break;
		case 2:
			styleGroup.check(R.id.rb_steel);
			break;
		}

		modeGroup = (RadioGroup) findViewById(R.id.rg_gameMode);
		if (classicMode) {
			modeGroup.check(R.id.rb_modeclassic);
		} else {
			modeGroup.check(R.id.rb_modescores);
		}

		// реклама
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.ll_settingsAd);
		adView = new AdView(this);
		adView.setAdUnitId(SupTicTacToe.adUnitId);
		adView.setAdSize(AdSize.SMART_BANNER);
		adLayout.addView(adView);
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

	}

	// *************** Инициализация окончена ****************

	// реклама
	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		adView.pause();
		super.onPause();
		// Saving on pause rather than on a button means back, home or any other exit stores the
		// settings; finish then removes the screen, so next time it is rebuilt from the statics.
		savePrefs();
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
	}
}
