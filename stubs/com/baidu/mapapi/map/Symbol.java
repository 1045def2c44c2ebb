// Stand-in for the Baidu Map SDK v2.4 drawing style of a Graphic (only the fields Graphic reads).
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Symbol
{
	public static class Color
	{
		public int red;
		public int green;
		public int blue;
		public int alpha;

		public Bundle toBundle(Bundle bundle)
		{
			bundle.putInt("red", red);
			bundle.putInt("green", green);
			bundle.putInt("blue", blue);
			bundle.putInt("alpha", alpha);
			return bundle;
		}
	}

	Color color;
	int lineWidth;
	int outlineStyle;
	int fillStyle;
}
