/*
 * Encodes a line through a list of points as parallel arrays of converted longitude and latitude
 * values, using its width and the color written by GraphicBase.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.utils.CoordinateUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;

class PolylineGraphic extends GraphicBase {

    List<GeoPoint> points;
    int width;

    public PolylineGraphic(Symbol.Color clr, int width, List<GeoPoint> pointList) {
        // The first point becomes the anchor point, so an empty list throws
        // IndexOutOfBoundsException.
        super(clr, pointList.get(0));
        geometryType = Geometry.Type.polyline;
        this.width = width;
        // The list is kept by reference, so later changes to it show up in the next encoding.
        points = pointList;
    }

    @Override
    protected Bundle encodeToBundle(Bundle bundle) {
        super.encodeToBundle(bundle);
        bundle.putInt("width", width);
        int length = points.size();
        int[] xArray = new int[length];
        int[] yArray = new int[length];
        for (int i = 0; i < length; i++) {
            // Each point is converted before it is split into E6 integers; for example, 3 points
            // give two arrays of length 3, holding longitudes in x_array and latitudes in y_array.
            GeoPoint geoPoint =  CoordinateUtil.convert(points.get(i));
            xArray[i] = geoPoint.getLongitudeE6();
            yArray[i] = geoPoint.getLatitudeE6();
        }
        bundle.putIntArray("x_array", xArray);
        bundle.putIntArray("y_array", yArray);
        return bundle;
    }
    
}
