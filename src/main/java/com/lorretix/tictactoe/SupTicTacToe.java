/*
 * Runs the main game screen: it loads the shared settings, builds a GameBoardView from them and
 * places it among score, name and turn views, player marks, a menu button, a screenshot button and
 * a banner ad. Settings live in Pref's static fields, so each resume re-applies the theme, names
 * and keep-screen flag from them and restarts the game only if the field size changed. The menu
 * button and the options-menu key open a ChoiceDialog whose chosen index returns through
 * onChoiceSelected to dispatchMenuAction. Confirming a ConfirmDialog finishes the activity.
 */
package com.lorretix.tictactoe;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.Time;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Implements ChoiceListener and ConfirmListener so the dialogs it shows can report back to it.
 */
public class SupTicTacToe extends android.support.v4.app.FragmentActivity implements View.OnClickListener, ChoiceListener, ConfirmListener{
    GameBoardView board;
    private LinearLayout boardLayout;
    private LinearLayout adLayout;
    private TextView xScoreText;
    private TextView oScoreText;
    private TextView xNameText;
    private TextView oNameText;
    private Button menuButton;
    private TextView turnText;
    
    //реклама
    public static String adUnitId = "YOUR_BANNER_AD_UNIT_ID";
    private AdView adView;
    private AdRequest adRequest;
    private Animation rotateAnim;
    private ImageView xMarkView;
    private ImageView oMarkView;
    private Animation turnAnim;
    private ImageButton cameraButton;
    float scale = 1;
    LinearLayout mainLayout;

