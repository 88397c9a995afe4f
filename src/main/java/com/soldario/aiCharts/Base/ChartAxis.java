/*
 * Holds an axis' scale and the origin value that origin-dependent types add to the Y range.
 */
package com.soldario.aiCharts.Base;

/** An axis of the chart area. */
public class ChartAxis {

	private final ChartAxisScale m_scale = new ChartAxisScale();
	private double m_origin;

	/** Gets the axis scale. */
	public ChartAxisScale getScale() {
		return m_scale;
	}

	/** Gets the origin value, where areas and columns start. */
	public double getOrigin() {
		return m_origin;
	}

	/** Sets the origin value. */
	public void setOrigin(final double origin) {
		m_origin = origin;
	}
}
