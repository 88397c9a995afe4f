/*
 * Draws chart shapes onto a canvas, both flat and as pseudo-3D solids. Every 3D corner is
 * projected by add, which shifts a point at depth z up and to the right by half of z. fillFace is
 * the single place where a 3D face is projected, culled and shaded. The box, frustum, spline and
 * area methods only break their solids into faces and pass the solid's centre, so fillFace can
 * tell outward from inward. Paints are reused across calls, so each call sets the colour it needs
 * before drawing.
 */
package com.soldario.aiCharts.Base;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.soldario.aiCharts.Types.ChartSplineType;

/** Draws the chart types' shapes on a canvas. */
public class ChartGraphics {

	/** How far a point at depth z is shifted up and to the right, times z. */
	static final float DEPTH_SHIFT = 0.5f;

	private final Canvas m_canvas;
	/**
	 * Reused by fillPath, drawRect and the front face of drawArea3D.
	 */
	private final Paint m_fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint m_strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint m_facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	ChartGraphics(final Canvas canvas) {
		m_canvas = canvas;
		m_fillPaint.setStyle(Paint.Style.FILL);
		m_strokePaint.setStyle(Paint.Style.STROKE);
		m_strokePaint.setStrokeWidth(2);
		// A 3D face is stroked as well as filled, so that neighbouring faces leave no seam.
		m_facePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		m_facePaint.setStrokeWidth(1);
	}

	/** Fills the path within the bounds and strokes it in the border colour. */
	public void drawPath(final Path path, final ChartPointAttributes attributes, final Rect bounds) {
		fillPath(path, attributes, bounds);
		strokePath(path, attributes, attributes.getBorderColor());
	}

	/** Fills the path in the back colour, clipped to the bounds. */
	public void fillPath(final Path path, final ChartPointAttributes attributes, final Rect bounds) {
		m_canvas.save();
		// The save and restore confine the clip to this fill, so later drawing is not clipped.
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
		final int color = attributes.getBackColor();
		final float x = (left + right) / 2, y = (top + bottom) / 2, z = (front + back) / 2;
		// Only the top, right and front faces are passed, the ones that can face the viewer under
		// the up-and-right shift; fillFace still culls with the centre.
		fillFace(color, false, x, y, z, left, top, front, right, top, front, right, top, back, left, top, back);
		fillFace(color, false, x, y, z, right, top, front, right, bottom, front, right, bottom, back, right, top, back);
		fillFace(color, false, x, y, z, left, top, front, right, top, front, right, bottom, front, left, bottom, front);
	}

	/** Draws a cylinder or cone centred at x, y, z along the value axis. */
	public void drawCylinder3D(final float x, final float y, final float z, final float length, final float topRadiusX, final float topRadiusZ,
			final float baseRadiusX, final float baseRadiusZ, final boolean rotated, final ChartPointAttributes attributes) {
		// 36 sides make the ends look round.
		drawFrustum3D(x, y, z, length, topRadiusX, topRadiusZ, baseRadiusX, baseRadiusZ, rotated, attributes, 36);
	}

	/** Draws a pyramid centred at x, y, z along the value axis, with ends of the given half-sizes. */
	public void drawPyramid3D(final float x, final float y, final float z, final float length, final float topRadiusX, final float topRadiusZ,
			final float baseRadiusX, final float baseRadiusZ, final boolean rotated, final ChartPointAttributes attributes) {
		// Four sides with the half-corner turn in drawFrustum3D give a square whose edges sit at
		// the radius.
		drawFrustum3D(x, y, z, length, topRadiusX, topRadiusZ, baseRadiusX, baseRadiusZ, rotated, attributes, 4);
	}

	/** Draws the spline through the coordinates as a ribbon from depth front to depth back. */
	public void drawSpline3D(final float[] coordinates, final float tension, final float front, final float back, final int color) {
		// Path.approximate gives three floats per point (fraction along the path, x, y) within 0.5
		// px, so x and y are read at offsets 1 and 2 of each triple.
		final float[] points = new Spline().create(coordinates, tension).approximate(0.5f);
		for (int i = 4; i < points.length; i += 3) {
			final float x1 = points[i - 3], y1 = points[i - 2], x2 = points[i], y2 = points[i + 1];
			// A ribbon has no inside to cull against, so the face is two-sided and shows whichever
			// side faces the viewer.
			fillFace(color, true, 0, 0, 0, x1, y1, front, x2, y2, front, x2, y2, back, x1, y1, back);
		}
	}