    /**
     * Writes the bitmap as a PNG into the given folder, which must already exist, named from the
     * current time fields joined without padding, with the month counted from 0. Then it adds the
     * file to the media store. Returns the text to show the user: the success string, or the
     * exception's message, which may be null, on any failure.
     */
    final String saveScreenshot(Bitmap bitmap, String desfolderDir) {

        Time now = new Time();
        now.setToNow();

        try {
            File file = new File(desfolderDir, "bc" + Integer.toString(now.year) + Integer.toString(now.month) + Integer.toString(now.monthDay) +
                                 Integer.toString(now.hour) + Integer.toString(now.minute) + Integer.toString(now.second) + ".png");
            OutputStream os = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value of 85 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 85, os);
                os.flush();
            } finally {
                // Closing before insertImage runs ensures the whole image is written when the
                // media store reads the file.
                os.close();
            }
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
        } catch (Exception e) {

            return e.getMessage();
        }

        return getResources().getString(R.string.snaptoast);
    }

    private void refreshPlayerNames() {
        xNameText.setText(Pref.playerOneName);
        oNameText.setText(Pref.playerTwoName);
    }

    /**
     * Type 0 opens the choice menu and type 1 opens the result screen; other types do nothing. The
     * result screen's numbers are taken from the board itself.
     */
    void handleEvent(int type, int xScore, int oScore) {
        switch (type) {
            case 0:
                ChoiceDialog menu = ChoiceDialog.newInstance(getString(R.string.dialog_name));
                menu.show(getSupportFragmentManager(), "jhjhj");

                break;
            case 1:
                Intent gameResultIntent = new Intent(SupTicTacToe.this, WinScreen.class);

                // All values are sent as strings except the two names, which are the text views'
                // CharSequence, so the receiver must read those with getCharSequenceExtra.
                gameResultIntent.putExtra("game_turns", String.valueOf(board.getTurns()));
                gameResultIntent.putExtra("p1", xNameText.getText());
                gameResultIntent.putExtra("p2", oNameText.getText());
                gameResultIntent.putExtra("p1scores", String.valueOf(board.getxScore()));
                gameResultIntent.putExtra("p2scores", String.valueOf(board.getoScore()));
                gameResultIntent.putExtra("field_size", String.valueOf(board.getField_size()));
                gameResultIntent.putExtra("cross_size", String.valueOf(board.getCrossSize()));

                startActivity(gameResultIntent);
                break;
        }
    }

    @Override
    public void onConfirm(android.support.v4.app.DialogFragment dialog) {
        finish();
    }

    @Override
    public void onChoiceSelected(int index) {
        dispatchMenuAction(index);
    }

    /**
     * Styles 1 and 2 choose their own bitmaps, button backgrounds and screen background; any other
     * value, 0 included, uses the default set. Each call decodes fresh bitmaps and passes the
     * style number on to the board; style 2 gives the board no cell bitmap.
     */
    public void applyTheme(int style) {
        switch (style) {
            case 1:
                board.setTheme(BitmapFactory.decodeResource(this.getResources(), R.drawable.cell_1),
                               BitmapFactory.decodeResource(this.getResources(), R.drawable.x_1),
                               BitmapFactory.decodeResource(this.getResources(), R.drawable.o_1), 1);
                xMarkView.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.x_1));
                oMarkView.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.o_1));
                mainLayout.setBackgroundResource(R.drawable.back1);
                menuButton.setBackgroundResource(R.drawable.btn_red);
                cameraButton.setBackgroundResource(R.drawable.btn_red);
                break;
            case 2:
                board.setTheme(null,
                               BitmapFactory.decodeResource(this.getResources(), R.drawable.x_2),
                               BitmapFactory.decodeResource(this.getResources(), R.drawable.o_2), 2);
                xMarkView.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.x_2));
                oMarkView.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.o_2));
                menuButton.setBackgroundResource(R.drawable.btn_blue);
                cameraButton.setBackgroundResource(R.drawable.btn_blue);
                mainLayout.setBackgroundResource(R.drawable.back2);
                break;
            default:
                board.setTheme(BitmapFactory.decodeResource(this.getResources(), R.drawable.cell),
                               BitmapFactory.decodeResource(this.getResources(), R.drawable.x),
                               BitmapFactory.decodeResource(this.getResources(), R.drawable.o), 0);
                xMarkView.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.x));
                oMarkView.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.o));
                mainLayout.setBackgroundResource(R.drawable.back);
                menuButton.setBackgroundResource(R.drawable.btn_brown);
                cameraButton.setBackgroundResource(R.drawable.btn_brown);
                break;
        }
    }

    @Override
    public void onCancel(android.support.v4.app.DialogFragment dialog) {
        dialog.dismiss();
    }

    /**
     * The index comes from the choice dialog: 0 restarts with the current settings, 1 asks to
     * quit, 2 opens settings, 3 opens info and 4 opens help. Other indexes do nothing.
     */
    void dispatchMenuAction(int actionI) {
        switch (actionI) {
            case 0:
                // Restarts with all current settings, unlike onResume, which restarts only on a
                // size change, then applies the current style again.
                board.startGame(Pref.fieldSize, Pref.twoPlayers, Pref.difficulty, Pref.toCross, Pref.classicMode);
                applyTheme(Pref.style);
                break;
            case 1:
                ConfirmDialog newerGameDialog = new ConfirmDialog();
                newerGameDialog.show(getSupportFragmentManager(), "jhjhj");
                break;
            case 2:
                Intent setIntent = new Intent(SupTicTacToe.this, Pref.class);
                startActivity(setIntent);
                break;
            case 3:
                Intent infoIntent = new Intent(SupTicTacToe.this, Sevvetinfo.class);
                startActivity(infoIntent);
                break;
            case 4:

                Intent helpIntent = new Intent(SupTicTacToe.this, Help.class);
                startActivity(helpIntent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Scaled on both axes means the screen is zoomed, and the back press only resets the zoom.
        // If just one axis differs from 1, the press goes on to the dialogs.
        if (mainLayout.getScaleX() != 1 & mainLayout.getScaleY() != 1) {
            mainLayout.setScaleX(1);
            mainLayout.setScaleY(1);
        } else {
            NetworkInfo activeNetwork = ((ConnectivityManager) getSystemService(
                    CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

            // Asks for a review only when the user has not reviewed yet, at least 60000 ms have
            // passed since the last prompt and a network is connected. While lastReviewPrompt
            // still holds its Long.MIN_VALUE default, the sum stays far below the clock, so the
            // first eligible press asks.
            if (!Pref.reviewed && Pref.lastReviewPrompt + 60000 < System.currentTimeMillis() && isConnected) {
                RateDialogFragment reviewDialog = new RateDialogFragment();
                reviewDialog.show(getSupportFragmentManager(), "review dialog");
            } else {
                // Confirming this dialog quits through onConfirm.
                ConfirmDialog quitDialog = new ConfirmDialog();
                quitDialog.show(getSupportFragmentManager(), "jhjhj");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the menu button reaches this handler; the camera button has its own listener.
        if (v.equals(menuButton)) {
            handleEvent(0, 0, 0);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: the board, the theme and the names below all read Pref's static fields.
        Pref.loadPrefs(this);
        // While this screen is in front, the hardware volume keys adjust the media stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.main);
        turnAnim = AnimationUtils.loadAnimation(this, R.anim.anim1);
        rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
        menuButton = (Button)findViewById(R.id.btn_menu);
        xNameText = (TextView)findViewById(R.id.tv_X);
        oNameText = (TextView)findViewById(R.id.tv_O);

        xScoreText = (TextView)findViewById(R.id.tv_Xscore);
        oScoreText = (TextView)findViewById(R.id.tv_Oscore);

        turnText = (TextView)findViewById(R.id.tv_turn_inx);
        turnText.setAnimation(turnAnim);

        xMarkView = (ImageView)findViewById(R.id.iv_xmark);
        oMarkView = (ImageView)findViewById(R.id.iv_omark);

        mainLayout = (LinearLayout)findViewById(R.id.main_ll);

        cameraButton = (ImageButton)findViewById(R.id.ib_camera);
        cameraButton.setOnClickListener(new ScreenshotClickListener(this));

        // Built after the marks, layout and buttons are found, because applyTheme, called next,
        // sets all of them along with the board.
        board = new GameBoardView(this, Pref.fieldSize, Pref.twoPlayers, Pref.difficulty, Pref.toCross, rotateAnim, Pref.classicMode);

        applyTheme(Pref.style);

        board.setScoreViews(xScoreText, oScoreText, turnText);
        board.setPlayerImages(xMarkView, oMarkView);
        boardLayout = (LinearLayout)findViewById(R.id.ll1);
        boardLayout.addView(board);
        menuButton.setOnClickListener(this);

        refreshPlayerNames();

        // реклама
        adLayout = (LinearLayout)findViewById(R.id.l_ad);
        adView = new AdView(this);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(AdSize.SMART_BANNER);
        adLayout.addView(adView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the options menu be shown; it stays empty, and onPrepareOptionsMenu
        // opens the choice dialog instead.
        return true;
    }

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
        // onPause and onResume use adView without a null check, so they rely on onCreate having
        // created it.
        adView.pause();
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Runs each time the options menu is about to show, so the menu key opens the same dialog
        // as the menu button.
        handleEvent(0, 0, 0);
        return true;
    }

    @Override
    protected void onRestart() {

        super.onRestart();
    }

    @Override
    protected void onResume() {

        // The settings screen updates these statics when it pauses, so changes made there take
        // effect here on return.
        if (Pref.keepScreenOn) {
            SupTicTacToe.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            SupTicTacToe.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Only a change in field size restarts the game: with a board of 7 and a new setting of 9,
        // a 9-cell game starts. Changes to difficulty, run length, players or mode wait for a
        // restart from the menu.
        int oldFieldSize = board.getField_size();
        applyTheme(Pref.style);
        if (oldFieldSize != Pref.fieldSize) {
            board.startGame(Pref.fieldSize, Pref.twoPlayers, Pref.difficulty, Pref.toCross, Pref.classicMode);
        }

        // Names are refreshed on every resume, since the settings screen may have changed them.
        refreshPlayerNames();
        super.onResume();
        adView.resume();

    }
}
