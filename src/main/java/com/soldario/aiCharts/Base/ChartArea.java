/*
 * Sets up the axes from the series' values and draws every series onto a canvas, then answers
 * which point or series lies under a pixel. Each draw first clears the hit regions, then
 * updateRanges scans all series to set both axis scales and the side-by-side step, and only after
 * that each series' type draws with its own ChartRenderArgs. Chart types read the step through
 * getSmallestStep and report hit regions through addRegion while drawing. A hit test therefore
 * only sees the regions of the last draw.
 */
package com.soldario.aiCharts.Base;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The chart area: holds the series and axes, sets the axes' ranges and draws each series by its type. */
public class ChartArea {

	private final ChartAxis m_xAxis = new ChartAxis();
	private final ChartAxis m_yAxis = new ChartAxis();
	private final List<ChartSeries> m_series = new ArrayList<ChartSeries>();
	/**
	 * Kept in step with m_regionOwners: the region at an index belongs to the owner at the same
	 * index.
	 */
	private final List<Region> m_regions = new ArrayList<Region>();
	private final List<Object> m_regionOwners = new ArrayList<Object>();
	private boolean m_is3D;
	private float m_depth = 20;
	private boolean m_isRegionEnabled;
	/**
	 * Recomputed on every draw; 1 until the first draw.
	 */
	private double m_smallestStep = 1;

	/** Gets the series, drawn in this order. */
	public List<ChartSeries> getSeries() {
		return m_series;
	}

	/** Gets the X axis. */
	public ChartAxis getXAxis() {
		return m_xAxis;
	}

	/** Gets the Y axis. */
	public ChartAxis getYAxis() {
		return m_yAxis;
	}

	/** Gets whether the area is drawn in 3D. */
	public boolean is3D() {
		return m_is3D;
	}

	/** Sets whether the area is drawn in 3D. */
	public void set3D(final boolean is3D) {
		m_is3D = is3D;
	}

	/** Gets the 3D depth in pixels. */
	public float getDepth() {
		return m_depth;
	}

	/** Sets the 3D depth in pixels. */
	public void setDepth(final float depth) {
		m_depth = depth;
	}

	/** Gets whether hit regions are collected while drawing. */
	public boolean isRegionEnabled() {
		return m_isRegionEnabled;
	}

	/** Sets whether hit regions are collected while drawing. */
	public void setRegionEnabled(final boolean isRegionEnabled) {
		m_isRegionEnabled = isRegionEnabled;
	}

	/** Sets the axes' ranges and the side-by-side step from the series and draws each series into the bounds. */
	public void draw(final Canvas canvas, final Rect bounds) {
		// The regions are rebuilt on each draw, so hitTest never sees shapes from an earlier
		// layout.
		m_regions.clear();
		m_regionOwners.clear();
		// Must run before any type draws, because types map values to pixels through the axis
		// scales set here.
		updateRanges();

		final Rect plot = new Rect(bounds);
		if (m_is3D) {
			// Leaves room for the depth shift on the right and top, e.g. depth 20 takes 10 px off
			// each.
			plot.right -= (int) (m_depth * ChartGraphics.DEPTH_SHIFT);
			plot.top += (int) (m_depth * ChartGraphics.DEPTH_SHIFT);
		}
		final ChartGraphics graph = new ChartGraphics(canvas);
		canvas.save();
		canvas.clipRect(bounds);
		for (final ChartSeries series : m_series) {
			// Series are drawn in list order, so later series paint over earlier ones.
			series.getType().draw(new ChartRenderArgs(this, series, plot, graph));
		}
		canvas.restore();
	}

	/** Gets the point or series whose region of the last draw holds the pixel, topmost first; null if none. */
	public Object hitTest(final int x, final int y) {
		// Walks backwards because later regions were drawn on top, so the topmost owner wins.
		for (int i = m_regions.size() - 1; i >= 0; --i) {
			if (m_regions.get(i).contains(x, y)) {
				return m_regionOwners.get(i);
			}
		}
		return null;
	}

	void addRegion(final Region region, final Object owner) {
		m_regions.add(region);
		m_regionOwners.add(owner);
	}

	/** Gets the smallest step between the X values of the side-by-side series, as of the last draw. */
	double getSmallestStep() {
		return m_smallestStep;
	}

