/*
 * Pairs a Geometry with a Symbol and, in its constructor, picks a concrete GraphicBase subclass
 * according to the geometry's type. Bundle encoding and the id are then handled entirely by that
 * delegate.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.platform.comapi.map.base.MapItem;

/**
 * 图形图层的图形对象定义
 */
public class Graphic extends MapItem {

    private Geometry geometry;
    private Symbol symbol;
    /**
     * Chosen once in the constructor; a geometry type the switch does not list leaves it null, and
     * encoding or getID then throws NullPointerException.
     */
    GraphicBase delegate;

    /**
     * 图形对象的构造方法
     * @param geometry 用于指定该图形的几何信息,不能为null
     * @param symbol 用于指定该图形的显示信息,不能为null
     */
    public Graphic(Geometry geometry, Symbol symbol) {
        if (geometry == null || symbol == null)
            throw new IllegalArgumentException("geometry and symbol can not be null");
        this.geometry = geometry;
        this.symbol = symbol;
        
        //映射java几何对象为具体class
        switch (geometry.type) {
            case circle:
                // Circles and dots use only the first point, so the point list must not be empty.
                delegate = new CircleGraphic(symbol.color,geometry.radius,symbol.lineWidth,symbol.outlineStyle,symbol.fillStyle,geometry.points.get(0));
                break;
            case polyline:
                delegate = new PolylineGraphic(symbol.color,symbol.lineWidth,geometry.points);
                break;
            case polygon :
                delegate = new PolygonGraphic(symbol.color,geometry.points,symbol.fillStyle);
                break;                        
            case arc :
                delegate = new ArcGraphic(symbol.color,symbol.lineWidth,geometry.points);
                break;
            case dot :
                delegate = new DotGraphic(symbol.color,geometry.radius,geometry.points.get(0));
                break;                            
        }
    }

    @Override
    protected Bundle encodeToBundle(Bundle bundle) {
        // Encodes the delegate's fields, not this item's own MapItem state.
        return delegate.encodeToBundle(bundle);
    }

    @Override
    protected Bundle encodeUpdateBundle(Bundle bundle) {
        return delegate.encodeUpdateBundle(bundle);
    }

    /**
     * 获取该对象中定义的几何对象
     * @return 该对象中定义的几何对象
     */
    public Geometry getGeometry() {
        return geometry;
    }

    /**
     *  获取当前图形的id
     * @return 图形的id
     */
    public long getID() {
        // The id is stored on the delegate as a string; a non-numeric value makes parseLong throw
        // NumberFormatException.
        return Long.parseLong(delegate.id);
    }

    /**
     * 获取该对象中定义的显示对象
     * @return 该对象中定义的显示对象
     */
    public Symbol getSymbol() {
        return symbol;
    }
}
