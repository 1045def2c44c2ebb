// Stand-in for the Baidu Map SDK v2.4 coordinate converter: points are kept as given (no datum shift here).
package com.baidu.mapapi.utils;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class CoordinateUtil
{
	public static GeoPoint convert(GeoPoint point)
	{
		return point;
	}
}
