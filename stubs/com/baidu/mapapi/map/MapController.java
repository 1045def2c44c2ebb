// Stand-in for the Baidu Map SDK v2.4 map controller: keeps the centre and the zoom level (3..19) of its MapView.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController
{
	private final MapView mapView;
	private GeoPoint center;
	private float zoom = 12;

	MapController(MapView mapView)
	{
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint center)
	{
		this.center = center;
		mapView.refresh();
	}

	public GeoPoint getCenter()
	{
		return center;
	}

	public float setZoom(float level)
	{
		zoom = Math.max(3, Math.min(19, level));
		mapView.refresh();
		return zoom;
	}

	public float getZoomLevel()
	{
		return zoom;
	}
}
