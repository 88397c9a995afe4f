package com.soldario.aiCharts.Types;

import com.soldario.aiCharts.Base.ChartSeries;
import com.soldario.aiCharts.Base.DoubleRange;

/** Represents chart series type StackedArea100. */
public class ChartStackedArea100Type extends ChartStackedAreaType {

	/** Initializes a new instance of the ChartStackedArea100Type class. */
	public ChartStackedArea100Type() {
		// Adds to the flags set by ChartStackedAreaType rather than replacing them, so origin
		// dependence, stacking and 3D support are kept.
		m_flags |= FLAG_STACKED_100;
	}

	// 100% stacked series type always has range from 0.0 to 100.0.

	@Override
	public void getYRange(final ChartSeries series, final DoubleRange output) {
		output.set(0., 100.);
	}
}
