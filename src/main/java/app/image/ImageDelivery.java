/*
 * Carries a finished ImageLoadTask's bitmap to the thread of the loader's Handler. ImageLoadTask
 * posts this runnable, and run passes the view, the bitmap and the URL to the callback.
 */
package app.image;

import android.widget.ImageView;

class ImageDelivery
  implements Runnable
{
  final ImageLoadTask loader;
  private final ImageLoadCallback callback;
  private final ImageView imageView;
  private final String url;

  ImageDelivery(ImageLoadTask loader, ImageLoadCallback callback, ImageView imageView, String url)
  {
    this.loader = loader;
    this.callback = callback;
    this.imageView = imageView;
    this.url = url;
  }

  @Override
  public void run()
  {
    this.callback.onImageLoaded(this.imageView, this.loader.bitmap, this.url);
  }
}
