/*
 * Names a typed attribute and its fallback value; attribute holders use the instance as a key.
 */
package com.soldario.aiCharts.Base;

/** Custom attribute of a series or point, with the value used where none is set. */
public final class ChartCustomAttribute<T> {

	private final String m_name;
	private final T m_defaultValue;

	private ChartCustomAttribute(final String name, final T defaultValue) {
		m_name = name;
		m_defaultValue = defaultValue;
	}

	/** Registers a new attribute of the owner class with its default value. */
	public static <T> ChartCustomAttribute<T> register(final String name, final Class<?> owner, final Class<T> type, final T defaultValue) {
		// The name is the owner's simple class name, a dot and the given name, e.g.
		// "ChartType.stack_group"; the type argument only fixes T.
		return new ChartCustomAttribute<T>(owner.getSimpleName() + "." + name, defaultValue);
	}

	/** Gets the value used where none is set. */
	public T getDefaultValue() {
		return m_defaultValue;
	}

	@Override
	public String toString() {
		return m_name;
	}
}
