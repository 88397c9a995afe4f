package com.soldario.aiCharts.Enums;

/** Border style of an area series. */
public enum ChartBorderStyle {
	/** No separate border. */
	None,
	/** The border goes round the whole filled shape. */
	SameAsFill,
	/** Just a border along the values, without the left and right edges. */
	Simple
}
