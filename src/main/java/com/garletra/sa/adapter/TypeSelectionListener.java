/*
 * Callback through which ClubTypeAdapter's clicks report the chosen type position.
 */
package com.garletra.sa.adapter;

public interface TypeSelectionListener {
    public void onTypeSelected(int position);
}
