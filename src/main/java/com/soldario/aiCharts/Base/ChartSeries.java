/*
 * Holds a series' points in the order added, with a copy sorted by X that is rebuilt only after a
 * change; the series is the root of its points' attribute chain.
 */
package com.soldario.aiCharts.Base;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** A series of points drawn by one chart type. */
public class ChartSeries extends ChartPointAttributes {

	private final ChartType m_type;
	private final ChartPointDeclaration m_pointDeclaration = new ChartPointDeclaration();
	private final List<ChartPoint> m_points = new ArrayList<ChartPoint>();
	private List<ChartPoint> m_pointsCache;

	/** Initializes a new series of the type. */
	public ChartSeries(final ChartType type) {
		// No parent, so unset attributes fall back to their defaults.
		super(null);
		m_type = type;
	}

	/** Gets the series type. */
	public ChartType getType() {
		return m_type;
	}

	/** Adds a point with an X and its Y values. */
	public ChartPoint addPoint(final double x, final double... y) {
		final ChartPoint point = new ChartPoint(this, x, y);
		m_points.add(point);
		// Drops the sorted copy so the next getPointsCache includes the new point.
		m_pointsCache = null;
		return point;
	}

	/** Gets the points in the order they were added. */
	public List<ChartPoint> getPoints() {
		// A read-only view; points are only added through addPoint.
		return Collections.unmodifiableList(m_points);
	}

	/** Gets the points sorted by X. */
	public List<ChartPoint> getPointsCache() {
		if (m_pointsCache == null) {
			final List<ChartPoint> cache = new ArrayList<ChartPoint>(m_points);
			// Collections.sort is stable, so points with equal X keep the order they were added
			// in.
			Collections.sort(cache, Comparator.comparingDouble(ChartPoint::getX));
			m_pointsCache = cache;
		}
		return m_pointsCache;
	}

	/** Gets the declaration of the points' values. */
	public ChartPointDeclaration getPointDeclaration() {
		return m_pointDeclaration;
	}

	/** Draws the legend icon of the series type into the rectangle. */
	public void drawIcon(final Canvas canvas, final Rect rect) {
		m_type.drawIcon(canvas, rect, this);
	}
}
