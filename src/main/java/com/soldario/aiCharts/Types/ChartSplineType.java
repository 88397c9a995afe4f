package com.soldario.aiCharts.Types;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;

import com.soldario.aiCharts.Base.ChartCustomAttribute;
import com.soldario.aiCharts.Base.ChartPoint;
import com.soldario.aiCharts.Base.ChartPointAttributes;
import com.soldario.aiCharts.Base.ChartRenderArgs;
import com.soldario.aiCharts.Base.ChartSeries;
import com.soldario.aiCharts.Base.ChartType;

import java.util.List;

/** Represents chart series type ChartSplineType. */
public class ChartSplineType extends ChartType {

	/** Custom attribute: Specifies hit test circle size in pixels. */
	public static final ChartCustomAttribute<Integer> HIT_RADIUS = ChartLineType.HIT_RADIUS;

	/** Custom attribute: Specifies that points sorted and visible region should be calculated for optimization. */
	public static final ChartCustomAttribute<Boolean> SORTED_POINTS = ChartLineType.SORTED_POINTS;

	/** Custom attribute: Tension. Controls the tension of the curve. */
	public static final ChartCustomAttribute<Float> TENSION = ChartCustomAttribute.register("spline_tension", ChartSplineType.class, Float.class, 1.f);

	/**
	 * Builds one cubic Bezier per pair of neighbouring points from interleaved x,y coordinates. It
	 * needs at least one point, since indexes 0 and 1 are always read. A control point is p_i +/-
	 * (p_{i+1} - p_{i-1}) / (6 * tension). With tension 1 that is one sixth of the neighbour
	 * difference. With tension 0 the divisor becomes 1, so the full difference is used.
	 */
	protected Path createSpline(final float[] coordinates, final float tension) {
		final float tau = (tension == 0) ? 1 : 6 * tension;
		final float inverseTau = 1 / tau;
		final int count = coordinates.length / 2;

		int previous, next, index;
		float prev_cp_x, prev_cp_y, next_cp_x, next_cp_y;

		Path path = new Path();
		path.moveTo(coordinates[0], coordinates[1]);

		// A single point yields only a moveTo, so nothing is stroked.
		for (int i = 1, size = count - 1; i <= size; ++i) {
			index = (i - 1) * 2;
			next = i * 2;
			// On the first segment the missing left neighbour is replaced by the point itself, and
			// on the last segment the missing right neighbour likewise.
			previous = i == 1 ? index : (i - 2) * 2;
			final int nextNext = i == size ? next : (i + 1) * 2;

			prev_cp_x = (tau * coordinates[index] + (coordinates[next] - coordinates[previous])) * inverseTau;
			prev_cp_y = (tau * coordinates[index + 1] + (coordinates[next + 1] - coordinates[previous + 1])) * inverseTau;
			next_cp_x = (tau * coordinates[next] - (coordinates[nextNext] - coordinates[index])) * inverseTau;
			next_cp_y = (tau * coordinates[next + 1] - (coordinates[nextNext + 1] - coordinates[index + 1])) * inverseTau;
			path.cubicTo(prev_cp_x, prev_cp_y, next_cp_x, next_cp_y, coordinates[next], coordinates[next + 1]);
		}

		return path;
	}

	/**
	 * Only a sorted series is trimmed to the visible X range; an unsorted one always uses every
	 * point.
	 */
	@Override
	public void draw(final ChartRenderArgs args) {
		// use cached points when points are sorted, otherwise all points
		final ChartSeries series = args.Series;
		final int yIndex = series.getPointDeclaration().YValueIndex;
		final boolean sorted = series.getAttribute(SORTED_POINTS);
		final List<ChartPoint> items = sorted ? series.getPointsCache() : series.getPoints();
		// An empty series draws nothing.
		if (items.size() <= 0) {
			return;
		}

		// The hit radius in pixels, used as the radius of each point's region circle.
		final int hitRadius = series.getAttribute(HIT_RADIUS);
		final float tension = series.getAttribute(TENSION);
		Path path = new Path();

		// get the region of the points that will be rendered
		int start = 0;
		int end = items.size() - 1;

		if (sorted) {
			final double minX = args.ActualXAxis.getScale().getVisibleMinimum();
			final double maxX = args.ActualXAxis.getScale().getVisibleMaximum();

			start = getVisibleFrom(items, minX, maxX, start, end);
			end = getVisibleTo(items, minX, maxX, start, end);
		}

		// to draw correctly edges we need to increase visible region by one point in each direction
		start = Math.max(start - 1, 0);
		// Clamped so the widened range never leaves the list.
		end = Math.min(end + 1, items.size() - 1);

		final PointF point = new PointF();
		ChartPoint item;
		int index = 0;
		final float coordinates[] = new float[(end - start + 1) * 2];

		for (int i = start; i <= end; ++i) {
			item = items.get(i);

			// get point on the plane by values and draw a point
			args.getPoint(item.getX(), item.getY(yIndex), point);

			coordinates[index++] = point.x;
			coordinates[index++] = point.y;

			if (args.IsRegionEnabled) {
				// add circle path of the point to the region.
				path.reset();
				// Each point gets its own circular hit region.
				path.addCircle(point.x, point.y, hitRadius, Path.Direction.CW);
				path.close();
				args.addRegion(path, args.Bounds, item);
			}
		}

		// do the actual rendering
		if (args.is3d) {
			// 3D receives the raw coordinates and tension and does not use createSpline.
			args.Graph.drawSpline3D(coordinates, tension, args.Front, args.Front + args.Back, args.Series.getBackColor());
		} else {
			final Path splinePath = createSpline(coordinates, tension);
			args.Graph.strokePath(splinePath, series);
		}
	}

	@Override
	protected void drawIcon(final Canvas canvas, final Rect rect, final ChartPointAttributes attributes) {
		drawIconInternal(canvas, rect, attributes, m_iconPaint, false);
	}
}
