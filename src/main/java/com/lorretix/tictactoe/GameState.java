/*
 * Keeps the board as an int grid where each cell holds EMPTY_SCORE, HUMAN_SCORE or COMPUTER_SCORE,
 * and judges positions by summing winLength-long windows of it. computerMove scores every empty
 * cell through evaluateMove, which fills a MoveScore with the sums of all windows through that
 * cell in four directions. The cell with the most urgent match is written with setCell. scanLines
 * counts fully marked windows per side and records them as Rects in four lists; computerMove runs
 * it when no move matches.
 */
package com.lorretix.tictactoe;

import android.graphics.Rect;

import java.util.ArrayList;

public class GameState {

	// cell values: human mark, empty cell, computer mark
	private final int HUMAN_SCORE = 20;
	private final int EMPTY_SCORE = 1;
	private final int COMPUTER_SCORE = 300;

	private int difficulty = 2;

	private int humanWins;
	private int computerWins;
	private boolean classicMode = false;
	/**
	 * Only scanLines sets this, and reset leaves it set.
	 */
	private boolean lineFound = false;
	private int size;
	private int moveCount;
    private int lastRow;
    private int lastCol;
	private boolean pendingMove;

	/**
	 * After computerMove, each empty cell holds the "score/index" text of its evaluation; reset
	 * clears every label to an empty string.
	 */
	public String[][] labels;
	private int[][] cells;
	private MoveScore evaluations[][];
	/**
	 * The four Rect lists put the row in left/right and the column in top/bottom; rowLines holds
	 * horizontal wins and colLines vertical ones.
	 */
	public  ArrayList rowLines; 
	public  ArrayList colLines; 
	public  ArrayList diagLines; 
	public  ArrayList antiDiagLines; 

	public int status;
	int winLength;
	/**
	 * Indexed by urgency level; both arrays are sized by board size, but only the first winLength
	 * entries are filled.
	 */
	int[] computerWeights;
	int[] humanWeights;

	public GameState(int size, int winLength, int difficulty) {
		this.winLength = winLength;
		this.difficulty = difficulty;
		this.size = size;
		// Clamped so no window is longer than the board: a 3x3 board asked for 5 in a row uses 3.
		if (this.winLength > this.size)
			this.winLength = this.size;
		cells = new int[this.size][this.size];
		labels = new String[this.size][this.size];
		evaluations = new MoveScore[this.size][this.size];
		computerWeights = new int[this.size];
		humanWeights = new int[this.size];

		// Entry i is the sum of a window with i+1 empty cells and winLength-1-i marks of one side.
		// For winLength 3: computerWeights = {601, 302, 3} and humanWeights = {41, 22, 3}.
		// Entries at or past winLength stay 0.
		for (int i = 0; i < this.winLength; i++) {
			computerWeights[i] = (i + 1) * EMPTY_SCORE + (this.winLength - 1 - i) * COMPUTER_SCORE;
			humanWeights[i] = (i + 1) * EMPTY_SCORE + (this.winLength - 1 - i) * HUMAN_SCORE;
		}
		this.rowLines = new ArrayList(); 
		this.colLines  = new ArrayList(); 
		this.diagLines = new ArrayList(); 
		this.antiDiagLines = new ArrayList(); 
		moveCount = 0;
		reset();
	}
	
	/**
	 * Window sums include the cell itself, and computerMove passes only empty cells, so the target
	 * adds the EMPTY_SCORE that every weight counts.
	 */
	public MoveScore evaluateMove(int row, int col) {
		MoveScore result = new MoveScore(this);
		int[] sums = new int[4]; 
		// four subsums for potential lines in four directions
		for (int i = 0; i<winLength; i++) {
		    for (int n = 0; n < 4; n++) {
		       sums[n] = 0;
		    }
			// Main pass on selected row
			for (int j = col - i; j < col - i + winLength; j++) {
				if ((j < 0) || (j >= size)) {
					// item out of bounds
					continue;
				}
				sums[0] += cells[row][j];
			}
			// Main pass on selected column
			for (int j = row - i; j < row - i + winLength; j++) {
				if ((j < 0) || (j >= size)) {
					// item out of bounds
					continue;
				}
				sums[1] += cells[j][col];
			}
			// Left-Right Diagonal
			for (int j = -i; j < winLength - i; j++) {

				if ((row + j < 0) || (row + j >= size) || (col + j < 0) || (col + j >= size)) {
					// item out of bounds
					continue;
				}
				sums[2] += cells[row + j][col + j];
			}
			// Right-Left Diagonal
			for (int j = -i; j < (winLength - i); j++) {
				if ((row + j < 0) || (row + j >= size) || (col - j >= size) || (col - j < 0)) {
					// item out of bounds
					continue;
				}
				sums[3] += cells[row + j][col - j];
			}
		for (int n = 0; n < 4; n++) {
		    // lineSums is indexed [direction][offset], with direction 0 for row, 1 for column, 2
		    // for diagonal and 3 for anti-diagonal.
		    result.lineSums[n][i] = sums[n];
		}
		} // for i...
		result.computeScore();
		return result;
	}
	
