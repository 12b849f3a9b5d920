// Stand-in for MPAndroidChart's LineDataSet (not served here): the points, and the settings kept; the
// line, its width and colour and the filled area under it are what LineChart draws.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private final List<Entry> values;
    private final String label;
    private Mode mode = Mode.LINEAR;
    private boolean drawValues = true, drawCircles = true, drawCircleHole = true, drawFilled, drawHighlightIndicators = true;
    private float lineWidth = 1f, valueTextSize;
    // MPAndroidChart's default colour, a light blue, until the app sets one
    private int color = 0xFF8CEAFF, fillColor = 0xFF8CEAFF, fillAlpha = 85, circleColor;
    private float circleRadius = 8f;
    private boolean drawHorizontalHighlightIndicator = true;
    private YAxis.AxisDependency dependency = YAxis.AxisDependency.LEFT;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.label = label;
    }

    public List<Entry> getValues() { return values; }
    public int getEntryCount() { return values.size(); }
    public void addEntry(Entry entry) { values.add(entry); }
    public void setAxisDependency(YAxis.AxisDependency dependency) { this.dependency = dependency; }
    public void setCircleColor(int color) { circleColor = color; }
    public void setCircleRadius(float radius) { circleRadius = radius; }
    public void setDrawHorizontalHighlightIndicator(boolean enabled) { drawHorizontalHighlightIndicator = enabled; }
    /**
     * Stored but unused: the chart draws straight segments for every mode and no circles, values
     * or highlights.
     */
    public void setMode(Mode mode) { this.mode = mode; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
    public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }
    public void setLineWidth(float width) { lineWidth = width; }
    public void setValueTextSize(float size) { valueTextSize = size; }
    public void setColor(int color) { this.color = color; }
    public void setFillColor(int color) { fillColor = color; }
    public void setFillAlpha(int alpha) { fillAlpha = alpha; }
    public void setDrawFilled(boolean enabled) { drawFilled = enabled; }
    public void setDrawHighlightIndicators(boolean enabled) { drawHighlightIndicators = enabled; }
    public int getColor() { return color; }
    public float getLineWidth() { return lineWidth; }
    public boolean isDrawFilledEnabled() { return drawFilled; }
    public int getFillColor() { return fillColor; }
    public int getFillAlpha() { return fillAlpha; }
}
