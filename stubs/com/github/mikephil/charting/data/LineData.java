// Stand-in for MPAndroidChart's LineData (not served here): the data sets of a line chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets = new ArrayList<>();
    private boolean highlightEnabled = true;

    public LineData(LineDataSet... sets) {
        for (LineDataSet set : sets) dataSets.add(set);
    }

    public void addDataSet(LineDataSet set) { dataSets.add(set); }
    public List<LineDataSet> getDataSets() { return dataSets; }
    public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }
}
