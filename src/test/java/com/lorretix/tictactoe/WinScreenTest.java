/*
 * Checks that the result screen, launched with two players' scores in its intent, shows the
 * winner's name or a tie and colours both players' views to match. One helper builds the activity
 * through Robolectric and the other reads back the headline text and each view's text colour.
 */
package com.lorretix.tictactoe;

import static com.lorretix.tictactoe.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WinScreenTest {

    private static WinScreen result(String xScore, String oScore) {
        // Scores travel as strings, and every other extra is fixed, so only the two scores differ
        // between cases.
        Intent intent = new Intent().putExtra("game_turns", "9").putExtra("p1", "Ann").putExtra("p2", "Bob")
                .putExtra("p1scores", xScore).putExtra("p2scores", oScore)
                .putExtra("field_size", "3").putExtra("cross_size", "3");
        // setup() takes the activity through create, start and resume, so its views are filled
        // before any assertion reads them.
        return Robolectric.buildActivity(WinScreen.class, intent).setup().get();
    }

    private static void assertShows(WinScreen win, String winText, int player1Color, int player2Color) {
        assertEquals(winText, text(win, R.id.tv_wintext));
        // Each row holds one player's name view and score view, and both must carry that player's
        // colour.
        int[][] views = {{R.id.tv_win_player1, R.id.tv_win_player1_scores}, {R.id.tv_win_player2, R.id.tv_win_player2_scores}};
        int[] colors = {player1Color, player2Color};
        for (int player = 0; player < 2; player++)
            for (int id : views[player])
                assertEquals(colors[player], ((TextView) win.findViewById(id)).getCurrentTextColor());
    }

    @Test
    public void winnerNameTieTextAndColoursFollowTheScores() {
        assertShows(result("3", "1"), "Ann wins!", Color.GREEN, Color.RED);
        assertShows(result("1", "3"), "Bob wins!", Color.RED, Color.GREEN);
        // Equal scores expect the tie text and gray for both players.
        assertShows(result("2", "2"), "Tie game", Color.GRAY, Color.GRAY);
    }
}
