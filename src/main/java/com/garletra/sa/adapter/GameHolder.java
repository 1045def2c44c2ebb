/*
 * Caches the title and content text views of one game row.
 */
package com.garletra.sa.adapter;

import android.widget.TextView;

class GameHolder{
	final GameAdapter adapter;
	GameHolder(GameAdapter adapter){
		this.adapter = adapter;
	}
	TextView title;
	TextView content;
	
}
