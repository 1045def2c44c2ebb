/*
 * Background thread that produces one bitmap for TaggedImageLoader.loadImage and stores it in the
 * owner's cache. When a callback is set, it posts an ImageDelivery to the owner's Handler so the
 * callback runs on that handler's thread. ImageDelivery reads the bitmap field after the post.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.garletra.app.ui.R;

class ImageLoadTask extends Thread
{
  Bitmap bitmap;
  final TaggedImageLoader owner;
  private final boolean fromFile;
  private final String filePath;
  private final String url;
  private final String cacheKey;
  private final ImageLoadCallback callback;
  private final ImageView imageView;

  ImageLoadTask(TaggedImageLoader owner, boolean fromFile, String filePath, String url, String cacheKey, ImageLoadCallback callback, ImageView imageView)
  {
    this.owner = owner;
    this.fromFile = fromFile;
    this.filePath = filePath;
    this.url = url;
    this.cacheKey = cacheKey;
    this.callback = callback;
    this.imageView = imageView;
  }

  @Override
  public void run()
  {
    try
    {
      // A file path is first decoded at full size. If that yields nothing, the URL is decoded as a
      // local file path, capped near 256 pixels per side.
      if (this.fromFile)
      {
        this.bitmap = BitmapFactory.decodeFile(this.filePath);
        if (this.bitmap == null)
        {
          this.bitmap = this.owner.decodeScaled(this.url);
        }
      }
      else
      {
        this.bitmap = this.owner.decodeScaled(this.url);
      }
    }
    catch (Exception e)
    {
    }
    // Exceptions are swallowed, so any failed decode ends here. The placeholder drawable then
    // stands in and is cached under the same key.
    if (this.bitmap == null)
    {
      this.bitmap = BitmapFactory.decodeResource(this.imageView.getResources(), R.drawable.add_pic);

    }
    // cacheBitmap ignores an empty key or a null bitmap.
    this.owner.cacheBitmap(this.cacheKey, this.bitmap);
    if (this.callback != null)
    {
      this.owner.handler.post(new ImageDelivery(this, this.callback, this.imageView, this.url));
    }
  }
}
