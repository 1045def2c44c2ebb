// Stand-in for the Baidu Map SDK v2.4 polygon graphic that Graphic delegates to.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;

class PolygonGraphic extends GraphicBase
{
	List<GeoPoint> points;
	int fillStyle;

	PolygonGraphic(Symbol.Color color, List<GeoPoint> points, int fillStyle)
	{
		super(color, points.get(0));
		geometryType = Geometry.Type.polygon;
		this.points = points;
		this.fillStyle = fillStyle;
	}
}
