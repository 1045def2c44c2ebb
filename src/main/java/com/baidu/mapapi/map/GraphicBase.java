/*
 * Common base for the graphic delegates: it tags the item as a graphic, keeps its color and anchor
 * point, and writes the color and geometry type into the encoded bundle.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.base.MapItem;

class GraphicBase extends MapItem {

    Symbol.Color color;
    Geometry.Type geometryType;

    public GraphicBase(Symbol.Color color, GeoPoint geoPoint) {
        // Fixes the item type for every graphic subclass.
        itemType = MapItem.ItemType.graphic ;
        this.color = color;
        point = geoPoint;
    }

    @Override
    protected Bundle encodeToBundle(Bundle bundle) {
        super.encodeToBundle(bundle);
        Bundle b_color = new Bundle();
        if (this.color == null) {
            // The color is checked only when the graphic is encoded, not when it is constructed.
            throw new IllegalStateException("you must provide the color info for the graphic");
        }
        bundle.putBundle("color", this.color.toBundle(b_color));
        // Each subclass must set geometryType before encoding, or this line throws; the same
        // ordinal is written under both keys.
        bundle.putInt("graphic_type", this.geometryType.ordinal());
        bundle.putInt("sub_type", this.geometryType.ordinal());
        return bundle;
    }
    
    @Override
    protected Bundle encodeUpdateBundle(Bundle bundle) {        
        return super.encodeUpdateBundle(bundle);
    }   
}
