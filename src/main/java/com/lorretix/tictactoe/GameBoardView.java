/*
 * Draws a square grid of cells, the X and O marks, a highlight under the last move and strike
 * lines through completed runs, and turns taps into moves on a GameState. startGame builds a fresh
 * GameState and zeroes the counters. recalculateLayout derives the cell size and horizontal offset
 * from the view size whenever the size or the theme changes. A tap either alternates X and O
 * locally in two-player mode, or places X and starts an AiMoveTask for the reply. The busy, xTurn
 * and turns fields are shared with AiMoveTask, and game ends go through showResult to the hosting
 * SupTicTacToe activity.
 */
package com.lorretix.tictactoe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Iterator;

public class GameBoardView extends View {
    /**
     * Replaced on every startGame. Cell values read here are 1 for free, 20 for X and 300 for O.
     */
    GameState game;
    /**
     * Marks placed this game, counted here and by AiMoveTask. Reaching fieldSize squared means
     * every cell is filled.
     */
    int turns;
    /**
     * True when the next tap places X. playMove flips it after each move; playMoveAndReply sets it
     * false, and AiMoveTask sets it back.
     */
    boolean xTurn = true;
    /**
     * True from AiMoveTask.onPreExecute until its result is applied. onTouchEvent ignores taps
     * meanwhile.
     */
    boolean busy;
    private boolean twoPlayers = false;
    private Rect cellRect = new Rect();
    // y coordinate of the playing field
    private float offsetY = .1f;
    // x coordinate of the playing field
    private float offsetX = .1f;
    // margin between board and view's borders
    private float margin = .1f;
    private float initialOffsetX = .1f;
    public float scaleX = 1f;
    public float scaleY = 1f;
    private Animation moveAnimation;
    private Animation turnAnimation;
    /**
     * Edge of one cell in pixels, set by recalculateLayout.
     */
    private int cellSize;
    private int viewWidth;
    private int viewHeight;
    private Paint linePaint;
    private Paint strikePaint;
    private Paint gridPaint;
    private Paint highlightPaint;
    private ViewGroup.LayoutParams layoutParams;
    private TextView oScoreView;
    private TextView xScoreView;
    private TextView turnView;
    private ImageView xImageView;
    private ImageView oImageView;
    private Rect bitmapSrcRect;
    private Rect boardRect;
    private Bitmap backgroundBitmap;
    private Bitmap oBitmap;
    private Bitmap xBitmap;
    private AiMoveTask aiTask;
    private int positiveStrikes;
    private int negativeStrikes;
    private int crossSize;
    private int fieldSize;

