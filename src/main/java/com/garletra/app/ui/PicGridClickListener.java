/*
 * Handles taps on the picture grid. The add cell opens the picker popup and toggles the soft
 * keyboard. Any picture cell opens PicPreviewActivity with its position as the "ID" extra.
 */
package com.garletra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.image.BitmapDecoder;

class PicGridClickListener implements AdapterView.OnItemClickListener
{
	final IssueDynamicActivity activity;
	PicGridClickListener(IssueDynamicActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
	{
		// the last cell is the "add picture" button
		if(arg2 == BitmapDecoder.bitmaps.size())
		{
			activity.showPickerPopup();
			activity.toggleSoftInput();
		}
		else
		{
			Intent intent = new Intent(activity.context, PicPreviewActivity.class);
			intent.putExtra("ID", arg2);
			activity.startActivity(intent);
		}	
	}
}
