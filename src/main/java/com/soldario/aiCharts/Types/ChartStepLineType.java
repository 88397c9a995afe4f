/*
 * Holds the "inversed" step-line custom attribute, false by default, for step series types to
 * share.
 */
package com.soldario.aiCharts.Types;

import com.soldario.aiCharts.Base.ChartCustomAttribute;

/** Represents chart series type StepLine; here it holds the attributes its kin share. */
public final class ChartStepLineType {

	/** Custom attribute: Indicates that the chart must show "inversed" step line. */
	public static final ChartCustomAttribute<Boolean> INVERSED = ChartCustomAttribute.register("inversed", ChartStepLineType.class, Boolean.class, false);

	/**
	 * Private, so the class cannot be instantiated from outside and only carries its static
	 * attribute.
	 */
	private ChartStepLineType() {
	}
}