    public GameBoardView(
	    Context context, int fieldSize, boolean twoPlayers, int difficulty,
	    int crossSize, Animation moveAnimation, boolean classicMode)
    {
	super(context);

	this.moveAnimation = moveAnimation;
	linePaint = new Paint();
	linePaint.setStyle(Paint.Style.STROKE);
	linePaint.setStrokeWidth(1f);
	layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
	ViewGroup.LayoutParams.WRAP_CONTENT);
	setLayoutParams(layoutParams);
	setSoundEffectsEnabled(true);
	highlightPaint = new Paint();
	highlightPaint.setColor(Color.YELLOW);
	highlightPaint.setAlpha(127);
	bitmapSrcRect = new Rect(0, 0, 1, 1);
	// Width and height are zero before the view is laid out, so the first layout pass in startGame
	// sees no size. onSizeChanged supplies the real size later.
	viewHeight = getHeight();
	viewWidth = getWidth();
	boardRect = new Rect(0, 0, viewWidth, viewHeight);
	strikePaint = new Paint();
	gridPaint = new Paint();
	startGame(fieldSize, twoPlayers, difficulty, crossSize, classicMode);
	setSoundEffectsEnabled(true);
    }

    private void drawBoard(Canvas canvas)
    {
	linePaint.setColor(Color.BLACK);
	int left, top;
	// i is the column (x) and j the row (y), matching getCell(col, row) in onTouchEvent.
	for (int i = 0; i < fieldSize; ++i)
	{
	    for (int j = 0; j < fieldSize; ++j)
	    {
		left = (int)(offsetX * viewWidth + cellSize * i);
		top = (int)(offsetY * viewHeight + cellSize * j);
		// Each inner pass draws the full horizontal line at row j and the full vertical line at
		// column i. Lines at index fieldSize are added after the loop.
		canvas.drawLine(offsetX * viewWidth,
		    offsetY * viewHeight + cellSize * j,
		    offsetX * viewWidth + cellSize * fieldSize,
		    offsetY * viewHeight + cellSize * j, gridPaint);
		canvas.drawLine(offsetX * viewWidth + cellSize * i,
		    offsetY * viewHeight,
		    offsetX * viewWidth + cellSize * i,
		    offsetY * viewHeight + cellSize * fieldSize, gridPaint);
		cellRect.set(left, top, left + cellSize, top + cellSize);
		// A cell holding 20 is drawn with the X bitmap and one holding 300 with the O bitmap. The
		// last move gets a gradient highlight underneath.
		if (game.getCell(i, j) == 20)
		{
		    if ((i == game.getLastRow()) &&
			(j == game.getLastCol()))
		    {
			final LinearGradient gradient =
			new LinearGradient(
			cellRect.left, cellRect.top, cellRect.right, cellRect.bottom,
			Color.BLUE, Color.YELLOW, Shader.TileMode.CLAMP);
			highlightPaint.setShader(gradient);
			canvas.drawRect(cellRect, highlightPaint);
		    }
		    canvas.drawBitmap(xBitmap, null, cellRect, linePaint);
		}
		else if (game.getCell(i, j) == 300)
		{
		    if ((i == game.getLastRow()) &&
			(j == game.getLastCol()))
		    {
			final LinearGradient gradient =
			new LinearGradient(
			cellRect.left, cellRect.top, cellRect.right, cellRect.bottom,
			Color.BLUE, Color.YELLOW, Shader.TileMode.CLAMP);
			highlightPaint.setShader(gradient);
			canvas.drawRect(cellRect, highlightPaint);
		    }
		    canvas.drawBitmap(oBitmap, null, cellRect, linePaint);
		}
	    }
	}
	// Closes the grid. The loop draws lines only at indices 0 to fieldSize-1, so for fieldSize 3
	// the lines at 3 cells are added here. The bottom edge is pulled up one pixel.
	canvas.drawLine(offsetX * viewWidth,
	    offsetY * viewHeight + cellSize * fieldSize - 1.f,
	    offsetX * viewWidth + cellSize * fieldSize,
	    offsetY * viewHeight + cellSize * fieldSize - 1.f, gridPaint);
	canvas.drawLine(
	    offsetX * viewWidth + cellSize * fieldSize,
	    offsetY * viewHeight,
	    offsetX * viewWidth + cellSize * fieldSize,
	    offsetY * viewHeight + cellSize * fieldSize, gridPaint);
    }

    /**
     * Sends event 1 with the human and computer win counts to the activity. The view's context
     * must be a SupTicTacToe, or the cast throws.
     */
    void showResult(String place) {
	((SupTicTacToe)getContext()).handleEvent(1,
	    game.getHumanWins(), game.getComputerWins());
    }

    /**
     * Two-player move: places the current side's mark (20 for X, 300 for O), rescans lines and
     * requests a redraw. It returns true when a classic-mode line was found. After such a win by X
     * the turn stays with X, while a move by O always passes the turn back.
     */
    private boolean playMove(int col, int row)
    {
	if (xTurn)
	{
	    xImageView.startAnimation(moveAnimation);
	    turns++;
	    game.setCell(col, row, 20);
	    game.scanLines();
	    invalidate();
	    if ((game.getLineFound()) && (game.getClassicMode()))
	    {
		return true;
	    }
	    xTurn = false;
	}
	else
	{
	    oImageView.startAnimation(moveAnimation);
	    turns++;
	    game.setCell(col, row, 300);
	    game.scanLines();
	    invalidate();
	    xTurn = true;
	    if ((game.getLineFound()) && (game.getClassicMode()))
	    {
		return true;
	    }
	}
	return false;
    }

    /**
     * Rescans so the line lists match the board, then draws each found run. Each Rect holds cell
     * indices, not pixels. They map to the pixel offset plus (index plus or minus 0.5) times
     * cellSize, with the sign per corner set by direction. Example: a 20 px offset, cellSize 100
     * and left 1 give x = 20 + 1.5*100 = 170.
     */
    private void drawMarks(Canvas canvas)
    {
	game.scanLines();
	Iterator<Rect> itr = game.rowLines.iterator();
	Rect tempRect = new Rect();
	linePaint.setColor(Color.YELLOW);

	while (itr.hasNext())
	{
	    tempRect = itr.next();
	    canvas.drawLine(
		offsetX * viewWidth + (tempRect.left + 0.5f) * cellSize,
		offsetY * viewHeight + (tempRect.top + 0.5f) * cellSize,
		offsetX * viewWidth + (tempRect.right + 0.5f) * cellSize,
		offsetY * viewHeight + (tempRect.bottom - 0.5f) * cellSize,
		strikePaint);
	}
	itr = game.colLines.iterator();
	while (itr.hasNext())
	{
	    tempRect = itr.next();
	    if (tempRect.left < 0)
		negativeStrikes++;
	    else
		positiveStrikes++;
	    canvas.drawLine(
		offsetX * viewWidth + (tempRect.left + 0.5f) * cellSize,
		offsetY * viewHeight + (tempRect.top + 0.5f) * cellSize,
		offsetX * viewWidth + (tempRect.right - 0.5f) * cellSize,
		offsetY * viewHeight + (tempRect.bottom + 0.5f) * cellSize,
		strikePaint);
	}
	itr = game.diagLines.iterator();
	while (itr.hasNext())
	{
	    tempRect = itr.next();
	    canvas.drawLine(
		offsetX * viewWidth + (tempRect.left + 0.5f) * cellSize,
		offsetY * viewHeight + (tempRect.top + 0.5f) * cellSize,
		offsetX * viewWidth + (tempRect.right  - 0.5f) * cellSize,
		offsetY * viewHeight + (tempRect.bottom - 0.5f) * cellSize,
		strikePaint);
	}
	itr = game.antiDiagLines.iterator();
	while (itr.hasNext())
	{
	    tempRect = itr.next();
	    canvas.drawLine(
		offsetX * viewWidth + (tempRect.left + 0.5f) * cellSize,
		offsetY * viewHeight + (tempRect.top - 0.5f) * cellSize,
		offsetX * viewWidth + (tempRect.right - 0.5f) * cellSize,
		offsetY * viewHeight + (tempRect.bottom + 0.5f) * cellSize,
		strikePaint);
	}
	// The leader's score turns green and the trailer's red, and both are grey on a tie. For
	// example, computer 3 against human 1 makes O green and X red.
	if ((oScoreView != null) && (xScoreView != null))
	{
	    if (game.getComputerWins() > game.getHumanWins())
	    {
		oScoreView.setTextColor(Color.GREEN);
		xScoreView.setTextColor(Color.RED);
	    }
	    else if (game.getComputerWins() < game.getHumanWins())
	    {
		oScoreView.setTextColor(Color.RED);
		xScoreView.setTextColor(Color.GREEN);
	    }
	    else
	    {
		oScoreView.setTextColor(Color.GRAY);
		xScoreView.setTextColor(Color.GRAY);
	    }
	    oScoreView.setText(Integer.toString(game.getComputerWins()));
	    xScoreView.setText(Integer.toString(game.getHumanWins()));
	}
    }

    /**
     * Single-player move, acting only on X's turn. It places X, and on a classic-mode line it
     * reports the result at once with no reply. Otherwise it passes the turn to O and starts an
     * AiMoveTask, whose onPreExecute sets busy before the reply is computed.
     */
    private boolean playMoveAndReply(int col, int row)
    {
	if (xTurn)
	{
	    xImageView.startAnimation(moveAnimation);
	    turns++;
	    game.setCell(col, row, 20);
	    game.scanLines();
	    invalidate();
	    if ((game.getLineFound()) && (game.getClassicMode()))
	    {
		showResult("player1 turn ended");
		return true;
	    }
	    xTurn = false;
	    // A new task each time, since an AsyncTask instance can be executed only once.
	    aiTask = new AiMoveTask(this);
	    aiTask.execute();
	}
	return false;
    }

    /**
     * cellSize fits the board into the shorter side, less the offsetY and margin fractions,
     * divided into fieldSize cells. offsetX then centres the board as a fraction of the width.
     * Example: 600x800 with offsetY and margin 0.1 and fieldSize 3 gives 600*0.8/3 = 160 px cells,
     * a 480 px board and offsetX = (600-480)/(2*600) = 0.1.
     */
    private void recalculateLayout(int width, int height)
    {
	cellSize = (int)((((width < height)? width : height) *
			    (1.f - offsetY - margin)) / fieldSize);
	boardRect.left = 0;
	boardRect.top = 0;
	boardRect.right = width;
	boardRect.bottom = height;
	viewWidth = width;
	viewHeight = height;
	offsetX = viewWidth - cellSize * fieldSize;
	offsetX /= 2 * viewWidth;
	initialOffsetX = offsetX;
    }

    /**
     * Shows which mark moves next. turnView and turnAnimation come from setScoreViews, which must
     * run before the first valid tap.
     */
    private void set_turn_inx(boolean xTurn)
    {
	if (xTurn)
	    turnView.setText("X");
	else
	    turnView.setText("O");
	turnView.startAnimation(turnAnimation);
    }

    /**
     * Called from the constructor and again for each new round. Layout is recomputed because
     * fieldSize changes the cell size.
     */
    public void startGame(
	int fieldSize, boolean twoPlayers, int difficulty,
	int crossSize, boolean classicMode)
    {
	this.crossSize = crossSize;
	this.twoPlayers = twoPlayers;
	game = null;
	xTurn = true;
	this.fieldSize = fieldSize;
	game = new GameState(fieldSize, crossSize, difficulty);
	game.setClassicMode(classicMode);
	turns = 0;
	negativeStrikes = 0;
	positiveStrikes = 0;
	recalculateLayout(viewWidth, viewHeight);
	invalidate();
    }

    /**
     * Themes 1 and 2 set their own colours and a smaller top offset and margin, and any other
     * value gets the defaults. Layout is recomputed because offsetY and margin enter the cell
     * size.
     */
    public void setTheme(
	Bitmap background, Bitmap xImage, Bitmap oImage, int theme)
    {
	oBitmap = oImage;
	xBitmap = xImage;
	backgroundBitmap = background;
	switch (theme)
	{
	    case 1:
	    {
		strikePaint.setColor(Color.MAGENTA);
		gridPaint.setColor(Color.RED);
		gridPaint.setAlpha(100);
		offsetY = 0.05f;
		margin = 0.05f;
	    }break;
	    case 2:
	    {
		strikePaint.setColor(Color.LTGRAY);
		gridPaint.setColor(Color.BLUE);
		gridPaint.setAlpha(80);
		offsetY = 0.01f;
		margin = 0.01f;
	    }break;
	    default:
	    {
		strikePaint.setColor(Color.WHITE);
		gridPaint.setColor(Color.GRAY);
		gridPaint.setAlpha(80);
		offsetY = 0.1f;
		margin = 0.1f;
	    }
	}
	recalculateLayout(viewWidth, viewHeight);
	invalidate();
    }

    public void setPlayerImages(ImageView xImage, ImageView oImage)
    {
	oImageView = oImage;
	xImageView = xImage;
    }

    public void setScoreViews(TextView xScore, TextView oScore, TextView turnView)
    {
	oScoreView = oScore;
	xScoreView = xScore;
	this.turnView = turnView;
	// Takes the animation already attached to turnView; set_turn_inx replays it on each turn
	// change.
	this.turnAnimation = this.turnView.getAnimation();
    }

    public int getCrossSize()
    {
	return this.crossSize;
    }

    public int getField_size()
    {
	return fieldSize;
    }

    public int getTurns()
    {
	return turns;
    }

    public int getoScore()
    {
	return game.getComputerWins();
    }

    public int getxScore()
    {
	return game.getHumanWins();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
	if (backgroundBitmap != null)
	{
	    // The whole background bitmap is stretched over the whole view.
	    bitmapSrcRect.right = backgroundBitmap.getWidth();
	    bitmapSrcRect.bottom = backgroundBitmap.getHeight();
	    canvas.drawBitmap(backgroundBitmap, bitmapSrcRect, boardRect, linePaint);
	}
	// Grid and marks are drawn first, so the strike lines lie on top.
	drawBoard(canvas);
	drawMarks(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	// Makes the view square on its smaller measured side, so recalculateLayout gets equal width
	// and height.
	int measuredSize = Math.min(getMeasuredHeight(), getMeasuredWidth());
	setMeasuredDimension(measuredSize, measuredSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
	super.onSizeChanged(w, h, oldw, oldh);
	recalculateLayout(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
	// Only the press acts on the board, and every event is consumed.
	if (event.getAction() == MotionEvent.ACTION_DOWN)
	{
	    // status 0 means the game is over
	    if (((! game.getLineFound()) ||
		(! game.getClassicMode())) &&
		(game.status != 0) &&
		! busy)
	    {
		playSoundEffect(SoundEffectConstants.CLICK);
		float x = event.getX();
		float y = event.getY();
		// Converts pixels to a cell by subtracting the board's pixel offset and dividing by
		// cellSize. Example: offset 0.1 of 600 = 60 and cellSize 160; x = 300 gives (300-60)/160 =
		// 1.5, truncated to column 1.
		int col = (int)((x - viewWidth * offsetX) / cellSize);
		int row = (int)((y - viewHeight * offsetY) / cellSize);
		// only a cell holding 1 can take a move
		if ((col < fieldSize) && (row < fieldSize) &&
		    (col >= 0) && (row >= 0) &&
		    (game.getCell(col, row) == 1) &&
		    (! game.getLineFound() || ! game.getClassicMode()))
		{
		    if (twoPlayers)
			playMove(col, row);
		    else
			playMoveAndReply(col, row);
		    // Runs right after the move. In single-player mode it therefore shows O while the
		    // reply is pending.
		    set_turn_inx(xTurn);
		}
		else
		    return true;
		// Only two-player games check for the end here. In single-player mode an X win is reported
		// in playMoveAndReply, and AiMoveTask checks after the reply.
		if (twoPlayers)
		{
		    if ((game.getLineFound() && game.getClassicMode()) ||
			(game.status == 0))
		    {
			showResult("onTouch 1st if");
		    }
		    else if (turns >= fieldSize * fieldSize)
		    {
			game.scanLines();
			showResult("onTouch 2nd if");
		    }
		}
	    }
	}
	return true;
    }

}
