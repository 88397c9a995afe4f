package com.soldario.aiCharts.Types;

/** Represents chart series type StackedLine100. */
public class ChartStackedLine100Type extends ChartStackedLineType {

	/** Initializes a new instance of the ChartStackedLine100Type class. */
	public ChartStackedLine100Type() {
		// Adds the 100% flag to the flags kept from ChartStackedLineType.
		m_flags |= FLAG_STACKED_100;
	}

	@Override
	public String getName() {
		return "StackedLine100";
	}
}
