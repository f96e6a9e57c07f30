package com.lorretix.tictactoe;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers: the game screen, shown texts, the app's stored settings, touches on the board and the main looper. */
final class Screens {

    private Screens() { }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The game screen, created and shown. */
    static SupTicTacToe game() {
        return Robolectric.buildActivity(SupTicTacToe.class).setup().get();
    }

    /** The text that a TextView of the activity shows. */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The settings file that Pref.loadPrefs reads. */
    static SharedPreferences.Editor prefs() {
        return app().getSharedPreferences("preference", Context.MODE_PRIVATE).edit();
    }

    /** Runs what is due on the main looper, after the given milliseconds. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Presses and releases a hardware key on the activity's window. */
    static void key(Activity activity, int code) {
        activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        idle(0);
    }

    /** Touches the middle of a cell, with the board laid out in the default style. */
    static void tap(GameBoardView board, int col, int row) {
        int size = board.getField_size();
        int cell = (int) (board.getWidth() * 0.8f / size);
        float x = (board.getWidth() - cell * size) / 2f + cell * (col + 0.5f);
        float y = board.getHeight() * 0.1f + cell * (row + 0.5f);
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(0);
    }
}
