// Stand-in for MPAndroidChart's AxisBase: the value range an axis spans.
package com.github.mikephil.charting.components;

public class AxisBase {
    private float min, max;

    public void setAxisMinimum(float min) { this.min = min; }

    public void setAxisMaximum(float max) { this.max = max; }

    public float getAxisMinimum() { return min; }

    public float getAxisMaximum() { return max; }
}
