// Stand-in for MPAndroidChart's AxisBase: the axis handed to an IAxisValueFormatter, with the
// span of values it covers (mAxisRange).
package com.github.mikephil.charting.components;

public class AxisBase {
    public float mAxisRange = 0f;
}
