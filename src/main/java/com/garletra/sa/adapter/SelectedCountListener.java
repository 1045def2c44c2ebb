/*
 * Callback that receives the new number of selected pictures after each check or uncheck made
 * below the limit of three.
 */
package com.garletra.sa.adapter;

public interface SelectedCountListener {
	void onSelectedCountChanged(int count);
}
