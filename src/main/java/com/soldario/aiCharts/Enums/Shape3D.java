package com.soldario.aiCharts.Enums;

/** Shape of a column or bar in a 3D chart. */
public enum Shape3D {
	/** A cuboid. */
	Box,
	/** A cylinder. */
	Cylinder,
	/** A cone that tapers over the whole stack. */
	Cone,
	/** A pyramid that tapers over the whole stack. */
	Pyramid
}
