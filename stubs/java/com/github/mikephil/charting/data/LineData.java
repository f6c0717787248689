// Stand-in for MPAndroidChart's LineData: the lines a LineChart draws.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> sets;

    public LineData(LineDataSet... sets) {
        this.sets = Arrays.asList(sets);
    }

    public LineDataSet getDataSetByIndex(int index) { return sets.get(index); }

    public int getDataSetCount() { return sets.size(); }
}
