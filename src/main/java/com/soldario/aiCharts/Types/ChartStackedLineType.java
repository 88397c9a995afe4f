package com.soldario.aiCharts.Types;

/** Represents chart series type StackedLine. */
public class ChartStackedLineType extends ChartLineType {

	/** Initializes a new instance of the StackedLineType class. */
	public ChartStackedLineType() {
		// Keeps the flags of ChartLineType and adds stacking.
		m_flags |= FLAG_STACKED;
	}

	@Override
	public String getName() {
		return "StackedLine";
	}
}
