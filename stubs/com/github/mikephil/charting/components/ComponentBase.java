// Stand-in for MPAndroidChart (not served here): a chart part that can be switched off, with its text
// colour and size kept.
package com.github.mikephil.charting.components;

public class ComponentBase {
    private boolean enabled = true;
    protected int textColor;
    protected float textSize;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextSize(float size) {
        // MPAndroidChart clamps to 6–24 dp.
        textSize = size;
    }
}
