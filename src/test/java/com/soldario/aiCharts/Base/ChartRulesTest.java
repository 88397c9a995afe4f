/*
 * Checks the shared rules that series types rely on: which series add into a stacked value, how
 * 100% stacks turn into percentages, how side-by-side slots split the X step, how the
 * visible-index search clamps its result, and how axis ranges cover the data. Series are built
 * with the series and draw helpers of the jobs test. Offset and axis checks run a draw first.
 */
package com.soldario.aiCharts.Base;

import static com.soldario.aiCharts.ChartJobsTest.draw;
import static com.soldario.aiCharts.ChartJobsTest.series;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.soldario.aiCharts.Types.ChartRoseType;
import com.soldario.aiCharts.Types.ChartSplineType;
import com.soldario.aiCharts.Types.ChartStackedColumn100Type;
import com.soldario.aiCharts.Types.ChartStackedColumnType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The rules the series types rest on: stacking, slots, visible ranges and axis ranges. */
@RunWith(RobolectricTestRunner.class)
public class ChartRulesTest {

	/**
	 * Render args for one series in the area; the two remaining constructor arguments are passed
	 * as null.
	 */
	private static ChartRenderArgs args(final ChartArea area, final ChartSeries series) {
		return new ChartRenderArgs(area, series, null, null);
	}

	/**
	 * Only earlier series of the same type and stack group count. For the middle series at X 0,
	 * the series before it adds 2, giving 5, while the later 5, the 100% series, the "other" group
	 * and the spline are left out.
	 */
	@Test
	public void stackedValuesAddEarlierSeriesOfTheSameTypeAndGroup() {
		final ChartArea area = new ChartArea();
		series(area, new ChartStackedColumnType(), Color.RED, 0, 2, 1, 7);
		final ChartSeries middle = series(area, new ChartStackedColumnType(), Color.RED, 0, 3, 2, 4);
		series(area, new ChartStackedColumnType(), Color.RED, 0, 5);
		series(area, new ChartStackedColumn100Type(), Color.RED, 0, 100);
		final ChartSeries other = series(area, new ChartStackedColumnType(), Color.RED, 0, 6);
		other.setAttribute(ChartStackedColumnType.STACK_GROUP, "other");
		final ChartSeries spline = series(area, new ChartSplineType(), Color.RED, 0, 8);

		// out[1] receives the result as a fraction of the whole stack at that X: 5 of 2+3+5=10 is
		// 0.5, and the base 2 is 0.2.
		final double[] out = new double[2];
		final ChartPoint point = middle.getPoints().get(0);
		assertEquals(5, args(area, middle).getStackedValue(point, 0, false, out), 1e-9);
		assertEquals(0.5, out[1], 1e-9);
		assertEquals(2, args(area, middle).getStackedValue(point, 0, true, out), 1e-9);
		assertEquals(0.2, out[1], 1e-9);
		// At X 2 no earlier series has a point, so the value is the point's own 4.
		assertEquals(4, args(area, middle).getStackedValue(middle.getPoints().get(1), 0, false), 1e-9);
		assertEquals(6, args(area, other).getStackedValue(other.getPoints().get(0), 0, false), 1e-9);
		// A non-stacked spline returns its own value even when the base is requested.
		assertEquals(8, args(area, spline).getStackedValue(spline.getPoints().get(0), 0, true), 1e-9);
	}

	/**
	 * At X 0 the total is 1+3=4, so the top series ends at 100 and its base is 1/4 = 25. At X 1
	 * both values are 0, and the result is 0.
	 */
	@Test
	public void stacked100ValuesArePercentOfTheTotal() {
		final ChartArea area = new ChartArea();
		series(area, new ChartStackedColumn100Type(), Color.RED, 0, 1, 1, 0);
		final ChartSeries top = series(area, new ChartStackedColumn100Type(), Color.RED, 0, 3, 1, 0);
		assertEquals(100, args(area, top).getStackedValue(top.getPoints().get(0), 0, false), 1e-9);
		assertEquals(25, args(area, top).getStackedValue(top.getPoints().get(0), 0, true), 1e-9);
		assertEquals(0, args(area, top).getStackedValue(top.getPoints().get(1), 0, false), 1e-9);
	}

