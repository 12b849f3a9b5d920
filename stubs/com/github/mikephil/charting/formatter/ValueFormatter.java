// Stand-in for MPAndroidChart's ValueFormatter (not served here): an axis value to its label.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
