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
import com.soldario.aiCharts.Enums.ChartBorderStyle;

import java.util.List;

/** Represents chart series type StepArea. */
public class ChartStepAreaType extends ChartType {

	/** Custom attribute: Indicates that the chart must show "inversed" step line. */
	public static final ChartCustomAttribute<Boolean> INVERSED = ChartStepLineType.INVERSED;

	/** Custom attribute: indicates area border style: none, same as fill, simple (has just a border without left/right edges). */
	public static final ChartCustomAttribute<ChartBorderStyle> BORDER_STYLE = ChartAreaType.BORDER_STYLE;

	/** Initializes a new instance of the ChartStepAreaType class. */
	public ChartStepAreaType() {
		m_flags = FLAG_ORIGIN_DEPENDENT;
	}

	@Override
	public void draw(final ChartRenderArgs args) {
		final ChartSeries series = args.Series;
		final List<ChartPoint> items = args.Series.getPointsCache();
		// An empty series draws nothing.
		if (items.size() <= 0) {
			return;
		}

		final boolean isInversed = args.Series.getAttribute(INVERSED);
		final int yIndex = series.getPointDeclaration().YValueIndex;
		final int end = items.size() - 1;
		final double minX = args.ActualXAxis.getScale().getVisibleMinimum();
		final double maxX = args.ActualXAxis.getScale().getVisibleMaximum();
		final double oy = args.YAxis.getOrigin();

		// get the region of the points that will be rendered
		int start = getVisibleFrom(items, minX, maxX, 0, end);
		// The range is not widened, so the area starts and ends at the first and last visible
		// points.
		int stop = getVisibleTo(items, minX, maxX, start, end);

		final boolean simple = series.getAttribute(BORDER_STYLE) == ChartBorderStyle.Simple;

		ChartPoint item, last;
		final PointF point = new PointF();
		final Path path = new Path();

		last = items.get(start);
		// get point on the plane by values and draw a point
		args.getPoint(last.getX(), last.getY(yIndex), point);
		path.moveTo(point.x, point.y);

		for (int i = start + 1; i <= stop; ++i) {
			item = items.get(i);

			// For points (1,2) then (3,5), the normal step adds the corner (3,2): horizontal
			// first. The inversed step adds the corner (1,5): vertical first.
			if (isInversed) {
				args.getPoint(last.getX(), item.getY(yIndex), point);
				path.lineTo(point.x, point.y);
			} else {
				args.getPoint(item.getX(), last.getY(yIndex), point);
				path.lineTo(point.x, point.y);
			}

			// get point on the plane by values and draw a point
			args.getPoint(item.getX(), item.getY(yIndex), point);
			path.lineTo(point.x, point.y);

			last = item;
		}

		final Path borderPath;
		if (simple) {
			// The copy is taken before the edges to the origin are appended, so a Simple border
			// has no vertical sides or base line.
			borderPath = new Path(path);
		} else {
			borderPath = null;
		}

		// Drops to the Y origin at the last visible X, then returns at the first visible X to
		// close the fill.
		args.getPoint(items.get(stop).getX(), oy, point);
		path.lineTo(point.x, point.y);
		args.getPoint(items.get(start).getX(), oy, point);
		path.lineTo(point.x, point.y);
		path.close();

		if (args.IsRegionEnabled) {
			// One hit region covers the whole series, not each point.
			args.addRegion(path, args.Bounds, args.Series);
		}

		if (borderPath == null) {
			args.Graph.drawPath(path, series, args.Bounds);
		} else {
			args.Graph.fillPath(path, series, args.Bounds);
			args.Graph.strokePath(borderPath, series, args.Series.getBorderColor());
		}
	}

	@Override
	protected void drawIcon(final Canvas canvas, final Rect rect, final ChartPointAttributes attributes) {
		drawIconInternal(canvas, rect, attributes, m_iconPaint, false);
	}
}
