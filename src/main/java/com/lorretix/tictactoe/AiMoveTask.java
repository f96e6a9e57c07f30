/*
 * Runs the computer's reply off the UI thread. onPreExecute marks the board busy, doInBackground
 * waits half a second and lets the game choose a move, and onPostExecute applies the outcome and
 * hands the turn back to X.
 */
package com.lorretix.tictactoe;

import android.os.AsyncTask;
import android.view.SoundEffectConstants;

class AiMoveTask extends AsyncTask<Void, Void, Void> {
    final GameBoardView board;

    AiMoveTask(GameBoardView gameBoard) { board = gameBoard; }

    protected Void computeMove(Void... v)
    {
	try
	{
	    // The pause delays the reply by 500 ms. An interrupt is only logged, and the move still
	    // happens.
	    Thread.sleep(500);
	} catch (InterruptedException e) {
	    e.printStackTrace();
	}
	// Runs on the background thread while busy keeps onTouchEvent from accepting taps.
	board.game.computerMove();
	return null;
    }

    protected void applyMove(Void r)
    {
	board.game.scanLines();
	board.invalidate();
	// Counts the computer's mark before any result reads turns; status 0 means it placed none.
	if (board.game.status != 0)
	    board.turns++;
	if ((board.game.getLineFound()) && (board.game.getClassicMode()))
	{
	    board.showResult("Async 1st if");
	}
	else if (board.game.status == 0)
	{
	    board.showResult("Async 2nd if");
	}
	// The reply may fill the last free cell.
	else if (board.turns >= board.getField_size() * board.getField_size())
	{
	    board.showResult("Async 3rd if");
	}
	else
	    board.playSoundEffect(SoundEffectConstants.CLICK);
	// Cleared only after the result is decided, so taps stay blocked until then. Setting xTurn to
	// true gives the next move to the human's X.
	board.busy = false;
	board.xTurn = true;
    }

    @Override
    protected Void doInBackground(Void... v) { return computeMove(v); }

    @Override
    protected void onPostExecute(Void r) { applyMove(r); }

    @Override
    protected void onPreExecute()
    {
	// Set on the UI thread before the background work starts, so taps are refused from the start.
	board.busy = true;
	super.onPreExecute();
    }
}
