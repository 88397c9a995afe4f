/*
 * Holds the border-style custom attribute that area-like series types share, registered under
 * "border_style" on this class with None as its default.
 */
package com.soldario.aiCharts.Types;

import com.soldario.aiCharts.Base.ChartCustomAttribute;
import com.soldario.aiCharts.Enums.ChartBorderStyle;

/** Represents chart series type Area; here it holds the attributes its kin share. */
public final class ChartAreaType {

	/** Custom attribute: indicates area border style: none, same as fill, simple (has just a border without left/right edges). */
	public static final ChartCustomAttribute<ChartBorderStyle> BORDER_STYLE = ChartCustomAttribute.register("border_style", ChartAreaType.class, ChartBorderStyle.class, ChartBorderStyle.None);

	/**
	 * Private, so the class cannot be instantiated from outside and only carries its static
	 * attribute.
	 */
	private ChartAreaType() {
	}
}
