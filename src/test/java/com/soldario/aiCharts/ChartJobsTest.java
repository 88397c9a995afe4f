/*
 * Draws each series type through the area onto a white 220 × 220 bitmap with the plot at 10..210
 * and checks chosen pixels and hit tests. The series and draw helpers are static so the other test
 * classes can build and render areas the same way. With one X unit spanning the plot width, pixel
 * positions follow from the data: for three points at X 0..2, each unit is 100 pixels, and X 0.5
 * lands at 60.
 */
package com.soldario.aiCharts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.soldario.aiCharts.Base.ChartArea;
import com.soldario.aiCharts.Base.ChartSeries;
import com.soldario.aiCharts.Base.ChartType;
import com.soldario.aiCharts.Enums.ChartBorderStyle;
import com.soldario.aiCharts.Types.ChartRoseType;
import com.soldario.aiCharts.Types.ChartSplineAreaType;
import com.soldario.aiCharts.Types.ChartSplineType;
import com.soldario.aiCharts.Types.ChartStackedArea100Type;
import com.soldario.aiCharts.Types.ChartStackedAreaType;
import com.soldario.aiCharts.Types.ChartStackedBar100Type;
import com.soldario.aiCharts.Types.ChartStackedBarType;
import com.soldario.aiCharts.Types.ChartStackedColumn100Type;
import com.soldario.aiCharts.Types.ChartStackedColumnType;
import com.soldario.aiCharts.Types.ChartStackedLine100Type;
import com.soldario.aiCharts.Types.ChartStackedLineType;
import com.soldario.aiCharts.Types.ChartStepAreaType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each series type drawn through the area onto a bitmap, plot 10..210 on both axes. */
@RunWith(RobolectricTestRunner.class)
public class ChartJobsTest {

	static final int RED = Color.RED, BLUE = Color.BLUE, GREEN = Color.GREEN;

	/** Adds a series of the type and colour with points given as x, y pairs. */
	public static ChartSeries series(final ChartArea area, final ChartType type, final int color, final double... xy) {
		// Values are read as x, y pairs, so an odd count throws on the missing y. No values give a
		// series with no points, which the legend test uses.
		final ChartSeries series = new ChartSeries(type);
		series.setBackColor(color);
		for (int i = 0; i < xy.length; i += 2) {
			series.addPoint(xy[i], xy[i + 1]);
		}
		// The series is added to the area only after all its points are in place.
		area.getSeries().add(series);
		return series;
	}

