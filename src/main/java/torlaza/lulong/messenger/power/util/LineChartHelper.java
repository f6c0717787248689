package torlaza.lulong.messenger.power.util;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Fills a line chart with one line: x spans the count points (0..count-1), y spans minY..maxY.
 */
public class LineChartHelper {
    public static void initLineChart(LineChart chart, List<Entry> entries, int count, float maxY, int minY) {
        chart.getXAxis().setAxisMinimum(0);
        chart.getXAxis().setAxisMaximum(count - 1);
        chart.getAxisLeft().setAxisMinimum(minY);
        chart.getAxisLeft().setAxisMaximum(maxY);
        chart.setData(new LineData(new LineDataSet(entries, "")));
    }
}
