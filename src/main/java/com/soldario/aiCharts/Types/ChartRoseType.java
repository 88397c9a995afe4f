/*
 * Draws each cached point as a wedge centred in the bounds. The point's Y coefficient sets the
 * wedge radius. Its X plus the side-by-side offset range, mapped to X coefficients, sets the start
 * and end angles. Each wedge path is registered as a hit region when regions are enabled, then
 * drawn.
 */
package com.soldario.aiCharts.Types;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.soldario.aiCharts.Base.ChartAxisScale;
import com.soldario.aiCharts.Base.ChartPoint;
import com.soldario.aiCharts.Base.ChartRenderArgs;
import com.soldario.aiCharts.Base.ChartType;
import com.soldario.aiCharts.Base.DoubleRange;
import com.soldario.aiCharts.Enums.CoordinateSystem;

/**
 * Represents chart series type Rose.
 */
public class ChartRoseType extends ChartType {

	/**
	 * Initializes a new instance of the ChartRoseType class.
	 */
	public ChartRoseType() {
		m_flags = FLAG_ORIGIN_DEPENDENT | FLAG_SIDE_BY_SIDE;
	}

	@Override
	public void draw(final ChartRenderArgs args) {
		final ChartAxisScale xScale = args.ActualXAxis.getScale();
		final ChartAxisScale yScale = args.ActualYAxis.getScale();
		final int yIndex = args.Series.getPointDeclaration().YValueIndex;
		final DoubleRange range = args.getSideBySideOffset();

		final int centerX = args.Bounds.centerX();
		final int centerY = args.Bounds.centerY();
		// Half the smaller side. The division is integer before widening to float, so a 201-pixel
		// side gives 100.
		final float maxRadius = Math.min(args.Bounds.width(), args.Bounds.height()) / 2;
		int radius;
		float startAngle;
		final Rect rect = new Rect();
		final Path path = new Path();
		for (final ChartPoint item : args.Series.getPointsCache()) {
			final double yValue = yScale.valueToCoefficient(item.getY(yIndex));
			final double startValue = xScale.valueToCoefficient(item.getX() + range.Minimum);
			final double endValue = xScale.valueToCoefficient(item.getX() + range.Maximum);

			// Coefficient times maximum radius, truncated. For example, 0.5 with maxRadius 100
			// gives 50.
			radius = (int) (yValue * maxRadius);
			// X coefficients map to degrees, so 0.25 gives a start of 90.
			startAngle = (float) (startValue * 360.0);

			rect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

			// The one path object is reused for every point, so it is cleared before each wedge is
			// built.
			path.reset();
			path.moveTo(centerX, centerY);
			// The sweep is the end angle minus the start angle. For example, coefficients 0.25 and
			// 0.5 give a 90-degree sweep from 90.
			path.addArc(new RectF(rect), startAngle, (float) (endValue * 360.0) - startAngle);
			path.lineTo(centerX, centerY);
			path.close();

			// processing region if we need it
			if (args.IsRegionEnabled) {
				args.addRegion(path, rect, item);
			}

			// call ChartGraphics to draw the segment
			args.Graph.drawPath(path, item, args.Bounds);
		}
	}

	@Override
	public CoordinateSystem getRequiredCoordinateSystem() {
		return CoordinateSystem.Polar;
	}
}
