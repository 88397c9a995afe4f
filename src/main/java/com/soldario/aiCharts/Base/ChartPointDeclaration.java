package com.soldario.aiCharts.Base;

/** Declares how the values of a series' points are read. */
public class ChartPointDeclaration {

	/** Index of the Y value that is plotted. */
	public int YValueIndex;
}
