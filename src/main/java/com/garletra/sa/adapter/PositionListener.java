/*
 * Callback through which the comment adapter reports which row's reply button was clicked.
 */
package com.garletra.sa.adapter;

public interface PositionListener {
	
	public void onPosition(int position);
}
