/*
 * Saves the board as an image. The drawing cache is switched on around the capture, the bitmap and
 * the external storage path go to SupTicTacToe.saveScreenshot, and the text it returns is shown as
 * a toast.
 */
package com.lorretix.tictactoe;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

class ScreenshotClickListener implements View.OnClickListener {
    final SupTicTacToe activity;

    ScreenshotClickListener(SupTicTacToe activity) { this.activity = activity; }

    public void onClick(View view)
    {
	activity.board.setDrawingCacheEnabled(true);
	String toast = activity.saveScreenshot(activity.board.getDrawingCache(false),
					 Environment.getExternalStorageDirectory().toString());
	Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show();
	// Switched off only after saveScreenshot returns, since dropping the cache can release the
	// captured bitmap.
	activity.board.setDrawingCacheEnabled(false);
    }
}
