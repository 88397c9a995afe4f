/*
 * Draws series in 3D through the area and checks pixels to show what depth adds: faces that are
 * white in 2D, shapes chosen per series or per point, and cones or pyramids that narrow across a
 * whole stack. Faces are matched by colour shade rather than exact value, because 3D faces are
 * shaded. Pixel positions assume the 220-pixel bitmap and 10..210 plot of the jobs test's draw.
 */
package com.soldario.aiCharts;

import static com.soldario.aiCharts.ChartJobsTest.draw;
import static com.soldario.aiCharts.ChartJobsTest.series;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.soldario.aiCharts.Base.ChartArea;
import com.soldario.aiCharts.Base.ChartSeries;
import com.soldario.aiCharts.Base.ChartType;
import com.soldario.aiCharts.Enums.Shape3D;
import com.soldario.aiCharts.Types.ChartSplineType;
import com.soldario.aiCharts.Types.ChartStackedAreaType;
import com.soldario.aiCharts.Types.ChartStackedBarType;
import com.soldario.aiCharts.Types.ChartStackedColumnType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 3D shapes drawn through the area onto a bitmap, plot 10..210 in 2D. */
@RunWith(RobolectricTestRunner.class)
public class Chart3DTest {

	private static final int RED = Color.RED, BLUE = Color.BLUE;

	/** Whether the pixel is the colour, shaded or not. */
	private static boolean isShadeOf(final int pixel, final int color) {
		// Matches an opaque pixel whose channels are zero exactly where the colour's are, so a
		// darker red still counts but any blue or green in it does not.
		return Color.alpha(pixel) == 255 && (Color.red(color) == 0) == (Color.red(pixel) == 0) && (Color.green(color) == 0) == (Color.green(pixel) == 0)
				&& (Color.blue(color) == 0) == (Color.blue(pixel) == 0);
	}

	/** Asserts that the pixel is white in 2D and a shade of the colour in 3D of the given depth. */
	private static void assertInDepth(final ChartArea area, final float depth, final int x, final int y, final int color) {
		// Draws the same area twice: first in 2D to show the pixel is empty, then in 3D with the
		// given depth. The area is left in 3D afterwards.
		area.set3D(false);
		assertEquals(Color.WHITE, draw(area).getPixel(x, y));
		area.set3D(true);
		area.setDepth(depth);
		final int pixel = draw(area).getPixel(x, y);
		assertTrue(Integer.toHexString(pixel), isShadeOf(pixel, color));
	}

	/** Counts the pixels of a shade of the colour in row y, or in column x when vertical. */
	private static int extent(final Bitmap bitmap, final int at, final boolean vertical, final int color) {
		int count = 0;
		// Loops up to the width in both directions, which covers a whole column only because the
		// drawn bitmap is square.
		for (int i = 0; i < bitmap.getWidth(); ++i) {
			count += isShadeOf(vertical ? bitmap.getPixel(at, i) : bitmap.getPixel(i, at), color) ? 1 : 0;
		}
		return count;
	}

	/** Draws two stacked series of the type at one X as the shape, in 3D of depth 40. */
	private static Bitmap stackOf(final ChartType first, final ChartType second, final Shape3D shape) {
		final ChartArea area = new ChartArea();
		area.set3D(true);
		area.setDepth(40);
		// The column type's SHAPE_3D constant is also set on bar series; the first series is red
		// at the bottom of the stack and the second is blue on top.
		series(area, first, RED, 0, 1).setAttribute(ChartStackedColumnType.SHAPE_3D, shape);
		series(area, second, BLUE, 0, 1).setAttribute(ChartStackedColumnType.SHAPE_3D, shape);
		return draw(area);
	}

	/**
	 * Columns at X 0 and 1 with values 1 and 2; both pixels are empty in 2D and fall on faces
	 * added by depth.
	 */
	@Test
	public void boxShowsItsTopFaceInDepth() {
		final ChartArea area = new ChartArea();
		series(area, new ChartStackedColumnType(), RED, 0, 1, 1, 2);
		assertInDepth(area, 40, 70, 105, RED);
		assertInDepth(area, 40, 105, 150, RED);
	}

	/**
	 * The point's own Cylinder overrides the series' Pyramid for that point, so its top end
	 * appears at a pixel that stays white in 2D.
	 */
	@Test
	public void cylinderOfAPointShowsItsTopEndInDepth() {
		final ChartArea area = new ChartArea();
		final ChartSeries series = series(area, new ChartStackedColumnType(), RED, 0, 1, 1, 2);
		series.setAttribute(ChartStackedColumnType.SHAPE_3D, Shape3D.Pyramid);
		series.getPoints().get(0).setAttribute(ChartStackedColumnType.SHAPE_3D, Shape3D.Cylinder);
		assertInDepth(area, 40, 65, 105, RED);
	}

	/**
	 * Widths are measured in rows near the bottom, at the red–blue joint and near the top.
	 * Narrowing through both series shows one taper over the whole stack rather than one per
	 * segment.
	 */
	@Test
	public void coneTapersOverTheWholeStack() {
		final Bitmap bitmap = stackOf(new ChartStackedColumnType(), new ChartStackedColumnType(), Shape3D.Cone);
		final int base = extent(bitmap, 200, false, RED), joint = extent(bitmap, 125, false, RED), top = extent(bitmap, 45, false, BLUE);
		assertTrue(base + " > " + joint + " > " + top + " > 0", base > joint && joint > top && top > 0);
	}

	/**
	 * The same taper for horizontal bars, measured in columns from left to right.
	 */
	@Test
	public void pyramidOfBarsTapersToTheRight() {
		final Bitmap bitmap = stackOf(new ChartStackedBarType(), new ChartStackedBarType(), Shape3D.Pyramid);
		final int base = extent(bitmap, 15, true, RED), joint = extent(bitmap, 95, true, RED), top = extent(bitmap, 180, true, BLUE);
		assertTrue(base + " > " + joint + " > " + top + " > 0", base > joint && joint > top && top > 0);
	}

	/**
	 * A flat spline at 5 gains a ribbon in depth that covers a pixel the 2D line leaves white.
	 */
	@Test
	public void splineIsARibbonInDepth() {
		final ChartArea area = new ChartArea();
		series(area, new ChartSplineType(), RED, 0, 5, 1, 5, 2, 5);
		assertInDepth(area, 60, 100, 100, RED);
	}

	/**
	 * The stacked area of height 1 gains a band in depth, while a spline at 4 sets the Y range.
	 */
	@Test
	public void stackedAreaIsABandInDepth() {
		final ChartArea area = new ChartArea();
		series(area, new ChartStackedAreaType(), RED, 0, 1, 1, 1);
		series(area, new ChartSplineType(), BLUE, 0, 4, 1, 4);
		assertInDepth(area, 60, 100, 150, RED);
	}
}