	/**
	 * The win counts restart on each call, but the Rect lists only grow. The contains checks stop
	 * a window found again from being listed twice, because Rect equality compares coordinates.
	 */
	public void scanLines() {
		int k;
		// A window wins when every cell holds one side's mark: with winLength 3 the sum is 60 for
		// human or 900 for computer.
		int humanWinSum = winLength * HUMAN_SCORE;
		int computerWinSum = winLength * COMPUTER_SCORE;
		computerWins = 0;
		humanWins = 0;
		int diagSum = 0;
		int rowSum = 0;
		int colSum = 0;
		int antiDiagSum = 0;
		Rect winLine = new Rect();

		// Start positions run from 0 to size-winLength, so a 4x4 board with winLength 3 checks
		// starts 0 and 1.
		for (int i = 0; i < size - winLength + 1; i++) {
			for (int j = 0; j < size - winLength + 1; j++) {
				// Check for diagonal line
				diagSum = 0;
				antiDiagSum = 0;
				for (k = 0; k < winLength; k++) {
					diagSum += cells[j + k][i + k];
					antiDiagSum += cells[j + k][this.size - 1 - i - k];
				}
				if (diagSum == computerWinSum || diagSum == humanWinSum) {
					lineFound = true;
					if (diagSum == humanWinSum) {
						humanWins++;
					}
					else {
						computerWins++;
					}
					winLine = new Rect(j, i, j + winLength, i + winLength);
					if (!diagLines.contains(winLine))
						diagLines.add(winLine);
				}// if diagSum
				if (antiDiagSum == computerWinSum || antiDiagSum == humanWinSum) {
					lineFound = true;
					if (antiDiagSum == humanWinSum) {
						humanWins++;
					}
					else {
						computerWins++;
					}
					// For size 3 and i 0 this stores Rect(j, 3, j+3, 0), so top exceeds bottom for
					// anti-diagonals.
					winLine = new Rect(j, this.size - i, j + winLength, this.size - i - winLength);
					if (!antiDiagLines.contains(winLine))
						antiDiagLines.add(winLine);
				}// if antiDiagSum
			}// for j
		for (int j = 0; j < this.size; j++) {
			rowSum = 0;
			colSum = 0;
			for (k = i; k < winLength + i; k++) {
				// colSum walks along row j and rowSum down column j; their Rects go to rowLines
				// and colLines respectively.
				colSum += cells[j][k];
				rowSum += cells[k][j];
			}
			if (colSum == humanWinSum || colSum == computerWinSum) {
				lineFound = true;
				if (colSum == humanWinSum) {
					// Wins count windows rather than lines: four human marks in a row on a 4x4
					// board with winLength 3 match two windows and add 2.
					humanWins++;
				}
				else {
					computerWins++;
				}
				winLine = new Rect(j, i, j, i + winLength);
				if (!rowLines.contains(winLine))
					rowLines.add(winLine);
			}// if colSum
			if (rowSum == humanWinSum || rowSum == computerWinSum) {
				lineFound = true;
				if (rowSum == humanWinSum) {
					humanWins++;
				}
				else {
					computerWins++;
				}
				winLine = new Rect(i, j, i + winLength, j);
				if (!colLines.contains(winLine))
					colLines.add(winLine);
			}// if rowSum
		}// for j
		} // i..
	}
	
	public void setCell(int row, int col, int player) {

		cells[row][col] = player;
		lastRow = row;
		lastCol = col;
		pendingMove = false;
	}

	public void setClassicMode(boolean classicMode) {

		this.classicMode = classicMode;
	}

	public int getCell(int i, int j) {

		return cells[i][j];
	}

	/**
	 * Clears only the board, labels and evaluations; win counts, lineFound, the Rect lists and
	 * moveCount keep their values.
	 */
	public void reset() {
		status = 4; 
		for (int i = 0; i < size; i++)
			for (int j = 0; j < size; j++) {
				cells[i][j] = EMPTY_SCORE;
				labels[i][j] = "";
				evaluations[i][j] = new MoveScore(this);
			}
	}

