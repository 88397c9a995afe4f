/*
 * Carries what a chart type needs to draw one series: the axes, plot rectangle and graphics, plus
 * helpers that map values to pixels, place side-by-side slots, sum stacks and register hit regions
 * with the area. ChartArea builds one per series for each draw, and another with no bounds or
 * graphics when it only needs stacked values for the axis ranges. The stacking and slot helpers
 * scan every series of the area, so results depend on series order.
 */
package com.soldario.aiCharts.Base;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What a chart type draws one series with. */
public class ChartRenderArgs {

	/** The series to draw. */
	public ChartSeries Series;

	/** The series' X axis. */
	public ChartAxis ActualXAxis;

	/** The series' Y axis. */
	public ChartAxis ActualYAxis;

	/** The series' Y axis. */
	public ChartAxis YAxis;

	/** The plot rectangle. */
	public Rect Bounds;

	/** The graphics to draw with. */
	public ChartGraphics Graph;

	/** Whether hit regions are collected. */
	public boolean IsRegionEnabled;

	/** Whether the series is drawn in 3D. */
	public boolean is3d;

	/** The depth where the series starts. */
	public float Front;

	/** The series' thickness in depth. */
	public float Back;

	private final ChartArea m_area;
	private final PointF m_corner = new PointF();

	/**
	 * Front is left at 0, so a series spans depth 0 to the area depth unless a type changes it.
	 */
	ChartRenderArgs(final ChartArea area, final ChartSeries series, final Rect bounds, final ChartGraphics graph) {
		m_area = area;
		Series = series;
		ActualXAxis = area.getXAxis();
		ActualYAxis = area.getYAxis();
		YAxis = area.getYAxis();
		Bounds = bounds;
		Graph = graph;
		IsRegionEnabled = area.isRegionEnabled();
		is3d = area.is3D();
		Back = area.getDepth();
	}

	/** Gets the pixel of the values; X runs vertically for a rotated type. */
	public void getPoint(final double x, final double y, final PointF point) {
		final float xValue = (float) ActualXAxis.getScale().valueToCoefficient(x);
		final float yValue = (float) ActualYAxis.getScale().valueToCoefficient(y);
		if (Series.getType().isRotated()) {
			// Rotated, the Y coefficient runs left to right and X bottom to top.
			point.set(Bounds.left + yValue * Bounds.width(), Bounds.bottom - xValue * Bounds.height());
		} else {
			// E.g. bounds left 0, width 100, bottom 200, height 200 with coefficients 0.25 and
			// 0.75 give the pixel (25, 50).
			point.set(Bounds.left + xValue * Bounds.width(), Bounds.bottom - yValue * Bounds.height());
		}
	}

	/** Gets the pixel rectangle between two pairs of values. */
	public void getRect(final double x1, final double y1, final double x2, final double y2, final RectF rect) {
		getPoint(x1, y1, m_corner);
		rect.left = m_corner.x;
		rect.top = m_corner.y;
		getPoint(x2, y2, m_corner);
		rect.right = m_corner.x;
		rect.bottom = m_corner.y;
		// Sorting makes left not above right and top not above bottom, whatever the value order,
		// rotation or Y flip.
		rect.sort();
	}

	/** Gets this series' slot around an X, in X units; a stack group takes one slot. */
	public DoubleRange getSideBySideOffset() {
		final List<Object> slots = new ArrayList<Object>();
		int slot = 0;
		for (final ChartSeries series : m_area.getSeries()) {
			final ChartType type = series.getType();
			if ((type.m_flags & ChartType.FLAG_SIDE_BY_SIDE) != 0) {
				// Stacked series of the same type and stack group share one key and so one slot;
				// Arrays.asList compares by content, so separate lists match.
				final Object key = (type.m_flags & ChartType.FLAG_STACKED) != 0
						? Arrays.asList(type.getClass(), series.getAttribute(ChartType.INTERNAL_STACK_GROUP)) : series;
				if (!slots.contains(key)) {
					slots.add(key);
				}
				if (series == Series) {
					// A series that is not side-by-side keeps slot 0.
					slot = slots.indexOf(key);
				}
			}
		}
		final double width = 0.8 * m_area.getSmallestStep();
		final double slotWidth = width / Math.max(slots.size(), 1);
		final DoubleRange range = new DoubleRange();
		// The group fills 80% of the step, centred on X, e.g. step 1 with two slots gives -0.4..0
		// for slot 0 and 0..0.4 for slot 1.
		range.set(-width / 2 + slot * slotWidth, -width / 2 + (slot + 1) * slotWidth);
		return range;
	}

	/** Gets the top, or with base the bottom, of the point's segment in its stack. */
	public double getStackedValue(final ChartPoint point, final int yIndex, final boolean base) {
		return getStackedValue(point, yIndex, base, new double[2]);
	}

	/** Gets the stacked value into output[0] and its fraction of the stack's total into output[1]. */
	public double getStackedValue(final ChartPoint point, final int yIndex, final boolean base, final double[] output) {
		final ChartType type = Series.getType();
		double value = 0, total = 0;
		if ((type.m_flags & ChartType.FLAG_STACKED) == 0) {
			value = total = point.getY(yIndex);
		} else {
			// Series before this one in the area's order sit below it: their values add to the
			// value, while every series in the stack adds to the total.
			boolean isEarlier = true;
			for (final ChartSeries series : m_area.getSeries()) {
				if (series == Series) {
					isEarlier = false;
					// The base leaves out this point's own value, giving the bottom of its
					// segment.
					value += base ? 0 : point.getY(yIndex);
					total += point.getY(yIndex);
				} else if (series.getType().getClass() == type.getClass()
						&& series.getAttribute(ChartType.INTERNAL_STACK_GROUP).equals(Series.getAttribute(ChartType.INTERNAL_STACK_GROUP))) {
					final List<ChartPoint> others = series.getPointsCache();
					// Finds a point at the same X in the other series' sorted points; only the
					// first match is counted, and an empty list returns 0, which the size check
					// rejects.
					final int index = type.getVisibleFrom(others, point.getX(), point.getX(), 0, others.size() - 1);
					if (index < others.size() && others.get(index).getX() == point.getX()) {
						value += isEarlier ? others.get(index).getY(yIndex) : 0;
						total += others.get(index).getY(yIndex);
					}
				}
			}
		}
		// E.g. series A = 3 and B = 5 at one X: B's top is 8, base 3, fraction 8 / 8; A's fraction
		// is 3 / 8, which stacked 100 gives as 37.5.
		output[1] = total == 0 ? 0 : value / total;
		output[0] = (type.m_flags & ChartType.FLAG_STACKED_100) != 0 ? output[1] * 100 : value;
		return output[0];
	}

	/** Adds the path, clipped to the rectangle, as the owner's hit region. */
	public void addRegion(final Path path, final Rect clip, final Object owner) {
		final Region region = new Region();
		// The region is the path's area within the clip, so hits outside the plot are not
		// reported.
		region.setPath(path, new Region(clip));
		m_area.addRegion(region, owner);
	}

	/** Adds the rectangle, clipped to the bounds, as the point's hit region. */
	public void addRegion(final RectF rect, final ChartPoint point) {
		final Path path = new Path();
		path.addRect(rect, Path.Direction.CW);
		addRegion(path, Bounds, point);
	}
}
