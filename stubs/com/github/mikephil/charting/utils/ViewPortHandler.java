// Stand-in for MPAndroidChart's ViewPortHandler (not served here): what a line chart hands its
// renderer; the stand-in chart draws nothing, so it keeps no drawing area.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