	/** Finds the smallest step between the X values of the side-by-side series; 1 if there is none. */
	private double findSmallestStep() {
		final List<Double> values = new ArrayList<Double>();
		for (final ChartSeries series : m_series) {
			// Only side-by-side series count; points of other types do not narrow the step.
			if ((series.getType().m_flags & ChartType.FLAG_SIDE_BY_SIDE) != 0) {
				for (final ChartPoint point : series.getPoints()) {
					values.add(point.getX());
				}
			}
		}
		Collections.sort(values);
		double step = Double.POSITIVE_INFINITY;
		for (int i = 1; i < values.size(); ++i) {
			final double difference = values.get(i) - values.get(i - 1);
			// Equal X values give a zero difference and are skipped, e.g. X 1, 2, 2, 4 gives
			// differences 1, 0, 2 and a step of 1.
			if (difference > 0) {
				step = Math.min(step, difference);
			}
		}
		// With fewer than two distinct X values no step is found and 1 is used.
		return step == Double.POSITIVE_INFINITY ? 1 : step;
	}

	/**
	 * Widens both ranges over every series and stores them on the axes.
	 */
	private void updateRanges() {
		final DoubleRange xRange = new DoubleRange();
		final DoubleRange yRange = new DoubleRange();
		final DoubleRange typeRange = new DoubleRange();
		// Starting inverted means the first included value sets both ends, and a range that stays
		// inverted marks "no values" for setRange.
		xRange.set(Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY);
		yRange.set(Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY);
		boolean isSideBySide = false;
		for (final ChartSeries series : m_series) {
			final ChartType type = series.getType();
			// The args are only used for stacked values here, which need neither bounds nor
			// graphics.
			final ChartRenderArgs args = new ChartRenderArgs(this, series, null, null);
			final int yIndex = series.getPointDeclaration().YValueIndex;
			final boolean isStacked = (type.m_flags & ChartType.FLAG_STACKED) != 0;
			for (final ChartPoint point : series.getPoints()) {
				include(xRange, point.getX());
				if (isStacked) {
					// Both the top and the base of each stacked segment are included, so the axis
					// spans the whole stack, not just the raw Y values.
					include(yRange, args.getStackedValue(point, yIndex, false));
					include(yRange, args.getStackedValue(point, yIndex, true));
				}
			}
			if (!isStacked) {
				// A series with no points leaves typeRange at its infinities, which include then
				// skips.
				type.getYRange(series, typeRange);
				include(yRange, typeRange.Minimum);
				include(yRange, typeRange.Maximum);
			}
			if ((type.m_flags & ChartType.FLAG_ORIGIN_DEPENDENT) != 0) {
				// Keeps the origin visible so areas and columns have a baseline, e.g. Y values
				// 5..9 with origin 0 give 0..9.
				include(yRange, m_yAxis.getOrigin());
			}
			isSideBySide |= (type.m_flags & ChartType.FLAG_SIDE_BY_SIDE) != 0;
		}
		m_smallestStep = findSmallestStep();
		if (isSideBySide) {
			final double half = m_smallestStep / 2;
			// Half a step on each side lets the outermost columns fit, e.g. X 1..5 with step 1
			// gives 0.5..5.5.
			xRange.set(xRange.Minimum - half, xRange.Maximum + half);
		}
		setRange(m_xAxis, xRange);
		setRange(m_yAxis, yRange);
	}

	private static void include(final DoubleRange range, final double value) {
		// Infinite values are ignored so the unset ends of an empty range cannot leak into the
		// axis.
		if (!Double.isInfinite(value)) {
			range.set(Math.min(range.Minimum, value), Math.max(range.Maximum, value));
		}
	}

	/** Sets the axis' range; with no value it is 0..1, with one value it is widened by 1. */
	private static void setRange(final ChartAxis axis, final DoubleRange range) {
		// Inverted means nothing was included; equal ends would make valueToCoefficient divide by
		// zero, e.g. 3..3 becomes 2.5..3.5.
		if (range.Minimum > range.Maximum) {
			range.set(0, 1);
		} else if (range.Minimum == range.Maximum) {
			range.set(range.Minimum - 0.5, range.Maximum + 0.5);
		}
		axis.getScale().setRange(range.Minimum, range.Maximum);
	}
}
