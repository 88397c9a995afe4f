/*
 * Holds the 3D shape custom attribute that column-like series types share, registered under
 * "shape_3d" with Box as its default.
 */
package com.soldario.aiCharts.Types;

import com.soldario.aiCharts.Base.ChartCustomAttribute;
import com.soldario.aiCharts.Enums.Shape3D;

/** Represents chart series type Column; here it holds the attributes its kin share. */
public final class ChartColumnType {

	/** Optional custom attribute: Sets custom 3d shape. <b>It can be used only for 3d chart.</b>. */
	public static final ChartCustomAttribute<Shape3D> SHAPE_3D = ChartCustomAttribute.register("shape_3d", ChartColumnType.class, Shape3D.class, Shape3D.Box);

	/**
	 * Private, so the class cannot be instantiated from outside and only carries its static
	 * attribute.
	 */
	private ChartColumnType() {
	}
}
