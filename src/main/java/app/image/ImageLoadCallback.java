package app.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

public abstract interface ImageLoadCallback
{
  public abstract void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... args);
}
