// Stand-in for the Baidu Map SDK v2.4 dot graphic that Graphic delegates to.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

class DotGraphic extends GraphicBase
{
	int radius;

	DotGraphic(Symbol.Color color, int radius, GeoPoint center)
	{
		super(color, center);
		geometryType = Geometry.Type.dot;
		this.radius = radius;
	}
}
