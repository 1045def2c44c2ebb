package com.garletra.app.ui;

import android.graphics.Bitmap;
import android.os.Message;

import java.io.IOException;

import piccache.PicSaver;
import piccache.PicState;

class PicLoaderTask implements Runnable
{
	final PicGridAdapter adapter;
	PicLoaderTask(PicGridAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public void run()
	{
		// load every picked path not yet decoded, asking the adapter to refresh after each one
		while(PicState.index != PicState.paths.size())
		{
			try
			{
				String path = PicState.paths.get(PicState.index);
				Bitmap bitmap = PicState.loadBitmap(path);
				PicState.bitmaps.add(bitmap);
				PicSaver.save(bitmap, path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")));
				PicState.index++;
			
				Message message = new Message();
				message.what = 1;
				adapter.handler.sendMessage(message);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		
		Message message = new Message();
		message.what = 1;
		adapter.handler.sendMessage(message);
	}
}