	/**
	 * Returns 1 after placing COMPUTER_SCORE on the chosen cell. Returns 0 after scanning for wins
	 * and setting status 0 when no empty cell matched any level, a full board included.
	 */
	public int computerMove() {
		// For each urgency level these keep the kept score and its cell; -1 marks a level with no
		// match yet.
		int[] maxEx = new int [winLength];
		int[] maxExRow = new int [winLength];
		int[] maxExCol = new int [winLength];
		for (int i = 0; i < winLength; i++) {
		    maxEx[i] = -1;
		    maxExRow[i] = -1;
		    maxExCol[i] = -1;
		}
		int[][] opt = new int[size][size];
		MoveScore curr;
		boolean full = true;
		double rand;
		for (int i = 0; i < size; i++)
			for (int j = 0; j < size; j++) {
				if (cells[i][j] != EMPTY_SCORE) {
					opt[i][j] = -13;

				}
				else {// we generate the weights of empty cells...
					if (difficulty == 2) {
						// keeps the best scored cell for each match level
						curr = evaluateMove(i, j);
						evaluations[i][j] = curr;
						labels[i][j] = "" + evaluations[i][j].score + "/" + evaluations[i][j].index;
                        // index equals winLength when nothing matched, so such cells are never
                        // candidates.
                        if ((curr.index > -1) && (curr.index < winLength)) {
                        	if (maxEx[curr.index] < curr.score) {
                        	   maxEx[curr.index] = curr.score;
							   maxExRow[curr.index] = i;
							   maxExCol[curr.index] = j;
                        	}
                        }
						full = false;

					}
					else if (difficulty == 1) {
						// keeps the last evaluated cell for each match level
						curr = evaluateMove(i, j);
						evaluations[i][j] = curr;
						labels[i][j] = "" + evaluations[i][j].score + "/" + evaluations[i][j].index;
                        if ((curr.index > -1) && (curr.index < winLength)) {
                        	maxEx[curr.index] = curr.score;
							maxExRow[curr.index] = i;
							maxExCol[curr.index] = j;
                        }
						full = false;

					}
					else {
					    // default: the best scored cell, sometimes shifted
						// to a neighbouring free cell at random
						curr = evaluateMove(i, j);
						evaluations[i][j] = curr;
						labels[i][j] = "" + evaluations[i][j].score + "/" + evaluations[i][j].index;
                        if ((curr.index > -1) && (curr.index < winLength)) {
                        	if (maxEx[curr.index] < curr.score) {
                        	    maxEx[curr.index] = curr.score;
								rand = Math.random();
								// About 40% of new bests are shifted, split evenly between the
								// next row and the next column.
								if (rand > 0.6) {
									if (Math.random() > 0.5) {
									    // shift to the next row, or to the previous one at the edge
										int i2 = i + 1; 
								        // At the last row the shift goes up instead; the shifted
								        // cell may score lower or sit at a less urgent level.
								        if (i2 >= size) {
								        	i2 = i - 1; 
								        }
								        int j2 = j;
								        if (cells[i2][j2] == EMPTY_SCORE) {
								           maxExRow[curr.index] = i2;
								           maxExCol[curr.index] = j2;
								        } else {
								           // shifted cell is taken, keep the original one
								           maxExRow[curr.index] = i;
								           maxExCol[curr.index] = j;
								        }
								    }
								    else {
								        // shift by col index...
								        int i2 = i; 
								        int j2 = j+1;
								        if (j2 >= size) {
								            j2 = j-1; 
								        }
								        if (cells[i2][j2] == EMPTY_SCORE) {
								           maxExRow[curr.index] = i2;
								           maxExCol[curr.index] = j2;
								        } else {
								           maxExRow[curr.index] = i;
								           maxExCol[curr.index] = j;
								        }
								    }
								} //if > 0.6 Math
								else {
									// we keep the same cell as the best one 
									maxExRow[curr.index] = i;
								    maxExCol[curr.index] = j;
								}
                        	}
                        } // index ok
						full = false;

					} // else (default)
				} //if cell
			} // for j
        // A matched cell always has a score above 0, so this stays true only when no empty cell
        // matched any level.
        boolean terminate = true;
        for (int i = 0; i < winLength; i++) {
        	if (maxEx[i] > 0) {
        		terminate = false;
          }
        }
        if (full || terminate) {
        	scanLines();
			status = 0;
			return 0;
		} 
        else {
			moveCount++;
			// The lowest level wins. With winLength 3, a cell completing two computer marks (601)
			// or blocking two human marks (41) is at level 0 and beats any level-1 cell regardless
			// of score.
			for (int i = 0; i < winLength; i++)
             if (maxEx[i] > -1) {
 				setCell(maxExRow[i], maxExCol[i], COMPUTER_SCORE);
 				return 1;
			}
             status = 0;
 			return 0;
		}
	} // end of computerMove
	public int getHumanWins() {
		return humanWins;
	}

	public int getComputerWins() {

		return computerWins;
	}

	public boolean getClassicMode() {

		return classicMode;
	}

	public boolean getLineFound() {

		return lineFound;
	}

    public int getLastRow() {
        
        return lastRow;
    }

    public int getLastCol() {

        return lastCol;
    }
}
