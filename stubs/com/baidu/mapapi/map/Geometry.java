// Stand-in for the Baidu Map SDK v2.4 geometry of a Graphic (only the fields Graphic reads).
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;

public class Geometry
{
	enum Type { circle, polyline, polygon, arc, dot }

	Type type;
	int radius;
	List<GeoPoint> points;
}
