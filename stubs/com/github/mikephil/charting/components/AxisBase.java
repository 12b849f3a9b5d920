// Stand-in for MPAndroidChart's AxisBase (not served here): the settings kept, nothing drawn.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected int axisLineColor, gridColor, labelCount;
    protected float axisLineWidth, gridLineWidth, axisMinimum, axisMaximum;
    protected boolean drawAxisLine = true, drawGridLines = true, drawLabels = true, forceLabels;
    protected ValueFormatter valueFormatter;

    public void setAxisLineColor(int color) { axisLineColor = color; }
    public void setAxisLineWidth(float width) { axisLineWidth = width; }
    public void setAxisMinimum(float min) { axisMinimum = min; }
    public void setAxisMaximum(float max) { axisMaximum = max; }
    public float getAxisMinimum() { return axisMinimum; }
    public float getAxisMaximum() { return axisMaximum; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public void setGridColor(int color) { gridColor = color; }
    public void setGridLineWidth(float width) { gridLineWidth = width; }
    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }
    public void setLabelCount(int count, boolean force) { labelCount = count; forceLabels = force; }
    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
    public ValueFormatter getValueFormatter() { return valueFormatter; }
}
