/*
 * Holds styleable attribute arrays and the index of each attribute within them; for example, index
 * 1 in MyLinearLayout is R.attr.textSize, so each index must change whenever its array's order
 * changes.
 */
package com.garletra.app.ui;

public final class StyleableIds {

	public static final int CustomShapeImageView_shape = 0;
	public static final int CustomShapeImageView_svg_raw_resource = 1;

	public static final int MyLinearLayout_textColor = 0;
	public static final int MyLinearLayout_textSize = 1;
	public static final int MyLinearLayout_background = 2;

	public static final int[] CustomShapeImageView = { R.attr.shape,
			R.attr.svg_raw_resource };

	public static final int[] MyLinearLayout = { R.attr.textColor,
			R.attr.textSize, R.attr.background };

}
