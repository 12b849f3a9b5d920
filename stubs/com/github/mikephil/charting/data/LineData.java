// Stand-in for MPAndroidChart's LineData (not served here): the data sets of a line chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets = new ArrayList<>();

    public LineData(LineDataSet... sets) {
        for (LineDataSet set : sets) dataSets.add(set);
    }

    public void addDataSet(LineDataSet set) { dataSets.add(set); }
    public LineDataSet getDataSetByIndex(int index) { return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null; }

    public void addEntry(Entry entry, int dataSetIndex) {
        LineDataSet set = getDataSetByIndex(dataSetIndex);
        if (set != null) set.addEntry(entry);
    }

    public int getEntryCount() {
        int count = 0;
        for (LineDataSet set : dataSets) count += set.getEntryCount();
        return count;
    }

    /**
     * Does nothing; the chart recomputes its ranges from the entries on each draw.
     */
    public void notifyDataChanged() {}
    public void setHighlightEnabled(boolean enabled) {}
}
