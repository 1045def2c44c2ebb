// Stand-in for the Baidu Map SDK v2.4 map view. There is no native map engine here: it is an empty FrameLayout
// (inflatable from a layout) that holds the overlays, a MapController and its zoom-control/pause state.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout
{
	private final List overlays = new ArrayList();
	private final MapController controller = new MapController(this);
	private boolean builtInZoomControls;
	private boolean paused;

	public MapView(Context context)
	{
		super(context);
	}

	public MapView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public void setBuiltInZoomControls(boolean on)
	{
		builtInZoomControls = on;
	}

	public boolean isBuiltInZoomControls()
	{
		return builtInZoomControls;
	}

	public List getOverlays()
	{
		return overlays;
	}

	public MapController getController()
	{
		return controller;
	}

	public void refresh()
	{
		invalidate();
	}

	public void onPause()
	{
		paused = true;
	}

	public void onResume()
	{
		paused = false;
	}

	public boolean isPaused()
	{
		return paused;
	}

	public void destroy()
	{
		overlays.clear();
	}
}
