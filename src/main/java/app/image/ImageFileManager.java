/*
 * Manages a folder of saved JPEG images under external storage. It creates the folder on demand,
 * writes bitmaps into it, deletes single files and empties the whole tree. imageDir is a mutable
 * static path that clearImageDir repoints while it recurses, so it is shared state.
 */
package app.image;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFileManager
{
  public static String imageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/saImage/";

  public static File ensureImageDir()
  {
    File file = new File(imageDir);
    if (!file.exists())
    {
      file.mkdir();
    }
    return file;
  }

  public static void saveBitmap(Bitmap bitmap, String fileName)
  {
    Log.e("", "保存图片");
    try
    {
      ensureImageDir();
      // saveBitmap appends a .JPEG suffix to the name and deletes any existing file first, so
      // saving under the same name replaces the image. Write errors are only printed.
      File myCaptureFile = new File(imageDir, fileName + ".JPEG");
      if (myCaptureFile.exists())
      {
        myCaptureFile.delete();
      }
      FileOutputStream out = new FileOutputStream(myCaptureFile);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
      out.flush();
      out.close();
      Log.e("", "保存成功");
    }
    catch (FileNotFoundException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }

  public static void deleteImage(String fileName)
  {
    // No suffix is added here, unlike in saveBitmap, so callers pass the full file name.
    File file = new File(imageDir + fileName);
    if (file.isFile())
    {
      file.delete();
    }
  }

  public static void clearImageDir()
  {
    File dir = new File(imageDir);
    if ((dir == null) || (!dir.exists()) || (!dir.isDirectory()))
      return;
    File[] files = dir.listFiles();
    int count = files.length;
    for (int i = 0; i < count; i++)
    {
      File file = files[i];
      if (file.isFile())
      {
        file.delete();
      }
      else if (file.isDirectory())
      {
        // clear the subdirectory the same way, then go on with this one
        String root = imageDir;
        // Recursion works by swapping the static imageDir to the child's path and restoring it
        // afterwards. The nested call also deletes the emptied child folder.
        imageDir = file.getPath();
        clearImageDir();
        imageDir = root;
      }
    }

    // This runs at every folder level, resetting BitmapDecoder's shared bitmap list and counter
    // before the now-empty folder is removed.
    BitmapDecoder.bitmaps.clear();
    BitmapDecoder.decodedCount = 0;
    dir.delete();
  }
}
