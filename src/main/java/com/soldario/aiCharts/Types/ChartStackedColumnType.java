/*
 * Draws stacked columns for the visible cached points. For each point, the render args supply a
 * stacked top and a stacked base. These, with X widened by the side-by-side offset range, become a
 * rectangle. In 2D the rectangle is filled and, when enabled, registered as a hit region. In 3D
 * the point's shape attribute selects a box, cylinder, cone or pyramid, with isRotated swapping
 * which rectangle side is breadth and which is length.
 */
package com.soldario.aiCharts.Types;

import android.graphics.RectF;

import com.soldario.aiCharts.Base.ChartCustomAttribute;
import com.soldario.aiCharts.Base.ChartPoint;
import com.soldario.aiCharts.Base.ChartRenderArgs;
import com.soldario.aiCharts.Base.ChartSeries;
import com.soldario.aiCharts.Base.ChartType;
import com.soldario.aiCharts.Base.DoubleRange;
import com.soldario.aiCharts.Enums.Shape3D;

import java.util.List;

/** Represents chart series type StackedColumnType. */
public class ChartStackedColumnType extends ChartType {

	/** Custom attribute: indicates stack group: series with the same stack groups stacks at each other. */
	public static final ChartCustomAttribute<String> STACK_GROUP = ChartStackedColumnType.INTERNAL_STACK_GROUP;

	/** Optional custom attribute: Sets custom 3d shape. <b>It can be used only for 3d chart.</b>. */
	public static final ChartCustomAttribute<Shape3D> SHAPE_3D = ChartColumnType.SHAPE_3D;

	/** Initializes a new instance of the ChartStackedColumnType class. */
	public ChartStackedColumnType() {
		m_flags = FLAG_ORIGIN_DEPENDENT | FLAG_SIDE_BY_SIDE | FLAG_STACKED | FLAG_SUPPORT_3D;
	}

	@Override
	public void draw(final ChartRenderArgs args) {
		final ChartSeries series = args.Series;
		final DoubleRange range = args.getSideBySideOffset();
		final int yIndex = series.getPointDeclaration().YValueIndex;

		final List<ChartPoint> items = args.Series.getPointsCache();
		final boolean isRotated = isRotated();
		final int end = items.size() - 1;
		final double minX = args.ActualXAxis.getScale().getVisibleMinimum();
		final double maxX = args.ActualXAxis.getScale().getVisibleMaximum();

		// Narrows the loop to points inside the visible X range, found by getVisibleFrom and
		// getVisibleTo.
		final int start = getVisibleFrom(items, minX, maxX, 0, end);
		final int stop = getVisibleTo(items, minX, maxX, start, end);

		ChartPoint item;
		final RectF rect = new RectF();
		double x;
		float topTaper, baseTaper, halfDepth, breadth, length;
		final double[] point = new double[2];
		final double[] basePoint = new double[2];
		for (int i = start; i <= stop; ++i) {
			item = items.get(i);
			x = item.getX();

			// get stacked point and height
			args.getStackedValue(item, yIndex, false, point);
			// false fills the top and true fills the base. Element 0 is the axis value used for
			// the rectangle; element 1 is read only to compute the 3D tapers.
			args.getStackedValue(item, yIndex, true, basePoint);

			// draw column
			args.getRect(x + range.Minimum, basePoint[0], x + range.Maximum, point[0], rect);

			if (args.is3d) {
				// Taper is (1 - v) / 2. A value of 0 gives 0.5, which times the full breadth
				// equals the cylinder's half-breadth; a value of 1 gives 0, an apex.
				baseTaper = (float) ((1.0 - basePoint[1]) / 2.0);
				topTaper = (float) ((1.0 - point[1]) / 2.0);

				switch (item.getAttribute(SHAPE_3D)) {
					case Box:
						args.Graph.drawBox3D(rect.left, rect.top, args.Front, rect.right, rect.bottom, args.Front + args.Back, item);
						break;

					case Cylinder:
						halfDepth = args.Back / 2.f;
						// The cylinder uses half the cross breadth and half the depth as its radii
						// at both ends, so it has no taper.
						breadth = (isRotated ? rect.height() : rect.width()) / 2.f;
						length = isRotated ? rect.width() : rect.height();

						args.Graph.drawCylinder3D(rect.centerX(), rect.centerY(), args.Front + halfDepth, length, breadth, halfDepth,
								breadth, halfDepth, isRotated, item);
						break;

					case Cone:
						halfDepth = args.Back / 2.f;
						// The full breadth is used here because the taper factors, at most 0.5 for
						// values up to 1, halve it.
						breadth = isRotated ? rect.height() : rect.width();
						length = isRotated ? rect.width() : rect.height();

						args.Graph.drawCylinder3D(rect.centerX(), rect.centerY(), args.Front + halfDepth, length, topTaper * breadth,
								topTaper * halfDepth, baseTaper * breadth, baseTaper * halfDepth, isRotated, item);
						break;

					case Pyramid:
						halfDepth = args.Back / 2.f;
						breadth = isRotated ? rect.height() : rect.width();
						length = isRotated ? rect.width() : rect.height();

						args.Graph.drawPyramid3D(rect.centerX(), rect.centerY(), args.Front + halfDepth, length, topTaper * breadth,
								topTaper * halfDepth, baseTaper * breadth, baseTaper * halfDepth, isRotated, item);
						break;

					// Any other shape value draws nothing for the point and adds no region.
					default:
						break;
				}
			} else {
				args.Graph.drawRect(rect, item);
				// Hit regions are added only on the flat path; 3D shapes register none.
				if (args.IsRegionEnabled) {
					args.addRegion(rect, item);
				}
			}
		}
	}
}
