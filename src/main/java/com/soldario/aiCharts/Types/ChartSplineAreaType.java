package com.soldario.aiCharts.Types;

import android.graphics.Path;
import android.graphics.PointF;

import com.soldario.aiCharts.Base.ChartCustomAttribute;
import com.soldario.aiCharts.Base.ChartPoint;
import com.soldario.aiCharts.Base.ChartRenderArgs;
import com.soldario.aiCharts.Base.ChartSeries;
import com.soldario.aiCharts.Enums.ChartBorderStyle;

import java.util.List;

/** Represents chart series type SplineArea. */
public class ChartSplineAreaType extends ChartSplineType {

	/** Custom attribute: indicates area border style: none, same as fill, simple (has just a border without left/right edges). */
	public static final ChartCustomAttribute<ChartBorderStyle> BORDER_STYLE = ChartAreaType.BORDER_STYLE;

	/**
	 * Fills the region between the spline and the Y axis origin. The border is drawn separately
	 * only for the Simple border style.
	 */
	@Override
	public void draw(final ChartRenderArgs args) {
		final ChartSeries series = args.Series;
		final int yIndex = series.getPointDeclaration().YValueIndex;
		final List<ChartPoint> items = series.getPointsCache();
		// An empty points cache draws nothing.
		if (items.size() > 0) {
			final int end = items.size() - 1;

			final double minX = args.ActualXAxis.getScale().getVisibleMinimum();
			final double maxX = args.ActualXAxis.getScale().getVisibleMaximum();

			final boolean simple = series.getAttribute(BORDER_STYLE) == ChartBorderStyle.Simple;
			final float tension = series.getAttribute(TENSION);
			int start = getVisibleFrom(items, minX, maxX, 0, end);
			int stop = getVisibleTo(items, minX, maxX, start, end);

			// to draw correctly edges we need to increase visible region by one point in each direction
			start = Math.max(start - 1, 0);
			// Clamped to the list bounds, so at the ends of the data the region is not widened
			// past the first or last point.
			stop = Math.min(stop + 1, items.size() - 1);

			int index = 0;
			ChartPoint item;
			final PointF point = new PointF();
			// Two floats per point, x then y, the layout createSpline reads.
			final float coordinates[] = new float[(stop - start + 1) * 2];
			for (int i = start; i <= stop; ++i) {
				item = items.get(i);

				// get point on the plane by values and draw a point
				args.getPoint(item.getX(), item.getY(yIndex), point);

				coordinates[index++] = point.x;
				coordinates[index++] = point.y;
			}

			// The spline is built before the closing edges are added, so the curve ends on the
			// last data point.
			final Path borderPath, path = createSpline(coordinates, tension);
			if (simple) {
				// The copy is taken before the edges to the origin are appended, so a Simple
				// border has no vertical sides or base line.
				borderPath = new Path(path);
			} else {
				borderPath = null;
			}

			// add two more points to the end of line to fill whole area
			args.getPoint(items.get(stop).getX(), args.YAxis.getOrigin(), point);
			path.lineTo(point.x, point.y);
			args.getPoint(items.get(start).getX(), args.YAxis.getOrigin(), point);
			path.lineTo(point.x, point.y);
			path.close();

			if (borderPath == null) {
				args.Graph.drawPath(path, series, args.Bounds);
			} else {
				args.Graph.fillPath(path, series, args.Bounds);
				args.Graph.strokePath(borderPath, series, args.Series.getBorderColor());
			}
		}
	}
}
