/*
 * Opens the picture of a tapped game list item in MagnifyPicActivity, passing a one-entry picUrls
 * array in a bundle plus a "competition/" url extra.
 */
package com.garletra.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class GameItemClickListener implements AdapterView.OnItemClickListener {
	final GameActivity activity;
	GameItemClickListener(GameActivity activity){
		this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		// Only the tapped item's imgName goes in the array, so the start position is always 0.
		String[] tempUrlList = new String[1];
		// positions are offset by one for the list header
		tempUrlList[0] = (String) ((Map) activity.gameList.get(position - 1)).get("imgName");
		bundle.putStringArray("picUrls", tempUrlList);
		bundle.putInt("position", 0);
		Intent intent = new Intent(activity.context, MagnifyPicActivity.class);
		intent.putExtra("bundle", bundle);
		intent.putExtra("url", "competition/");
		activity.context.startActivity(intent);

	}

}
