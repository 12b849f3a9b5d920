// Stand-in for MPAndroidChart's AxisBase (not served here): nothing is drawn, so its settings are not kept.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * MPAndroidChart's AxisBase keeps these settings; here they are dropped.
 */
public abstract class AxisBase extends ComponentBase {
    public void setAxisLineColor(int color) {}
    public void setAxisLineWidth(float width) {}
    public void setAxisMinimum(float min) {}
    public void setAxisMaximum(float max) {}
    public void setDrawAxisLine(boolean enabled) {}
    public void setDrawGridLines(boolean enabled) {}
    public void setGridColor(int color) {}
    public void setGridLineWidth(float width) {}
    public void setDrawLabels(boolean enabled) {}
    public void setLabelCount(int count, boolean force) {}
    public void setValueFormatter(ValueFormatter formatter) {}
}
