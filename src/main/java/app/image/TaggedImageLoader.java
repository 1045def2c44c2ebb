/*
 * Activity base that loads images into ImageViews through a soft-reference cache. loadImage picks
 * a cache key, preferring the file path to the URL, and serves a live cached bitmap at once.
 * Otherwise it clears the view and starts an ImageLoadTask. That task decodes via decodeScaled,
 * stores the result through cacheBitmap and posts the callback on handler.
 */
package app.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TaggedImageLoader extends Activity
{
  public final String simpleName = getClass().getSimpleName();
  public Handler handler = new Handler();
  /**
   * Maps a path or URL key to a SoftReference of a Bitmap. An entry stays after the garbage
   * collector clears its bitmap, and loadImage treats that as a miss.
   */
  private Map bitmapCache = Collections.synchronizedMap(new HashMap());

  public Bitmap decodeScaled(String filePath)
    throws IOException
  {
    BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(filePath)));
    BitmapFactory.Options opt = new BitmapFactory.Options();
    opt.inJustDecodeBounds = true;
    BitmapFactory.decodeStream(in, null, opt);
    in.close();
    // halve the size until both sides fit within 256 pixels
    int scale = 0;
    // Example: for 1024x768, scale 2 gives 256x192, which fits, so inSampleSize is 4.
    while ((opt.outWidth >> scale > 256) || (opt.outHeight >> scale > 256))
    {
      scale++;
    }
    in = new BufferedInputStream(new FileInputStream(new File(filePath)));
    opt.inSampleSize = ((int)Math.pow(2.0D, scale));
    opt.inJustDecodeBounds = false;
    Bitmap b = BitmapFactory.decodeStream(in, null, opt);
    in.close();
    return b;
  }

  public void loadImage(ImageView imageView, String filePath, String url, ImageLoadCallback callback)
  {
    if ((filePath == null) && (url == null))
      return;
    String cacheKey;
    boolean fromFile;
    // An empty string counts like null, so a blank filePath falls through to the URL. If both are
    // blank, nothing happens.
    if (!TextUtils.isEmpty(filePath))
    {
      fromFile = true;
      cacheKey = filePath;
    }
    else if (!TextUtils.isEmpty(url))
    {
      fromFile = false;
      cacheKey = url;
    }
    else
    {
      return;
    }
    if (this.bitmapCache.containsKey(cacheKey))
    {
      // A cleared reference yields null, and the code then falls through to reload as on a miss.
      Bitmap bitmap = (Bitmap)((SoftReference)this.bitmapCache.get(cacheKey)).get();
      if (bitmap != null)
      {
        if (callback != null)
        {
          // On a hit the callback runs on the calling thread before the view is set. On a miss it
          // runs later via handler, and the loader never sets the view itself.
          callback.onImageLoaded(imageView, bitmap, url);
        }
        imageView.setImageBitmap(bitmap);
        return;
      }
    }
    // The view shows nothing until delivery, rather than an older image. Without a callback,
    // nothing sets it afterwards.
    imageView.setImageBitmap(null);
    ImageLoadTask loader = new ImageLoadTask(this, fromFile, filePath, url, cacheKey, callback, imageView);
    loader.start();
  }

  public void cacheBitmap(String key, Bitmap bitmap)
  {
    if ((TextUtils.isEmpty(key)) || (bitmap == null))
      return;
    this.bitmapCache.put(key, new SoftReference(bitmap));
  }
}
