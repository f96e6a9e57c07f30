/*
 * Holds the window sums GameState.evaluateMove collects for one cell, and reduces them to the
 * lowest matching urgency level (index) and how many windows match there (score).
 */
package com.lorretix.tictactoe;

class MoveScore {

	public int[][] lineSums;
	public int index;
	public int score;
	final GameState game;  //external object reference...

	public MoveScore(GameState owner) {

		game = owner;
		this.lineSums = new int[4][owner.winLength];
		this.score = 0;
		this.index = -1;
	}

	public void computeScore() {
		for (index = 0; index < game.winLength; index++) {
			for (int i = 0; i < 4; i++) {
				for (int j = 0; j <  game.winLength; j++) {
					
					if (lineSums[i][j] == game.computerWeights[index] || lineSums[i][j] == game.humanWeights[index]) {
						score++; 
						}
				}	
			
			}
			// If no level matches, index ends at winLength and score stays 0.
			if (score > 0) break; // the first match will rule!
		}

	}
	     
}
