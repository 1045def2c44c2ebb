/*
 * Groups the device's external-storage images into albums by MediaStore bucket and attaches a
 * thumbnail path to each image where one exists. loadImages first reads the thumbnails table into
 * a map keyed by image id. It then walks the images table, creating one Section per bucket and
 * appending an OptionItem per image that looks up its thumbnail in that map. getAlbums runs this
 * load and returns the Sections; setContext must be called first because both queries use the
 * resolver it sets.
 */
package com.garletra.sa.image;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.garletra.sa.model.OptionItem;
import com.garletra.sa.model.Section;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 本地相册加载
 */
public class AlbumLoader {
	/**
	 * Null until setContext supplies it, so any query before that call cannot run.
	 */
	private ContentResolver resolver = null;
	// 缩略图
	private HashMap thumbnails = new HashMap();
	// 图片集
	private Map buckets = new HashMap();

	/**
	 * Runs two queries in a fixed order: thumbnails must be loaded first, because each image's
	 * thumbnail path is read from the map filled by the first pass.
	 */
	@SuppressWarnings("unchecked")
	private void loadImages() {

		final String[] projection = { MediaStore.Images.Thumbnails._ID,
				MediaStore.Images.Thumbnails.IMAGE_ID,
				MediaStore.Images.Thumbnails.DATA };

		final Cursor cursor = resolver.query(
				MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection,
				null, null, null);

		if (cursor.moveToFirst()) {

			do {

				int imageID = cursor.getInt(cursor
						.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID));
				String imagePath = cursor.getString(cursor
						.getColumnIndex(MediaStore.Images.Thumbnails.DATA));
				// Keyed by the image id as a string so it matches the Media._ID string used as the
				// lookup key in the second pass.
				thumbnails.put(String.valueOf(imageID), imagePath);

			} while (cursor.moveToNext());

		}
		cursor.close();

		final String[] picProjection = { MediaStore.Images.Media._ID,
				MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.PICASA_ID,
				MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.DISPLAY_NAME,
				MediaStore.Images.Media.TITLE,
				MediaStore.Images.Media.SIZE,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME };

		final Cursor cursorPics = resolver.query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picProjection,
				null, null, null);

		if (cursorPics.moveToFirst()) {
            
			do {
                
				String key = cursorPics.getString(cursorPics
						.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
				String bucketID = cursorPics
						.getString(cursorPics
								.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                
				// The first image seen in a bucket creates its Section and takes the bucket's
				// display name as the title; later images in the same bucket reuse that Section.
				Section section = (Section) buckets.get(bucketID); 
				if (section==null) {
					section = new Section();
					String folderName = cursorPics
							.getString(cursorPics
							.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
					section.setTitle(folderName);
					buckets.put(bucketID, section);
				}
				
				OptionItem item = new OptionItem();
				item.setImageId(cursorPics.getString(cursorPics.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));
				item.setImagePath(cursorPics.getString(cursorPics.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
				// Null when the thumbnails table has no row for this image.
				item.setThumbnailPath((String) thumbnails.get(key));
				
				section.items.add(item);
			} while (cursorPics.moveToNext());

		}
		cursorPics.close();

	}

	public List getAlbums() {
		loadImages();
		
		// Order follows HashMap iteration, not bucket name or image date.
		List list = new ArrayList();
        
		Iterator iter = buckets.entrySet().iterator();
		while (iter.hasNext()) {
		    Map.Entry entry = (Map.Entry) iter.next();
		    Section section = (Section) entry.getValue();
		    list.add(section);
		    
		}
		
		return list;
	}
	
	public void setContext(Context context){
		resolver = context.getContentResolver();
	}

}
