// Stand-in for MPAndroidChart's LineDataSet: a labelled copy of the points of one line.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
    private final List<Entry> values;
    private final String label;

    public LineDataSet(List<Entry> values, String label) {
        this.values = new ArrayList<>(values);
        this.label = label;
    }

    public List<Entry> getValues() { return values; }

    public String getLabel() { return label; }
}
