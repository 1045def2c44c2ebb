/*
 * Shows one marker on a Baidu map at the venue location held in VenuesDetails' static latitude and
 * longitude. The map manager is started in onCreate and then paused, resumed and destroyed
 * together with the MapView in the lifecycle callbacks.
 */
package com.garletra.app.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapActivity extends BaseActivity
{
	private BMapManager mapManager = null;	
	private MapView mapView;
	private Drawable marker;
	private GeoPoint geoPoint;
	private OverlayItem overlayItem;
	private ItemizedOverlay itemizedOverlay;
	private MapController mapController ;
	
	// 控件初始化
	private void initViews()
	{
		setTitleText("\u573a\u9986\u4f4d\u7f6e");
		showBackButton();
		mapView = (MapView)findViewById(R.id.mapsView);
		mapView.setBuiltInZoomControls(true);		
		// Degrees are scaled to integer microdegrees and truncated, so latitude 31.2304 becomes
		// 31230400.
		geoPoint = new GeoPoint((int)(VenuesDetails.latitude * 1E6), (int)(VenuesDetails.longitude * 1E6));
	    marker = getResources().getDrawable(R.drawable.icon_gcoding_a); 
	    overlayItem = new OverlayItem(geoPoint, "", ""); 
	    overlayItem.setMarker(marker); 
	    itemizedOverlay = new ItemizedOverlay(marker, mapView); 
	    itemizedOverlay.addItem(overlayItem); 
	    // Existing overlays are cleared so that only this marker is shown.
	    mapView.getOverlays().clear(); 
	    mapView.getOverlays().add(itemizedOverlay); 
	    mapView.refresh(); 
	    mapController = mapView.getController(); 
	    // 设置地图中心点   
	    mapController.setCenter(geoPoint);   
	    // 设置地图的放大级别
	    mapController.setZoom(12);  
	}
	// 实现点击事件
	public void onClick(View v)
	{	
		// Only the back button is handled, and the base class onClick is not called.
		switch (v.getId())
		{
		case R.id.back_but:
			finish();
			break;
		}
	} 
	// 创建事件
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		
        // The manager is initialized before the layout with the MapView is inflated, so the SDK is
        // ready when the view is created.
        mapManager = new BMapManager(getApplicationContext());   
        mapManager.init(getString(R.string.baidu_key), new BaiduMapPermissionListener());   
		super.addContentLayout(R.layout.map_activity);
		initViews();
	}
	// 销毁	
	@Override
    protected void onDestroy()
    { 
        // The view is destroyed before the manager. mapManager is then set to null so the later
        // null checks skip it.
        mapView.destroy();   
        if(mapManager != null)
        {   
            mapManager.destroy();   
            mapManager = null;   
        }   
        super.onDestroy();
    } 
	// 暂停
    @Override
    protected void onPause()
    {
        mapView.onPause();   
        if(mapManager != null)
            mapManager.stop();   
        super.onPause();
    }	
	// 恢复
    @Override
    protected void onResume()
    {
    	mapView.onResume();   
        if(mapManager != null)
            mapManager.start();   
        super.onResume();
    }
}
