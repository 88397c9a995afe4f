/*
 * Builds one sample chart of two stacked column series with a spline over them, draws it onto a
 * white 640 × 400 bitmap, and writes a PNG file. Six points run along X 0..5 for each series, and
 * the test passes as long as drawing and writing do not throw.
 */
package com.soldario.aiCharts;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.soldario.aiCharts.Base.ChartArea;
import com.soldario.aiCharts.Base.ChartSeries;
import com.soldario.aiCharts.Types.ChartSplineType;
import com.soldario.aiCharts.Types.ChartStackedColumnType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The example: two stacked column series and a spline, drawn to target/chart-example.png. */
@RunWith(RobolectricTestRunner.class)
public class ChartExample {

	@Test
	public void drawExample() throws Exception {
		final ChartArea area = new ChartArea();
		final ChartSeries fuel = new ChartSeries(new ChartStackedColumnType());
		final ChartSeries service = new ChartSeries(new ChartStackedColumnType());
		final ChartSeries distance = new ChartSeries(new ChartSplineType());
		fuel.setBackColor(Color.rgb(60, 120, 200));
		service.setBackColor(Color.rgb(240, 160, 40));
		distance.setBackColor(Color.rgb(200, 40, 40));
		final double[] fuelCosts = {40, 55, 35, 60, 50, 45};
		final double[] serviceCosts = {10, 0, 25, 5, 30, 15};
		for (int month = 0; month < fuelCosts.length; ++month) {
			fuel.addPoint(month, fuelCosts[month]);
			service.addPoint(month, serviceCosts[month]);
			// The spline value for each month is fuel plus half of service: for example, month 2
			// gives 35 + 25/2 = 47.5.
			distance.addPoint(month, fuelCosts[month] + serviceCosts[month] / 2);
		}
		area.getSeries().add(fuel);
		area.getSeries().add(service);
		area.getSeries().add(distance);

		final Bitmap bitmap = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		// Leaves a 20-pixel margin on every side of the plot.
		area.draw(canvas, new Rect(20, 20, 620, 380));

		// FileOutputStream throws if the target directory does not exist.
		final File file = new File("target", "chart-example.png");
		try (FileOutputStream output = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		}
		System.out.println("Chart written to " + file.getAbsolutePath());
	}
}
