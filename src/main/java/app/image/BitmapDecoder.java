/*
 * Holds shared static image state: a decode counter, an enable flag, and lists of selected paths
 * and bitmaps, which ImageFileManager.clearImageDir resets. decodeScaled turns a file into a
 * bitmap shrunk by a power of two. It reads the file twice, first for bounds only and then at the
 * chosen sample size.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BitmapDecoder
{
  public static int decodedCount = 0;
  public static boolean enabled = true;
  @SuppressWarnings("rawtypes")
  public static List<String> selectedPaths;
  @SuppressWarnings("rawtypes")
  public static List<Bitmap> bitmaps;

  static 
  {
	  selectedPaths = new ArrayList();
	  bitmaps = new ArrayList();
  }
  
  public static Bitmap decodeScaled(String filePath)
    throws IOException
  {
    BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(filePath)));
    BitmapFactory.Options opt = new BitmapFactory.Options();
    opt.inJustDecodeBounds = true;
    BitmapFactory.decodeStream(in, null, opt);
    in.close();
    // halve the size until both sides fit within 1000 pixels
    int scale = 0;
    // Example: for 3000x2000, scale 1 still leaves 1500, so the loop stops at scale 2 (750x500).
    // inSampleSize becomes 4.
    while ((opt.outWidth >> scale > 1000) || (opt.outHeight >> scale > 1000))
    {
      scale++;
    }
    in = new BufferedInputStream(new FileInputStream(new File(filePath)));
    // A fresh stream is needed here because the bounds pass closed the first one.
    opt.inSampleSize = ((int)Math.pow(2.0D, scale));
    opt.inJustDecodeBounds = false;
    Bitmap b = BitmapFactory.decodeStream(in, null, opt);
    in.close();
    return b;
  }
}
