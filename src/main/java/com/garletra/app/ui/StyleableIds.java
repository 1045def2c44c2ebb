package com.garletra.app.ui;

public final class StyleableIds {

	public static final int CustomShapeImageView_shape = 0;
	public static final int CustomShapeImageView_svg_raw_resource = 1;

	public static final int MyLinearLayout_textColor = 0;
	public static final int MyLinearLayout_textSize = 1;
	public static final int MyLinearLayout_background = 2;

	public static final int[] CustomShapeImageView = { 2130771971,
			2130771972 };

	public static final int[] MyLinearLayout = { 2130771968,
			2130771969, 2130771970 };

}
