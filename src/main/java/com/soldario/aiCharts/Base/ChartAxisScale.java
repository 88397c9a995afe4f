/*
 * Maps values to a 0..1 coefficient over the visible range, which is the range ChartArea sets
 * unless setZoom has fixed another one.
 */
package com.soldario.aiCharts.Base;

/** Maps an axis' values to the plot; the visible range is the axis' range unless zoomed. */
public class ChartAxisScale {

	private final DoubleRange m_range = new DoubleRange();
	private final DoubleRange m_zoom = new DoubleRange();
	private boolean m_isZoomed;

	/**
	 * Called by ChartArea on every draw; it does not affect a zoom already set.
	 */
	void setRange(final double minimum, final double maximum) {
		m_range.set(minimum, maximum);
	}

	/** Narrows the visible range to the given values. */
	public void setZoom(final double minimum, final double maximum) {
		m_zoom.set(minimum, maximum);
		m_isZoomed = true;
	}

	/** Gets the smallest visible value. */
	public double getVisibleMinimum() {
		return m_isZoomed ? m_zoom.Minimum : m_range.Minimum;
	}

	/** Gets the largest visible value. */
	public double getVisibleMaximum() {
		return m_isZoomed ? m_zoom.Maximum : m_range.Maximum;
	}

	/** Gets 0 for the visible minimum and 1 for the visible maximum. */
	public double valueToCoefficient(final double value) {
		final double minimum = getVisibleMinimum();
		// Linear, e.g. visible range 0..10 maps 2.5 to 0.25; values outside the range give
		// coefficients below 0 or above 1.
		return (value - minimum) / (getVisibleMaximum() - minimum);
	}
}
