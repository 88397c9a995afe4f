/*
 * Resolves colours and custom attributes through a chain of parents, e.g. point to series to
 * default.
 */
package com.soldario.aiCharts.Base;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

/** Attributes and colours of a point or series; what is not set here comes from the parent. */
public class ChartPointAttributes {

	private final ChartPointAttributes m_parent;
	private final Map<ChartCustomAttribute<?>, Object> m_attributes = new HashMap<ChartCustomAttribute<?>, Object>();
	/**
	 * Null means unset, so the getter asks the parent.
	 */
	private Integer m_backColor;
	private Integer m_borderColor;

	/** Initializes a new instance with the given parent, or none. */
	protected ChartPointAttributes(final ChartPointAttributes parent) {
		m_parent = parent;
	}

	/** Gets the attribute's own value, else the parent's, else its default. */
	@SuppressWarnings("unchecked")
	public <T> T getAttribute(final ChartCustomAttribute<T> attribute) {
		// containsKey is used rather than a null check, so a value explicitly set to null is
		// returned as null and does not fall back.
		if (m_attributes.containsKey(attribute)) {
			return (T) m_attributes.get(attribute);
		}
		return m_parent != null ? m_parent.getAttribute(attribute) : attribute.getDefaultValue();
	}

	/** Sets the attribute's own value. */
	public <T> void setAttribute(final ChartCustomAttribute<T> attribute, final T value) {
		m_attributes.put(attribute, value);
	}

	/** Gets the fill colour, which is also a line series' stroke. */
	public int getBackColor() {
		if (m_backColor != null) {
			return m_backColor;
		}
		// At the root of the chain an unset back colour is gray and an unset border is
		// transparent, so borders are invisible by default.
		return m_parent != null ? m_parent.getBackColor() : Color.GRAY;
	}

	/** Sets the fill colour. */
	public void setBackColor(final int color) {
		m_backColor = color;
	}

	/** Gets the border colour. */
	public int getBorderColor() {
		if (m_borderColor != null) {
			return m_borderColor;
		}
		return m_parent != null ? m_parent.getBorderColor() : Color.TRANSPARENT;
	}

	/** Sets the border colour. */
	public void setBorderColor(final int color) {
		m_borderColor = color;
	}
}
