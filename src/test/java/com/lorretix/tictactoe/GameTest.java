/*
 * Plays the game screen through simulated touches under Robolectric. Each test writes settings to
 * the shared preference file before building the screen with Screens.game(). Moves go through
 * Screens.tap, which idles the main looper so posted work runs. The tests cover the human and
 * computer turns and two-player play ending in a WinScreen. They also cover scores mode playing on
 * until the board is full, themes per style, and the camera button's PNG snapshot.
 */
package com.lorretix.tictactoe;

import static com.lorretix.tictactoe.Screens.text;
import static com.lorretix.tictactoe.Screens.game;
import static com.lorretix.tictactoe.Screens.idle;
import static com.lorretix.tictactoe.Screens.nextStarted;
import static com.lorretix.tictactoe.Screens.prefs;
import static com.lorretix.tictactoe.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Before
    public void runComputerMovesAtOnce() {
        // Robolectric's paused AsyncTask executor is replaced by direct execution. Any AsyncTask
        // the screen starts then completes inside the call that starts it, instead of waiting to
        // be scheduled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Scans only the top-left 3x3 cells, so it fits the 3x3 boards these tests configure.
     */
    private static int countCells(GameState state, int value) {
        int count = 0;
        for (int col = 0; col < 3; col++)
            for (int row = 0; row < 3; row++)
                if (state.getCell(col, row) == value) count++;
        return count;
    }

    @Test
    public void touchPlaysXAndTheComputerAnswersWithO() {
        // Settings must be committed before game(), since the board takes its size and run length
        // when the screen is built.
        prefs().putInt("field size", 3).putInt("to cross", 3).commit();
        SupTicTacToe game = game();
        tap(game.board, 1, 1);
        assertEquals(20, game.board.game.getCell(1, 1));
        // The turn label already shows O right after the tap, before the looper has been run
        // again.
        assertEquals("O", text(game, R.id.tv_turn_inx));
        // Running due looper work lets the computer answer. The result is one O on the board, two
        // turns counted and X to move again.
        idle(0);
        assertEquals(1, countCells(game.board.game, 300));
        assertEquals(2, game.board.getTurns());
        assertTrue(game.board.xTurn);
        // Tapping the occupied centre again is ignored, so the turn count stays at 2.
        tap(game.board, 1, 1);
        assertEquals(2, game.board.getTurns());
    }

    @Test
    public void twoPlayersAlternateAndAFinishedLineOpensTheResult() {
        prefs().putInt("field size", 3).putInt("to cross", 3).putBoolean("is 2 players", true)
                .putString("player2", "Bob").commit();
        SupTicTacToe game = game();
        // X plays column 0 at (0,0), (0,1) and (0,2), while O plays (1,0) and (1,1). Nothing may
        // start before each tap, and the fifth tap completes X's line.
        int[][] moves = {{0, 0}, {1, 0}, {0, 1}, {1, 1}, {0, 2}};
        for (int[] move : moves) {
            assertNull(nextStarted());
            tap(game.board, move[0], move[1]);
        }
        // With two players the second side is a human, so (1,1) holds O (300) from a tap rather
        // than from the computer.
        assertEquals(300, game.board.game.getCell(1, 1));
        Intent result = nextStarted();
        assertEquals(WinScreen.class.getName(), result.getComponent().getClassName());
        // The result screen is built from the game's own intent. It shows five turns, the default
        // first name, the stored "Bob", a 1 to 0 score, a 3x3 board and a run of 3.
        WinScreen win = Robolectric.buildActivity(WinScreen.class, result).setup().get();
        assertEquals("5", text(win, R.id.tv_win_turns_count));
        assertEquals("Player 1", text(win, R.id.tv_win_player1));
        assertEquals("Bob", text(win, R.id.tv_win_player2));
        assertEquals("1", text(win, R.id.tv_win_player1_scores));
        assertEquals("0", text(win, R.id.tv_win_player2_scores));
        assertEquals("3x3", text(win, R.id.tv_win_fieldSize));
        assertEquals("3", text(win, R.id.tv_symbols_in_score));
        assertEquals("Player 1 wins!", text(win, R.id.tv_wintext));
        // The close handler is called directly with a null view and must finish the result screen.
        win.closeWin(null);
        assertTrue(win.isFinishing());
    }

    @Test
    public void scoresModePlaysOnAfterALineAndEndsWhenTheBoardIsFull() {
        prefs().putInt("field size", 3).putInt("to cross", 3).putBoolean("is 2 players", true)
                .putBoolean("isclassic", false).commit();
        SupTicTacToe game = game();
        // X again completes column 0 on the fifth move, then O takes (2,0), X (1,2) and O (2,2).
        // That fills eight cells and leaves only (2,1) free.
        int[][] moves = {{0, 0}, {1, 0}, {0, 1}, {1, 1}, {0, 2}, {2, 0}, {1, 2}, {2, 2}};
        for (int[] move : moves) {
            tap(game.board, move[0], move[1]);
        }
        // With isclassic false, X's finished line does not open the result screen.
        assertNull(nextStarted());
        // The board is drawn once onto an offscreen 300x300 bitmap before the X score label is
        // read.
        game.board.draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        assertEquals("1", text(game, R.id.tv_Xscore));
        // The ninth tap fills the last cell, which ends the game with X's single line as its
        // score.
        tap(game.board, 2, 1);
        Intent result = nextStarted();
        assertEquals(WinScreen.class.getName(), result.getComponent().getClassName());
        assertEquals("1", result.getStringExtra("p1scores"));
    }

    @Test
    public void oneHumanOnAnEvenBoardEndsWhenTheComputerFillsTheLastCell() {
        // A 4x4 board needing four in a row, in scores mode against the computer.
        prefs().putInt("field size", 4).putInt("to cross", 4).putBoolean("isclassic", false).commit();
        SupTicTacToe game = game();
        // Cells are walked in order with column cell % 4 and row cell / 4, so cell 6 is (2,1).
        // Cells the computer has filled no longer read 1 and are skipped. The computer answers
        // each tap, so it fills the sixteenth cell.
        for (int cell = 0; cell < 16; cell++) {
            if (game.board.game.getCell(cell % 4, cell / 4) == 1) tap(game.board, cell % 4, cell / 4);
        }
        Intent result = nextStarted();
        assertEquals(WinScreen.class.getName(), result.getComponent().getClassName());
        // The result's score extras must equal GameState's counters, whatever the computer's play
        // produced.
        assertEquals(String.valueOf(game.board.game.getHumanWins()), result.getStringExtra("p1scores"));
        assertEquals(String.valueOf(game.board.game.getComputerWins()), result.getStringExtra("p2scores"));
        assertEquals("16", result.getStringExtra("game_turns"));
    }

    @Test
    public void eachStyleThemesTheGameAndResultScreens() {
        // Per style index: the background drawable, the menu button drawable and the result
        // screen's text colour.
        int[][] themes = {
            {R.drawable.back, R.drawable.btn_brown, Color.DKGRAY},
            {R.drawable.back1, R.drawable.btn_red, 0xFFCC2222},
            {R.drawable.back2, R.drawable.btn_blue, 0xFF008B8B},
        };
        for (int style = 0; style < 3; style++) {
            // Each pass stores the next style and builds a fresh game screen, which applies it on
            // creation.
            prefs().putInt("style", style).commit();
            SupTicTacToe game = game();
            assertEquals(themes[style][0],
                    shadowOf(game.mainLayout.getBackground()).getCreatedFromResId());
            assertEquals(themes[style][1],
                    shadowOf(game.findViewById(R.id.btn_menu).getBackground()).getCreatedFromResId());
            // Minimal extras (turns and both scores) are enough to build the result screen and
            // check its theme.
            Intent result = new Intent(game, WinScreen.class).putExtra("game_turns", "1")
                    .putExtra("p1scores", "0").putExtra("p2scores", "0");
            WinScreen win = Robolectric.buildActivity(WinScreen.class, result).setup().get();
            assertEquals(themes[style][0],
                    shadowOf(win.findViewById(R.id.RelativeLayout1).getBackground()).getCreatedFromResId());
            assertEquals(themes[style][2],
                    ((TextView) win.findViewById(R.id.tv_win_fieldSize)).getCurrentTextColor());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraButtonSavesTheBoardAsPng() throws Exception {
        SupTicTacToe game = game();
        game.findViewById(R.id.ib_camera).performClick();
        assertEquals(game.getString(R.string.snaptoast), ShadowToast.getTextOfLatestToast());
        // The snapshot is looked for by its "bc" name prefix in external storage, and exactly one
        // such file must exist.
        File[] shots = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.startsWith("bc"));
        assertEquals(1, shots.length);
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(shots[0])) {
            in.read(head);
        }
        // PNG files begin with one signature byte followed by the ASCII letters PNG, so bytes 1 to
        // 3 are compared.
        assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));
    }
}
