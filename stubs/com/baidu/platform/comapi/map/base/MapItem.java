// Stand-in for the Baidu Map SDK v2.4 map item base class (markers, graphics, texts, popups)
// that Graphic and GraphicBase extend. Each item gets a unique numeric id; it encodes itself into a Bundle.
package com.baidu.platform.comapi.map.base;

import android.os.Bundle;

import com.baidu.mapapi.utils.CoordinateUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapItem
{
	public enum ItemType { marker, graphic, text, popup }

	private static long nextId = 1;

	public ItemType itemType;
	public GeoPoint point;
	public String id;

	public MapItem()
	{
		synchronized (MapItem.class)
		{
			id = String.valueOf(nextId++);
		}
	}

	protected Bundle encodeToBundle(Bundle bundle)
	{
		bundle.putString("id", id);
		if (itemType != null)
			bundle.putInt("type", itemType.ordinal());
		if (point != null)
		{
			GeoPoint p = CoordinateUtil.convert(point);
			bundle.putInt("x", p.getLongitudeE6());
			bundle.putInt("y", p.getLatitudeE6());
		}
		return bundle;
	}

	protected Bundle encodeUpdateBundle(Bundle bundle)
	{
		bundle.putString("id", id);
		return bundle;
	}
}