	/** Draws the area into the plot 10..210 of a white 220 x 220 bitmap. */
	public static Bitmap draw(final ChartArea area) {
		final Bitmap bitmap = Bitmap.createBitmap(220, 220, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		// A white fill means any pixel no series touched reads exactly WHITE.
		canvas.drawColor(Color.WHITE);
		// The 10-pixel margin around the 200-pixel plot lets pixel checks sit on the plot edges.
		area.draw(canvas, new Rect(10, 10, 210, 210));
		return bitmap;
	}

	/** Asserts that the colour fully covers a pixel within two of x, y. */
	static void assertNear(final int color, final Bitmap bitmap, final int x, final int y) {
		// Searches a 5 × 5 box for an exact colour match, which tolerates lines that fall slightly
		// off the expected pixel or have blended edges. The centre must stay at least two pixels
		// inside the bitmap, or getPixel throws.
		for (int i = x - 2; i <= x + 2; ++i) {
			for (int j = y - 2; j <= y + 2; ++j) {
				if (bitmap.getPixel(i, j) == color) {
					return;
				}
			}
		}
		throw new AssertionError("no " + Integer.toHexString(color) + " near " + x + "," + y + ": " + Integer.toHexString(bitmap.getPixel(x, y)));
	}

	@Test
	public void splineRunsThroughItsPoints() {
		final ChartArea area = new ChartArea();
		final ChartSeries series = series(area, new ChartSplineType(), RED, 0, 0, 1, 5, 2, 10, 3, 5, 4, 0);
		Bitmap bitmap = draw(area);
		assertNear(RED, bitmap, 60, 110);
		assertNear(RED, bitmap, 110, 11);
		assertNear(RED, bitmap, 160, 110);
		assertEquals(Color.WHITE, bitmap.getPixel(110, 110));

		// Tension 0 uses the full neighbour difference: the first segment's midpoint lies at 16, 197.
		series.setAttribute(ChartSplineType.TENSION, 0.f);
		bitmap = draw(area);
		assertNear(RED, bitmap, 16, 197);
	}

	@Test
	public void splineAreaWithSimpleBorderStrokesOnlyTheCurve() {
		final ChartArea area = new ChartArea();
		final ChartSeries series = series(area, new ChartSplineAreaType(), RED, 0, 5, 1, 10, 2, 0);
		series.setBorderColor(BLUE);
		series.setAttribute(ChartSplineAreaType.BORDER_STYLE, ChartBorderStyle.Simple);
		Bitmap bitmap = draw(area);
		assertNear(BLUE, bitmap, 10, 110);
		assertEquals(RED, bitmap.getPixel(10, 160));
		assertEquals(RED, bitmap.getPixel(60, 150));

		series.setAttribute(ChartSplineAreaType.BORDER_STYLE, ChartBorderStyle.SameAsFill);
		bitmap = draw(area);
		assertEquals(BLUE, bitmap.getPixel(10, 160));
	}

	@Test
	public void stepAreaTurnsTheInversedCornerAndHitsAsOneSeries() {
		final ChartArea area = new ChartArea();
		area.setRegionEnabled(true);
		final ChartSeries series = series(area, new ChartStepAreaType(), RED, 0, 2, 1, 6, 2, 4);
		Bitmap bitmap = draw(area);
		assertEquals(Color.WHITE, bitmap.getPixel(60, 120));
		assertEquals(RED, bitmap.getPixel(60, 180));
		assertSame(series, area.hitTest(60, 180));
		assertSame(series, area.hitTest(160, 100));

		series.setAttribute(ChartStepAreaType.INVERSED, true);
		bitmap = draw(area);
		assertEquals(RED, bitmap.getPixel(60, 120));
	}

	@Test
	public void stackedAreaLaysBandsOnEachOther() {
		final ChartArea area = new ChartArea();
		series(area, new ChartStackedAreaType(), RED, 0, 2, 1, 2, 2, 2);
		series(area, new ChartStackedAreaType(), BLUE, 0, 3, 1, 3, 2, 3);
		final Bitmap bitmap = draw(area);
		assertEquals(RED, bitmap.getPixel(110, 170));
		assertEquals(BLUE, bitmap.getPixel(110, 50));
	}

	@Test
	public void stackedArea100ReachesTheTop() {
		final ChartArea area = new ChartArea();
		series(area, new ChartStackedArea100Type(), RED, 0, 1, 1, 1, 2, 1);
		series(area, new ChartStackedArea100Type(), BLUE, 0, 3, 1, 3, 2, 3);
		final Bitmap bitmap = draw(area);
		assertEquals(RED, bitmap.getPixel(110, 190));
		assertEquals(BLUE, bitmap.getPixel(110, 11));
	}

	@Test
	public void stackedColumnsStackAndGroupsStandSideBySide() {
		final ChartArea area = new ChartArea();
		series(area, new ChartStackedColumnType(), RED, 0, 2);
		series(area, new ChartStackedColumnType(), BLUE, 0, 3);
		series(area, new ChartStackedColumnType(), GREEN, 0, 4).setAttribute(ChartStackedColumnType.STACK_GROUP, "other");
		final Bitmap bitmap = draw(area);
		assertEquals(RED, bitmap.getPixel(70, 170));
		assertEquals(BLUE, bitmap.getPixel(70, 70));
		assertEquals(GREEN, bitmap.getPixel(150, 170));
		assertEquals(Color.WHITE, bitmap.getPixel(150, 40));
		assertEquals(Color.WHITE, bitmap.getPixel(20, 170));
	}

	@Test
	public void stackedColumn100ReachesTheTop() {
		final ChartArea area = new ChartArea();
		series(area, new ChartStackedColumn100Type(), RED, 0, 1);
		series(area, new ChartStackedColumn100Type(), BLUE, 0, 3);
		final Bitmap bitmap = draw(area);
		assertEquals(RED, bitmap.getPixel(110, 190));
		assertEquals(BLUE, bitmap.getPixel(110, 11));
	}

	@Test
	public void stackedBarRunsHorizontally() {
		final ChartArea area = new ChartArea();
		series(area, new ChartStackedBarType(), RED, 0, 2);
		series(area, new ChartStackedBarType(), BLUE, 0, 3);
		final Bitmap bitmap = draw(area);
		assertEquals(RED, bitmap.getPixel(50, 110));
		assertEquals(BLUE, bitmap.getPixel(150, 110));
		assertEquals(Color.WHITE, bitmap.getPixel(110, 20));
	}

	@Test
	public void stackedBar100ReachesTheRight() {
		final ChartArea area = new ChartArea();
		series(area, new ChartStackedBar100Type(), RED, 0, 1);
		series(area, new ChartStackedBar100Type(), BLUE, 0, 3);
		final Bitmap bitmap = draw(area);
		assertEquals(RED, bitmap.getPixel(30, 110));
		assertEquals(BLUE, bitmap.getPixel(208, 110));
	}

	@Test
	public void stackedLineRunsThroughStackedValues() {
		final ChartArea area = new ChartArea();
		series(area, new ChartStackedLineType(), RED, 0, 2, 1, 2, 2, 2);
		final ChartSeries top = series(area, new ChartStackedLineType(), BLUE, 0, 1, 1, 3, 2, 1);
		final Bitmap bitmap = draw(area);
		assertNear(RED, bitmap, 60, 130);
		assertNear(BLUE, bitmap, 60, 50);
		assertEquals("StackedLine", top.getType().getName());
	}

	@Test
	public void stackedLine100RunsThroughPercentValues() {
		final ChartArea area = new ChartArea();
		final ChartSeries bottom = series(area, new ChartStackedLine100Type(), RED, 0, 1, 1, 1, 2, 1);
		series(area, new ChartStackedLine100Type(), BLUE, 0, 3, 1, 3, 2, 3);
		final Bitmap bitmap = draw(area);
		assertNear(RED, bitmap, 60, 160);
		assertEquals("StackedLine100", bottom.getType().getName());
	}

	@Test
	public void roseWedgesGrowWithY() {
		final ChartArea area = new ChartArea();
		series(area, new ChartRoseType(), RED, 0, 2, 1, 4, 2, 6, 3, 8);
		final Bitmap bitmap = draw(area);
		assertEquals(RED, bitmap.getPixel(124, 124));
		assertEquals(Color.WHITE, bitmap.getPixel(135, 135));
		assertEquals(RED, bitmap.getPixel(170, 50));
		assertEquals(Color.WHITE, bitmap.getPixel(170, 170));
	}

	@Test
	public void hitTestGivesThePointUnderAPixel() {
		final ChartArea area = new ChartArea();
		area.setRegionEnabled(true);
		final ChartSeries columns = series(area, new ChartStackedColumnType(), RED, 0, 2, 1, 3);
		final ChartSeries spline = series(area, new ChartSplineType(), BLUE, 0, 1, 1, 1.5);
		draw(area);
		assertSame(columns.getPoints().get(1), area.hitTest(160, 80));
		assertSame(spline.getPoints().get(1), area.hitTest(160, 112));
		assertSame(null, area.hitTest(110, 50));
	}

	@Test
	public void legendIconIsALineOrABox() {
		final Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		final ChartArea area = new ChartArea();
		series(area, new ChartSplineType(), RED).drawIcon(canvas, new Rect(0, 0, 20, 20));
		series(area, new ChartStackedColumnType(), BLUE).drawIcon(canvas, new Rect(20, 0, 40, 20));
		assertEquals(RED, bitmap.getPixel(10, 10));
		assertNotEquals(RED, bitmap.getPixel(10, 2));
		assertEquals(BLUE, bitmap.getPixel(30, 2));
		assertEquals(BLUE, bitmap.getPixel(30, 10));
	}
}
