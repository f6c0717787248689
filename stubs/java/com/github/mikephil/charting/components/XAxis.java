// Stand-in for MPAndroidChart's XAxis: the horizontal range of a chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
