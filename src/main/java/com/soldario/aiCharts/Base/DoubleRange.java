/*
 * Mutable pair of doubles used as a range; set assigns both ends and does not check that Minimum
 * stays below Maximum.
 */
package com.soldario.aiCharts.Base;

/** Range of double values. */
public class DoubleRange {

	/** The lower end of the range. */
	public double Minimum;

	/** The upper end of the range. */
	public double Maximum;

	/** Sets both ends of the range. */
	public void set(final double minimum, final double maximum) {
		Minimum = minimum;
		Maximum = maximum;
	}
}