	/** Draws the stacked band, four floats a point, as a solid from depth front to depth back. */
	public void drawArea3D(final float[] coordinates, final float front, final float back, final ChartPointAttributes attributes) {
		final int color = attributes.getBackColor();
		// Each point is four floats: x and y of the upper edge, then x and y of the lower edge; at
		// least one point is read for the right end.
		final int count = coordinates.length / 4;
		final float z = (front + back) / 2;
		final Path path = new Path();
		for (int i = 0; i < count; ++i) {
			final int at = i * 4;
			if (i > 0) {
				// The upper (edge 1) and lower (edge 3) surface of the segment, turned out from its middle.
				final float x = (coordinates[at - 4] + coordinates[at]) / 2;
				// The segment's centre is the average of its four edge Ys, so the upper surface
				// turns up and the lower one down.
				final float y = (coordinates[at - 3] + coordinates[at - 1] + coordinates[at + 1] + coordinates[at + 3]) / 4;
				for (int edge = 1; edge <= 3; edge += 2) {
					fillFace(color, false, x, y, z, coordinates[at - 4], coordinates[at - 4 + edge], front, coordinates[at], coordinates[at + edge], front,
							coordinates[at], coordinates[at + edge], back, coordinates[at - 4], coordinates[at - 4 + edge], back);
				}
			}
			// The front outline runs left to right along the upper edge here and back along the
			// lower edge below, closing into one polygon.
			add(path, i == 0, coordinates[at], coordinates[at + 1], front);
		}
		// The right end, turned out from a point just left of it; the front face is drawn last.
		final int last = (count - 1) * 4;
		fillFace(color, false, coordinates[last] - 1, (coordinates[last + 1] + coordinates[last + 3]) / 2, z, coordinates[last], coordinates[last + 1], front,
				coordinates[last], coordinates[last + 3], front, coordinates[last], coordinates[last + 3], back, coordinates[last], coordinates[last + 1], back);
		// Drawn after all the surfaces and end face, the flat front paints over their front edges.
		for (int i = count - 1; i >= 0; --i) {
			add(path, false, coordinates[i * 4 + 2], coordinates[i * 4 + 3], front);
		}
		path.close();
		m_fillPaint.setColor(color);
		m_canvas.drawPath(path, m_fillPaint);
	}

	/** Draws a solid with regular ends of the given sides around the value axis; the top end is up, or right when rotated. */
	private void drawFrustum3D(final float x, final float y, final float z, final float length, final float topRadiusX, final float topRadiusZ,
			final float baseRadiusX, final float baseRadiusZ, final boolean rotated, final ChartPointAttributes attributes, final int sides) {
		final int color = attributes.getBackColor();
		final float[] topEnd = new float[sides * 3], baseEnd = new float[sides * 3];
		// Corners lie at radius / cos(pi / sides) so the middles of the edges touch the radius,
		// e.g. a pyramid with radius r gets corners at plus or minus r.
		final double scale = 1 / Math.cos(Math.PI / sides);
		for (int i = 0; i < sides; ++i) {
			// The half step turns the corners off the axes, so a four-sided end is square to the
			// screen rather than a diamond.
			final double angle = (i + 0.5) * 2 * Math.PI / sides;
			final float across = (float) (Math.cos(angle) * scale), depth = (float) (Math.sin(angle) * scale);
			setEnd(topEnd, i, x, y, z, length / 2, across * topRadiusX, depth * topRadiusZ, rotated);
			setEnd(baseEnd, i, x, y, z, -length / 2, across * baseRadiusX, depth * baseRadiusZ, rotated);
		}
		for (int i = 0; i < sides; ++i) {
			final int a = i * 3, b = (i + 1) % sides * 3;
			// Side faces join corner i to corner i + 1 of both ends; the modulo closes the ring
			// with the last corner.
			fillFace(color, false, x, y, z, topEnd[a], topEnd[a + 1], topEnd[a + 2], topEnd[b], topEnd[b + 1], topEnd[b + 2],
					baseEnd[b], baseEnd[b + 1], baseEnd[b + 2], baseEnd[a], baseEnd[a + 1], baseEnd[a + 2]);
		}
		// Both ends are offered, and the centre lets fillFace keep only the end that faces the
		// viewer.
		fillFace(color, false, x, y, z, baseEnd);
		fillFace(color, false, x, y, z, topEnd);
	}

