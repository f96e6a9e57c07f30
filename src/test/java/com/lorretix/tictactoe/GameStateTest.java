/*
 * Exercises GameState directly, with no screen involved. Boards are built from text rows and
 * scanned, and finished lines are counted per side. They are also stored in one of four direction
 * lists. Computer moves are checked per difficulty: computerMove returns 1 when it places an O,
 * and 0 when it places nothing, leaving status at 0.
 */
package com.lorretix.tictactoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStateTest {

    /**
     * Cell values these tests write for X and O marks. A cell never set reads back as 1, as the
     * last test checks.
     */
    private static final int X = 20;
    private static final int O = 300;

    /** A board from rows of 'X', 'O' and '.', the first index being the column. */
    private static GameState board(int winLength, int difficulty, String... rows) {
        // The board side is the number of rows, so every row string must be at least that long.
        // Characters past the side are ignored.
        GameState state = new GameState(rows.length, winLength, difficulty);
        for (int row = 0; row < rows.length; row++)
            for (int col = 0; col < rows.length; col++) {
                char mark = rows[row].charAt(col);
                // setCell takes the column first, so "...X" as row 0 puts an X at (3, 0).
                if (mark != '.') state.setCell(col, row, mark == 'X' ? X : O);
            }
        // Scanning runs after all cells are placed, so lines already on the board are counted
        // before any test reads the counters or lists.
        state.scanLines();
        return state;
    }

    private static void assertLine(GameState state, List<?> lines, int human, int computer) {
        assertEquals(human, state.getHumanWins());
        assertEquals(computer, state.getComputerWins());
        assertEquals(1, lines.size());
        // Exactly one line must exist across all four direction lists, and the caller's list must
        // be the one holding it.
        assertEquals(1, state.rowLines.size() + state.colLines.size() + state.diagLines.size()
                + state.antiDiagLines.size());
    }

    @Test
    public void aFinishedLineCountsForItsSideInEachDirectionUpToTheEdges() {
        // Because the first index is the column, three X stacked in column 3 land in rowLines.
        // Likewise three O along the last row land in colLines. The diagonal runs (1,1) to (3,3),
        // and the anti-diagonal runs (3,0) to (1,2).
        GameState column = board(3, 2, "...X", "...X", "...X", "....");
        assertLine(column, column.rowLines, 1, 0);
        GameState row = board(3, 2, "....", "....", "....", ".OOO");
        assertLine(row, row.colLines, 0, 1);
        GameState diagonal = board(3, 2, "....", ".X..", "..X.", "...X");
        assertLine(diagonal, diagonal.diagLines, 1, 0);
        GameState antiDiagonal = board(3, 2, "...O", "..O.", ".O..", "....");
        assertLine(antiDiagonal, antiDiagonal.antiDiagLines, 0, 1);

        // Two X and one O in a row complete nothing, so neither counter moves.
        GameState mixed = board(3, 2, "XXO", "...", "...");
        assertFalse(mixed.getLineFound());
        assertEquals(0, mixed.getHumanWins() + mixed.getComputerWins());
    }

    @Test
    public void hardAndNormalCompleteTheirOwnLineOrBlockTheHumansAtItsOpenCell() {
        for (int difficulty = 1; difficulty <= 2; difficulty++) {
            // O holds (0,0) and (1,0), so completing means (2,0). In the block case X holds (0,0)
            // and (1,1) with O at (2,1), so the open cell on X's diagonal is (2,2).
            GameState own = board(3, difficulty, "OO.", "X..", "..X");
            assertEquals(1, own.computerMove());
            assertEquals(O, own.getCell(2, 0));
            GameState block = board(3, difficulty, "X..", ".XO", "...");
            assertEquals(1, block.computerMove());
            assertEquals(O, block.getCell(2, 2));
        }
    }

    @Test
    public void easyAlwaysPlaysOnAFreeCell() {
        for (int i = 0; i < 20; i++) {
            // (2,0) is the only empty cell, so every one of the twenty runs must place the O
            // there.
            GameState state = board(3, 0, "OO.", "XXO", "OOX");
            assertEquals(1, state.computerMove());
            assertEquals(O, state.getCell(2, 0));
        }
    }

    @Test
    public void aFullBoardOrNoCandidateEndsWithStatusZero() {
        GameState full = board(3, 2, "XOX", "XOO", "OXX");
        assertEquals(0, full.computerMove());
        assertEquals(0, full.status);
        // Here the centre (1,1) is still empty, yet difficulty 2 places nothing: it returns 0,
        // status is 0 and the cell keeps its empty value 1.
        GameState noCandidate = board(3, 2, "XOX", "X.O", "OXO");
        assertEquals(0, noCandidate.computerMove());
        assertEquals(0, noCandidate.status);
        assertEquals(1, noCandidate.getCell(1, 1));
    }
}
