package com.soldario.aiCharts.Types;

import android.graphics.Path;
import android.graphics.PointF;

import com.soldario.aiCharts.Base.ChartCustomAttribute;
import com.soldario.aiCharts.Base.ChartPoint;
import com.soldario.aiCharts.Base.ChartPointDeclaration;
import com.soldario.aiCharts.Base.ChartRenderArgs;
import com.soldario.aiCharts.Base.ChartSeries;
import com.soldario.aiCharts.Base.ChartType;

import java.util.List;

/** Represents chart series type StackedArea. */
public class ChartStackedAreaType extends ChartType {

	/** Custom attribute: indicates stack group: series with the same stack groups stacks at each other. */
	public static final ChartCustomAttribute<String> STACK_GROUP = ChartStackedAreaType.INTERNAL_STACK_GROUP;

	/** Initializes a new instance of the class. */
	public ChartStackedAreaType() {
		m_flags = FLAG_ORIGIN_DEPENDENT | FLAG_STACKED | FLAG_SUPPORT_3D;
	}

	@Override
	public void draw(final ChartRenderArgs args) {
		final ChartSeries series = args.Series;
		final ChartPointDeclaration declaration = series.getPointDeclaration();
		final List<ChartPoint> points = series.getPointsCache();
		final int yIndex = declaration.YValueIndex;
		// A single point or an empty series draws nothing.
		if (points.size() <= 1) {
			// we need at least two points to draw area
			return;
		}

		// get the region of the points that will be rendered
		int start = 0;
		int end = points.size() - 1;

		final double minX = args.ActualXAxis.getScale().getVisibleMinimum();
		final double maxX = args.ActualXAxis.getScale().getVisibleMaximum();
		// Unlike the spline types, the range is not widened by a point on each side.
		start = getVisibleFrom(points, minX, maxX, start, end);
		end = getVisibleTo(points, minX, maxX, start, end);

		final int count = (end - start + 1);
		final Path path = new Path();
		int index = 0;
		// Four floats per point: the x,y from the false stacked value, then the x,y from the true
		// one. For example, 3 visible points need 12 floats.
		final float coordinates[] = new float[count * 4];

		final PointF point = new PointF();
		ChartPoint item;
		for (int i = start; i <= end; ++i) {
			item = points.get(i);

			// get point on the plane by values and draw a point
			args.getPoint(item.getX(), args.getStackedValue(item, yIndex, false), point);
			coordinates[index++] = point.x;
			coordinates[index++] = point.y;
			args.getPoint(item.getX(), args.getStackedValue(item, yIndex, true), point);
			coordinates[index++] = point.x;
			coordinates[index++] = point.y;
		}

		if (args.is3d) {
			args.Graph.drawArea3D(coordinates, args.Front, args.Front + args.Back, series);
		} else {
			// Walks forward through the first x,y of each point, then backward through the second.
			// This closes into a band between the two stacked outlines.
			path.moveTo(coordinates[0], coordinates[1]);
			for (int i = 1; i < count; ++i) {
				path.lineTo(coordinates[i * 4], coordinates[i * 4 + 1]);
			}

			for (int i = count - 1; i >= 0; --i) {
				path.lineTo(coordinates[i * 4 + 2], coordinates[i * 4 + 3]);
			}

			path.close();
			args.Graph.drawPath(path, series, args.Bounds);
		}
	}
}
