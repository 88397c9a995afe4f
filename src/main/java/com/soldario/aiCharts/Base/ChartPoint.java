/*
 * Holds one point's X and Y values; its attributes fall back to its series.
 */
package com.soldario.aiCharts.Base;

/** A point of a series: an X and one or more Y values. */
public class ChartPoint extends ChartPointAttributes {

	private final ChartSeries m_series;
	private final double m_x;
	private final double[] m_y;

	ChartPoint(final ChartSeries series, final double x, final double[] y) {
		// Making the series the parent lets unset colours and attributes come from the series.
		super(series);
		m_series = series;
		m_x = x;
		m_y = y;
	}

	/** Gets the series the point belongs to. */
	public ChartSeries getSeries() {
		return m_series;
	}

	/** Gets the X value. */
	public double getX() {
		return m_x;
	}

	/** Gets the Y value at the index. */
	public double getY(final int index) {
		// The index must be within the Y values given to addPoint, or the array access throws.
		return m_y[index];
	}
}
