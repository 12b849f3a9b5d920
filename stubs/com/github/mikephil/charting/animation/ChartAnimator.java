// Stand-in for MPAndroidChart's ChartAnimator (not served here): the animation phases a renderer reads,
// always complete.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    public float getPhaseX() { return 1f; }
    public float getPhaseY() { return 1f; }
}
