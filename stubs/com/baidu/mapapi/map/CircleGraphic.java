// Stand-in for the Baidu Map SDK v2.4 circle graphic that Graphic delegates to.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

class CircleGraphic extends GraphicBase
{
	int radius;
	int lineWidth;
	int outlineStyle;
	int fillStyle;

	CircleGraphic(Symbol.Color color, int radius, int lineWidth, int outlineStyle, int fillStyle, GeoPoint center)
	{
		super(color, center);
		geometryType = Geometry.Type.circle;
		this.radius = radius;
		this.lineWidth = lineWidth;
		this.outlineStyle = outlineStyle;
		this.fillStyle = fillStyle;
	}
}
