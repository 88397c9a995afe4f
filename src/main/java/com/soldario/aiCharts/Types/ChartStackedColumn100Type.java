package com.soldario.aiCharts.Types;

import com.soldario.aiCharts.Base.ChartSeries;
import com.soldario.aiCharts.Base.DoubleRange;

/** Represents chart series type ChartStackedColumn100. */
public class ChartStackedColumn100Type extends ChartStackedColumnType {

	/** Initializes a new instance of the ChartStackedColumn100Type class. */
	public ChartStackedColumn100Type() {
		// Keeps the flags of ChartStackedColumnType and adds the 100% flag.
		m_flags |= FLAG_STACKED_100;
	}

	// 100% stacked series type always has range from 0.0 to 100.0.
	@Override
	public void getYRange(final ChartSeries series, final DoubleRange output) {
		// The data in the series is ignored.
		output.set(0., 100.);
	}
}
