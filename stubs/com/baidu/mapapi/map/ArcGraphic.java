// Stand-in for the Baidu Map SDK v2.4 arc graphic that Graphic delegates to.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;

class ArcGraphic extends GraphicBase
{
	int lineWidth;
	List<GeoPoint> points;

	ArcGraphic(Symbol.Color color, int lineWidth, List<GeoPoint> points)
	{
		super(color, points.get(0));
		geometryType = Geometry.Type.arc;
		this.lineWidth = lineWidth;
		this.points = points;
	}
}
