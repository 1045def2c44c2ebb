// Stand-in for the Baidu Map SDK v2.4 itemized overlay: a list of OverlayItems drawn on one MapView.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay
{
	private final Drawable defaultMarker;
	private final MapView mapView;
	private final List<OverlayItem> items = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable defaultMarker, MapView mapView)
	{
		this.defaultMarker = defaultMarker;
		this.mapView = mapView;
	}

	public void addItem(OverlayItem item)
	{
		items.add(item);
	}

	public OverlayItem getItem(int index)
	{
		return items.get(index);
	}

	public int size()
	{
		return items.size();
	}

	public Drawable getDefaultMarker()
	{
		return defaultMarker;
	}

	public MapView getMapView()
	{
		return mapView;
	}
}
