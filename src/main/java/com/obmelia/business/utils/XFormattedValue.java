/*
 * Turns chart x-axis values into text labels from the shared xKeyNames list, which must be filled
 * before the chart draws.
 */
package com.obmelia.business.utils;

import android.content.Context;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class XFormattedValue implements IAxisValueFormatter {
    public static List<String> xKeyNames = new ArrayList<String>();

    private Context context;

    public XFormattedValue(Context context){
        this.context = context;
    }


    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // A value's share of the axis range picks the label; with range 10 and five labels, value
        // 4 gives 0.4 * 5 = index 2.
        float percent = value/axis.mAxisRange;//获取x轴的百分比宽度
        int index = (int) (xKeyNames.size()* percent);
        // Values at or past the range end, or below zero, give an index outside the list and an
        // empty label.
        if(xKeyNames.size() > index && index >= 0 ){
            return xKeyNames.get(index);
        }
        return "";
    }

}
