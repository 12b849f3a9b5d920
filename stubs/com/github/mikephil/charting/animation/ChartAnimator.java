// Stand-in for MPAndroidChart's ChartAnimator (not served here): what a line chart hands its renderer;
// the stand-in animates nothing.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
}
