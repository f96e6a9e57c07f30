/*
 * Walks the launch chain from SplashAd to the game screen. Each screen is built with setup() and
 * the main looper is advanced one simulated second at a time until the app records a newly started
 * activity. That activity is then built from the recorded intent, and the walk repeats until a
 * SupTicTacToe is reached. The game's board size, run length, player names, scores and turn label
 * are then read and printed.
 */
package com.lorretix.tictactoe;

import static com.lorretix.tictactoe.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: launches SplashAd as the device's launcher would, under Robolectric (the
 * device's stand-in), follows each activity it starts on to the game screen and prints what that
 * screen shows. Run it with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The launcher intent is built by hand so SplashAd receives ACTION_MAIN with the launcher
        // category, the same intent a launcher sends.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashAd.class.getName());
        Activity screen = Robolectric.buildActivity(SplashAd.class, intent).setup().get();
        System.out.println("Screen: SplashAd");
        while (!(screen instanceof SupTicTacToe)) {
            Intent next = null;
            // Each screen gets at most ten simulated seconds. The loop stops at the first recorded
            // intent, so a screen that starts its successor after 2.5 s is picked up on the third
            // idle.
            for (int second = 0; next == null && second < 10; second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // Without this check a screen that starts nothing would end the walk silently. The
            // message names the screen that is stuck.
            if (next == null) {
                throw new IllegalStateException(screen.getClass().getSimpleName() + " opened nothing");
            }
            // The class is loaded by the name in the intent's component, and asSubclass throws
            // ClassCastException if it is not an Activity.
            Class<? extends Activity> type =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // The recorded intent is passed on, so the next screen gets whatever extras its
            // predecessor put in it.
            screen = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("Screen: " + type.getSimpleName());
        }
        // The loop only exits once screen is a SupTicTacToe, so this cast cannot fail.
        SupTicTacToe game = (SupTicTacToe) screen;
        System.out.println("Board: " + game.board.getField_size() + "x" + game.board.getField_size()
                + ", " + game.board.getCrossSize() + " in a row");
        System.out.println("X: " + text(game, R.id.tv_X) + "  score " + text(game, R.id.tv_Xscore));
        System.out.println("O: " + text(game, R.id.tv_O) + "  score " + text(game, R.id.tv_Oscore));
        System.out.println("Turn: " + text(game, R.id.tv_turn_inx));
    }
}
