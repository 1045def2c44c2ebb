/*
 * Backs the picture grid of IssueDynamicActivity from the shared static BitmapDecoder.bitmaps
 * list, with one extra cell after the pictures for the add button. reloadImages starts a
 * background PicLoaderTask that decodes new picks. That task posts messages to the handler created
 * here, which refreshes the grid on the thread that built the adapter.
 */
package com.garletra.app.ui;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.image.BitmapDecoder;

public class PicGridAdapter extends BaseAdapter
{
	final IssueDynamicActivity activity;
	Handler handler;
	
	public PicGridAdapter(IssueDynamicActivity activity)
	{
		// Handler() binds to the looper of the constructing thread, so the adapter must be built
		// on a thread that has one, normally the UI thread.
		handler = new PicGridRefreshHandler(this);
		this.activity = activity;
	}
	
	private void loadImagesAsync()
	{
		new Thread(new PicLoaderTask(this)).start();
	}
	
	public void reloadImages()
	{
		loadImagesAsync();
	}
	
	@Override
	public int getCount()
	{
		// One more than the bitmap count: 2 pictures give 3 cells, the last one being the add
		// button.
		return (BitmapDecoder.bitmaps.size() + 1);
	}

	@Override
	public Object getItem(int arg0)
	{
		return null;
	}

	@Override
	public long getItemId(int arg0)
	{
		return 0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2)
	{
		PicGridViewHolder holder;

		if (arg1 == null)
		{
			holder = new PicGridViewHolder(this);
			arg1 = LayoutInflater.from(activity.context).inflate(R.layout.options_item, arg2, false);
			holder.icon = (ImageView) arg1.findViewById(R.id.icon);
			holder.icon.setLayoutParams(new LinearLayout.LayoutParams(App.scaleSize(75), App.scaleSize(75)));
			holder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
			arg1.findViewById(R.id.text).setVisibility(View.GONE);
			arg1.setTag(holder);
		}
		else
		{
			holder = (PicGridViewHolder) arg1.getTag();
		}
		
		// the extra last cell shows the "add picture" button, hidden once three pictures are picked
		holder.icon.setVisibility(View.VISIBLE);
		if(BitmapDecoder.bitmaps.size() == arg0)
		{
			holder.icon.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.add_pic));
			if(arg0 == 3)
			{
				holder.icon.setVisibility(View.GONE);
			}
		}
		else
		{
			holder.icon.setImageBitmap(BitmapDecoder.bitmaps.get(arg0));
		}

		return arg1;
	}
}
