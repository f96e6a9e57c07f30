package com.lorretix.tictactoe;

/*
 Callback for the item chosen
 in the list dialog
 */
public interface ChoiceListener {

	/**
	 * which is the zero-based position of the tapped entry in menu_items.
	 */
	public void onChoiceSelected(int which);

}
