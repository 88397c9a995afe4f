package com.soldario.aiCharts.Types;

/** Represents chart series type StackedBar100. */
public class ChartStackedBar100Type extends ChartStackedBarType {

	/** Initializes a new instance of the ChartStackedBar100Type class. */
	public ChartStackedBar100Type() {
		// Combines with the rotated and stacked flags kept from ChartStackedBarType.
		m_flags |= FLAG_STACKED_100;
	}
}
