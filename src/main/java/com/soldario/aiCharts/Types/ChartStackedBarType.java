package com.soldario.aiCharts.Types;

/** Represents chart series type StackedBarType. */
public class ChartStackedBarType extends ChartStackedColumnType {

	/** Initializes a new instance of the ChartStackedBarType class. */
	public ChartStackedBarType() {
		// Keeps the stacked column flags. Rotation is what makes isRotated() swap width and height
		// for 3D shapes.
		m_flags |= FLAG_ROTATED;
	}
}
