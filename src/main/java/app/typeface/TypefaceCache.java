/*
 * Keeps a reference-counted table of Typefaces keyed by int id. acquire adds an entry or raises
 * its count, and release lowers the count and removes the entry at zero, both synchronized on the
 * class. The other static fields are shared holders that these methods do not touch.
 */
package app.typeface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.SparseArray;

public class TypefaceCache
{
  public static Paint paint = null;
  public static int bufferWidth = 0;
  public static int bufferHeight = 0;
  public static boolean ready = false;
  public static Bitmap buffer = null;
  public static Canvas canvas = null;
  public static int[] pixels = null;
  public static SparseArray typefaces = null;

  public static synchronized void release(int style)
  {
    TypefaceEntry entry = (TypefaceEntry)typefaces.get(style);
    if (entry != null)
    {
      // A count reaches zero only after as many releases as acquires. Later releases find no entry
      // and do nothing.
      entry.refCount--;
      if (entry.refCount == 0)
      {
        typefaces.remove(style);
      }
    }
  }

  public static synchronized void acquire(int id, Typeface typeface)
  {
    // An id of 0 or a null typeface is ignored. For an id already present, the new typeface is
    // dropped and only the count grows, so the first typeface stored for an id is kept.
    if ((id != 0) && (typeface != null))
    {
      if (typefaces == null)
      {
        typefaces = new SparseArray();
      }
      TypefaceEntry entry = (TypefaceEntry)typefaces.get(id);
      if (entry == null)
      {
        entry = new TypefaceEntry();
        entry.typeface = typeface;
        entry.refCount += 1;
        typefaces.put(id, entry);
      }
      else
      {
        entry.refCount += 1;
      }
    }
  }

}