	/** Sets corner i of an end: along the value axis by offset, across it and in depth by the given amounts. */
	private static void setEnd(final float[] end, final int i, final float x, final float y, final float z, final float offset, final float across,
			final float depth, final boolean rotated) {
		// Unrotated, the value axis is vertical and the offset moves up, so Y subtracts it;
		// rotated, the offset moves right along X.
		end[i * 3] = rotated ? x + offset : x + across;
		end[i * 3 + 1] = rotated ? y + across : y - offset;
		end[i * 3 + 2] = z + depth;
	}

	/**
	 * Fills a flat face given as x, y, z corners, shaded by its normal: facing the viewer in the back
	 * colour, side and top a shade darker. A face of the solid around cx, cy, cz that turns away is
	 * not drawn; a two-sided face shows its side that faces the viewer.
	 */
	private void fillFace(final int color, final boolean twoSided, final float cx, final float cy, final float cz, final float... corners) {
		final int count = corners.length / 3;
		float nx = 0, ny = 0, nz = 0, mx = 0, my = 0, mz = 0;
		final Path path = new Path();
		for (int i = 0; i < count; ++i) {
			final int a = i * 3, b = (i + 1) % count * 3;
			// These sums give the face normal by Newell's method, which works for any number of
			// corners and either winding.
			nx += (corners[a + 1] - corners[b + 1]) * (corners[a + 2] + corners[b + 2]);
			ny += (corners[a + 2] - corners[b + 2]) * (corners[a] + corners[b]);
			nz += (corners[a] - corners[b]) * (corners[a + 1] + corners[b + 1]);
			mx += corners[a] / count;
			my += corners[a + 1] / count;
			mz += corners[a + 2] / count;
			add(path, i == 0, corners[a], corners[a + 1], corners[a + 2]);
		}
		// The sign turns the normal away from the solid's centre, so culling does not depend on
		// the order of the corners.
		float sign = (mx - cx) * nx + (my - cy) * ny + (mz - cz) * nz < 0 ? -1 : 1;
		// The outward normal dotted with (0.5, -0.5, -1), the direction toward the viewer under
		// add's shift: front, top and right faces give a positive value.
		final float facing = sign * (DEPTH_SHIFT * nx - DEPTH_SHIFT * ny - nz);
		if (facing < 0 && twoSided) {
			sign = -sign;
		} else if (facing <= 0) {
			return;
		}
		final float length = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
		// With the outward normal, a front face gives 0.6 + 0.4 = 1 (the full back colour), a top
		// face 0.6 + 0.15 = 0.75 and a right face 0.6.
		final float shade = Math.min(1, 0.6f - 0.4f * sign * nz / length - 0.15f * sign * ny / length);
		path.close();
		// Only the colour channels are scaled; alpha is kept.
		m_facePaint.setColor(Color.argb(Color.alpha(color), (int) (Color.red(color) * shade), (int) (Color.green(color) * shade),
				(int) (Color.blue(color) * shade)));
		m_canvas.drawPath(path, m_facePaint);
	}

	/** Adds the point at depth z, shifted up and to the right, to the path. */
	private static void add(final Path path, final boolean first, final float x, final float y, final float z) {
		if (first) {
			// Deeper points move up and right, e.g. z = 20 shifts a point 10 px right and 10 px
			// up.
			path.moveTo(x + z * DEPTH_SHIFT, y - z * DEPTH_SHIFT);
		} else {
			path.lineTo(x + z * DEPTH_SHIFT, y - z * DEPTH_SHIFT);
		}
	}

	/** Builds the spline path with the control points of ChartSplineType. */
	private static final class Spline extends ChartSplineType {

		Path create(final float[] coordinates, final float tension) {
			return createSpline(coordinates, tension);
		}
	}
}
