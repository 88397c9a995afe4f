package com.soldario.aiCharts.Base;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/** Draws the chart types' shapes on a canvas. */
public class ChartGraphics {

	private final Canvas m_canvas;
	private final Paint m_fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint m_strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	ChartGraphics(final Canvas canvas) {
		m_canvas = canvas;
		m_fillPaint.setStyle(Paint.Style.FILL);
		m_strokePaint.setStyle(Paint.Style.STROKE);
		m_strokePaint.setStrokeWidth(2);
	}

	/** Fills the path within the bounds and strokes it in the border colour. */
	public void drawPath(final Path path, final ChartPointAttributes attributes, final Rect bounds) {
		fillPath(path, attributes, bounds);
		strokePath(path, attributes, attributes.getBorderColor());
	}

	/** Fills the path in the back colour, clipped to the bounds. */
	public void fillPath(final Path path, final ChartPointAttributes attributes, final Rect bounds) {
		m_canvas.save();
		m_canvas.clipRect(bounds);
		m_fillPaint.setColor(attributes.getBackColor());
		m_canvas.drawPath(path, m_fillPaint);
		m_canvas.restore();
	}

	/** Strokes the path in the back colour. */
	public void strokePath(final Path path, final ChartPointAttributes attributes) {
		strokePath(path, attributes, attributes.getBackColor());
	}

	/** Strokes the path in the colour. */
	public void strokePath(final Path path, final ChartPointAttributes attributes, final int color) {
		m_strokePaint.setColor(color);
		m_canvas.drawPath(path, m_strokePaint);
	}

	/** Fills the rectangle and strokes it in the border colour. */
	public void drawRect(final RectF rect, final ChartPointAttributes attributes) {
		m_fillPaint.setColor(attributes.getBackColor());
		m_canvas.drawRect(rect, m_fillPaint);
		m_strokePaint.setColor(attributes.getBorderColor());
		m_canvas.drawRect(rect, m_strokePaint);
	}

	/** Draws a cuboid over the rectangle from depth front to depth back. */
	public void drawBox3D(final float left, final float top, final float front, final float right, final float bottom, final float back,
			final ChartPointAttributes attributes) {
	}

	/** Draws a cylinder or cone centred at x, y, z along the value axis. */
	public void drawCylinder3D(final float x, final float y, final float z, final float length, final float topRadiusX, final float topRadiusZ,
			final float baseRadiusX, final float baseRadiusZ, final boolean rotated, final ChartPointAttributes attributes) {
	}

	/** Draws a pyramid centred at x, y, z along the value axis, with ends of the given half-sizes. */
	public void drawPyramid3D(final float x, final float y, final float z, final float length, final float topRadiusX, final float topRadiusZ,
			final float baseRadiusX, final float baseRadiusZ, final boolean rotated, final ChartPointAttributes attributes) {
	}

	/** Draws the spline through the coordinates as a ribbon from depth front to depth back. */
	public void drawSpline3D(final float[] coordinates, final float tension, final float front, final float back, final int color) {
	}

	/** Draws the stacked band, four floats a point, as a solid from depth front to depth back. */
	public void drawArea3D(final float[] coordinates, final float front, final float back, final ChartPointAttributes attributes) {
	}
}
