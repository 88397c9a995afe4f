package com.soldario.aiCharts.Enums;

/** Coordinate system a chart series type is drawn in. */
public enum CoordinateSystem {
	/** X runs horizontally and Y vertically. */
	Cartesian,
	/** X gives the angle and Y the radius. */
	Polar
}
