/*
 * Draws a series as one stroked polyline through each point's stacked Y value. With SORTED_POINTS
 * set, it walks the sorted points cache and trims the walk to the points in the X axis's visible
 * window plus one neighbour on each side; otherwise it walks every point in stored order. When the
 * render args enable regions, each point also gets a circular hit region of HIT_RADIUS pixels tied
 * to that point.
 */
package com.soldario.aiCharts.Types;

import android.graphics.Path;
import android.graphics.PointF;

import com.soldario.aiCharts.Base.ChartCustomAttribute;
import com.soldario.aiCharts.Base.ChartPoint;
import com.soldario.aiCharts.Base.ChartRenderArgs;
import com.soldario.aiCharts.Base.ChartSeries;
import com.soldario.aiCharts.Base.ChartType;

import java.util.List;

/** Represents chart series type Line. */
public class ChartLineType extends ChartType {

	/** Custom attribute: Specifies hit test circle size in pixels. */
	public static final ChartCustomAttribute<Integer> HIT_RADIUS = ChartCustomAttribute.register("hit_radius", ChartLineType.class, Integer.class, 10);

	/** Custom attribute: Specifies that points sorted and visible region should be calculated for optimization. */
	public static final ChartCustomAttribute<Boolean> SORTED_POINTS = ChartCustomAttribute.register("sorted_points", ChartLineType.class, Boolean.class, false);

	/** Draws straight segments through the stacked values, or the plain ones for a non-stacked type. */
	@Override
	public void draw(final ChartRenderArgs args) {
		final ChartSeries series = args.Series;
		final int yIndex = series.getPointDeclaration().YValueIndex;
		final boolean sorted = series.getAttribute(SORTED_POINTS);
		// The visible-range search below needs points ordered by X, which is why the sorted case
		// reads the points cache instead of the stored order.
		final List<ChartPoint> items = sorted ? series.getPointsCache() : series.getPoints();
		int start = 0;
		// An empty list gives end -1, so the loop never runs and an empty path is stroked.
		int end = items.size() - 1;
		if (sorted) {
			final double minX = args.ActualXAxis.getScale().getVisibleMinimum();
			final double maxX = args.ActualXAxis.getScale().getVisibleMaximum();
			// Widening by one point on each side keeps the segments that enter and leave the
			// window. Start is updated first, so the end search begins from it; for example, a
			// window whose first point has index 1 gives start 0.
			start = Math.max(getVisibleFrom(items, minX, maxX, start, end) - 1, 0);
			// The min with end keeps the extra point inside the list, and an empty list keeps end
			// at -1.
			end = Math.min(getVisibleTo(items, minX, maxX, start, end) + 1, end);
		}

		final int radius = series.getAttribute(HIT_RADIUS);
		final Path path = new Path();
		final Path circle = new Path();
		// Filled in place by getPoint for each item in turn.
		final PointF point = new PointF();
		for (int i = start; i <= end; ++i) {
			final ChartPoint item = items.get(i);
			// Passing false asks for the top of the stack, including this series: for example, 3
			// stacked on an earlier 2 draws at 5.
			args.getPoint(item.getX(), args.getStackedValue(item, yIndex, false), point);
			// The first drawn point starts the path, so a trimmed walk does not join a line from
			// the origin.
			if (i == start) {
				path.moveTo(point.x, point.y);
			} else {
				path.lineTo(point.x, point.y);
			}
			if (args.IsRegionEnabled) {
				// Clears the previous point's circle, so each region gets only its own point's
				// circle.
				circle.reset();
				circle.addCircle(point.x, point.y, radius, Path.Direction.CW);
				args.addRegion(circle, args.Bounds, item);
			}
		}
		// The whole polyline is stroked once, after every point has been added.
		args.Graph.strokePath(path, series);
	}
}
