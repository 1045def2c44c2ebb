// Stand-in for the Baidu map SDK's typeface cache entry used by TypefaceCache: a typeface and its reference count.
package app.typeface;

import android.graphics.Typeface;

public class TypefaceEntry
{
	public Typeface typeface;
	public int refCount;
}