	/**
	 * The X steps among the slotted series are 2 and 4; the spline's 0.5 is not counted. The 0.8 ×
	 * 2 = 1.6 width is split into two slots of 0.8: one for the stacked group and one for the
	 * rose.
	 */
	@Test
	public void sideBySideSlotsShareEightTenthsOfTheSmallestStep() {
		final ChartArea area = new ChartArea();
		series(area, new ChartStackedColumnType(), Color.RED, 0, 1, 2, 1, 6, 1);
		final ChartSeries stacked = series(area, new ChartStackedColumnType(), Color.RED, 0, 1);
		final ChartSeries rose = series(area, new ChartRoseType(), Color.RED, 0, 1);
		series(area, new ChartSplineType(), Color.RED, 0, 1, 0.5, 1);
		draw(area);
		final DoubleRange first = args(area, stacked).getSideBySideOffset();
		final DoubleRange second = args(area, rose).getSideBySideOffset();
		assertEquals(-0.8, first.Minimum, 1e-9);
		assertEquals(0, first.Maximum, 1e-9);
		assertEquals(0, second.Minimum, 1e-9);
		assertEquals(0.8, second.Maximum, 1e-9);
	}

	/**
	 * Over X 0,1,4,5,6, the searches give the first point at or after the minimum and the last at
	 * or before the maximum. Results stay within start and end: an empty window lands on index 2,
	 * windows past either end land on 4 or 0, and an empty list returns its end of -1.
	 */
	@Test
	public void visibleRangeIsAlwaysAValidIndexWithinStartAndEnd() {
		final ChartSeries series = new ChartSeries(new ChartSplineType());
		for (final double x : new double[] {0, 1, 4, 5, 6}) {
			series.addPoint(x, 1);
		}
		final ChartType type = series.getType();
		final List<ChartPoint> points = series.getPointsCache();
		assertEquals(1, type.getVisibleFrom(points, 0.5, 4.5, 0, 4));
		assertEquals(2, type.getVisibleTo(points, 0.5, 4.5, 1, 4));
		assertEquals(2, type.getVisibleFrom(points, 2, 3, 0, 4));
		assertEquals(2, type.getVisibleTo(points, 2, 3, 2, 4));
		assertEquals(4, type.getVisibleFrom(points, 7, 8, 0, 4));
		assertEquals(4, type.getVisibleTo(points, 7, 8, 4, 4));
		assertEquals(0, type.getVisibleTo(points, -2, -1, 0, 4));
		assertEquals(-1, type.getVisibleTo(points, 0, 1, 0, -1));
	}

	/**
	 * Points are added out of X order, and the zoom 2..3 lies between X 1 and 4, so no point is
	 * visible. Only the one-point widening on each side keeps the crossing segment, and over 150
	 * red pixels in the 200-pixel plot confirm the curve crosses it.
	 */
	@Test
	public void sortedSplineZoomedBetweenPointsStillCrossesThePlot() {
		final ChartArea area = new ChartArea();
		final ChartSeries series = series(area, new ChartSplineType(), Color.RED, 5, 10, 1, 5, 4, 5, 0, 0);
		series.setAttribute(ChartSplineType.SORTED_POINTS, true);
		area.getXAxis().getScale().setZoom(2, 3);
		final Bitmap bitmap = draw(area);
		int red = 0;
		for (int x = 10; x < 210; ++x) {
			for (int y = 10; y < 210; ++y) {
				red += bitmap.getPixel(x, y) == Color.RED ? 1 : 0;
			}
		}
		assertEquals(true, red > 150);
	}

	/**
	 * The stacks reach 2+5=7 at X 1 and 4+1=5 at X 3, but the spline's 10 sets the Y maximum. The
	 * origin -1 becomes the Y minimum, and X covers 0..4 around the data at 1..3. A 100% stack
	 * always spans 0..100.
	 */
	@Test
	public void axisRangesFollowTheSeries() {
		final ChartArea area = new ChartArea();
		area.getYAxis().setOrigin(-1);
		series(area, new ChartStackedColumnType(), Color.RED, 1, 2, 3, 4);
		series(area, new ChartStackedColumnType(), Color.RED, 1, 5, 3, 1);
		series(area, new ChartSplineType(), Color.RED, 2, 10);
		draw(area);
		final ChartAxisScale x = area.getXAxis().getScale();
		final ChartAxisScale y = area.getYAxis().getScale();
		assertEquals(0, x.getVisibleMinimum(), 1e-9);
		assertEquals(4, x.getVisibleMaximum(), 1e-9);
		assertEquals(-1, y.getVisibleMinimum(), 1e-9);
		assertEquals(10, y.getVisibleMaximum(), 1e-9);

		final ChartArea percent = new ChartArea();
		series(percent, new ChartStackedColumn100Type(), Color.RED, 0, 3);
		draw(percent);
		assertEquals(0, percent.getYAxis().getScale().getVisibleMinimum(), 1e-9);
		assertEquals(100, percent.getYAxis().getScale().getVisibleMaximum(), 1e-9);
	}
}
