/*
 * Background job that decodes the picked paths not yet decoded. It adds each bitmap to the shared
 * list, saves it under its file name and sends message 1 to refresh the grid.
 */
package com.garletra.app.ui;

import android.graphics.Bitmap;
import android.os.Message;

import java.io.IOException;

import app.image.ImageFileManager;
import app.image.BitmapDecoder;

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
		while(BitmapDecoder.decodedCount != BitmapDecoder.selectedPaths.size())
		{
			try
			{
				String path = BitmapDecoder.selectedPaths.get(BitmapDecoder.decodedCount);
				Bitmap bitmap = BitmapDecoder.decodeScaled(path);
				BitmapDecoder.bitmaps.add(bitmap);
				ImageFileManager.saveBitmap(bitmap, path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")));
				// Advanced only after a success, so decodedCount always indexes the next path to
				// load.
				BitmapDecoder.decodedCount++;
			
				Message message = new Message();
				message.what = 1;
				adapter.handler.sendMessage(message);
			}
			catch (IOException e)
			{
				e.printStackTrace();
				// A failed path is dropped rather than advancing the counter, so the next path
				// moves into the same index.
				BitmapDecoder.selectedPaths.remove(BitmapDecoder.decodedCount);
			}
		}
		
		Message message = new Message();
		message.what = 1;
		adapter.handler.sendMessage(message);
	}
}
