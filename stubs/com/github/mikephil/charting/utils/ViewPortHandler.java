// Stand-in for MPAndroidChart's ViewPortHandler (not served here): the offsets of the drawing area
// inside the chart.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;

    public void restrainViewPort(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }

    public float offsetLeft() { return offsetLeft; }
    public float offsetTop() { return offsetTop; }
    public float offsetRight() { return offsetRight; }
    public float offsetBottom() { return offsetBottom; }
}
