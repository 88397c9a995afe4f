/*
 * Base of the series types: subclasses set bit flags in m_flags that ChartArea and ChartRenderArgs
 * read to decide origin, slots, stacking and rotation, and implement draw. It also gives the
 * binary searches that types use on a series' points sorted by X, and the default Y range and
 * legend icon.
 */
package com.soldario.aiCharts.Base;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.soldario.aiCharts.Enums.CoordinateSystem;

import java.util.List;

/** Base of the chart series types. */
public abstract class ChartType {

	/** Flag: the Y axis origin belongs to the Y range. */
	public static final int FLAG_ORIGIN_DEPENDENT = 1;

	/** Flag: series of the type share each X side by side. */
	public static final int FLAG_SIDE_BY_SIDE = 2;

	/** Flag: series of the type stack on each other. */
	public static final int FLAG_STACKED = 4;

	/** Flag: stacked values are in percent of each X's total. */
	public static final int FLAG_STACKED_100 = 8;

	/** Flag: the type draws in 3D. */
	public static final int FLAG_SUPPORT_3D = 16;

	/** Flag: X runs vertically and Y horizontally. */
	public static final int FLAG_ROTATED = 32;

	/** Custom attribute: stack group; series with the same stack group stack on each other. */
	protected static final ChartCustomAttribute<String> INTERNAL_STACK_GROUP = ChartCustomAttribute.register("stack_group", ChartType.class, String.class, "");

	/** Flags of the type. */
	protected int m_flags;

	/** Paint of the legend icon. */
	protected final Paint m_iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/** Draws the series of the render arguments. */
	public abstract void draw(ChartRenderArgs args);

	/** Gets the smallest and largest plotted Y value of the series. */
	public void getYRange(final ChartSeries series, final DoubleRange output) {
		final int yIndex = series.getPointDeclaration().YValueIndex;
		// With no points the range stays inverted at the infinities, which ChartArea skips.
		output.set(Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY);
		for (final ChartPoint point : series.getPoints()) {
			output.set(Math.min(output.Minimum, point.getY(yIndex)), Math.max(output.Maximum, point.getY(yIndex)));
		}
	}

	/** Gets the type name: the class name without "Chart" and "Type". */
	public String getName() {
		// Every occurrence is removed, e.g. "ChartSplineType" becomes "Spline".
		return getClass().getSimpleName().replace("Chart", "").replace("Type", "");
	}

	/** Gets the coordinate system the type is drawn in. */
	public CoordinateSystem getRequiredCoordinateSystem() {
		return CoordinateSystem.Cartesian;
	}

	/** Gets whether X runs vertically and Y horizontally. */
	public boolean isRotated() {
		return (m_flags & FLAG_ROTATED) != 0;
	}

	/** Gets the first index within start..end whose X is not below minX; end when there is none. */
	protected int getVisibleFrom(final List<ChartPoint> points, final double minX, final double maxX, final int start, final int end) {
		// A lower-bound binary search over points sorted by X, e.g. X 1, 3, 5, 7 with minX 4 over
		// 0..3 gives index 2.
		int low = start, high = end;
		while (low < high) {
			// The unsigned shift keeps the middle from overflowing on large indices.
			final int middle = (low + high) >>> 1;
			if (points.get(middle).getX() < minX) {
				low = middle + 1;
			} else {
				high = middle;
			}
		}
		return low;
	}

	/** Gets the last index within start..end whose X is not above maxX; start when there is none. */
	protected int getVisibleTo(final List<ChartPoint> points, final double minX, final double maxX, final int start, final int end) {
		int low = start, high = end;
		while (low < high) {
			// Rounding the middle up lets low = middle make progress; e.g. X 1, 3, 5, 7 with maxX
			// 4 over 0..3 gives index 1.
			final int middle = (low + high + 1) >>> 1;
			if (points.get(middle).getX() > maxX) {
				high = middle - 1;
			} else {
				low = middle;
			}
		}
		return high;
	}

	/** Draws the legend icon into the rectangle. */
	protected void drawIcon(final Canvas canvas, final Rect rect, final ChartPointAttributes attributes) {
		drawIconInternal(canvas, rect, attributes, m_iconPaint, true);
	}

	/** Draws a filled box, or a line across the middle, in the back colour. */
	protected void drawIconInternal(final Canvas canvas, final Rect rect, final ChartPointAttributes attributes, final Paint paint, final boolean filled) {
		paint.setColor(attributes.getBackColor());
		if (filled) {
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(rect, paint);
		} else {
			paint.setStyle(Paint.Style.STROKE);
			// The line is a fifth of the icon's height but at least 2 px, e.g. 4 px for a height
			// of 20.
			paint.setStrokeWidth(Math.max(2, rect.height() / 5));
			canvas.drawLine(rect.left, rect.exactCenterY(), rect.right, rect.exactCenterY(), paint);
		}
	}
}
