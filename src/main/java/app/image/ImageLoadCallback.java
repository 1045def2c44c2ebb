/*
 * Receives a loaded bitmap for a view; both shown loaders pass the image URL as the only extra
 * argument.
 */
package app.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadCallback
{
  public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... args);
}
