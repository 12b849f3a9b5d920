// Stand-in for MPAndroidChart's PieChart (not served here): a plain View that the layouts can hold.
// The chart members the code calls join it as their callers join the build.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PieChart extends View {
    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
