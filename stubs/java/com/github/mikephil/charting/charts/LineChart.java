// Stand-in for MPAndroidChart's LineChart: keeps the LineData it is given and draws each line as a
// polyline scaled to the X axis and left Y axis ranges.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import java.util.List;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF5265CE);
    }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() { return data; }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        float w = getWidth() - getPaddingLeft() - getPaddingRight(), h = getHeight() - getPaddingTop() - getPaddingBottom();
        float x0 = xAxis.getAxisMinimum(), xs = Math.max(xAxis.getAxisMaximum() - x0, 1);
        float y0 = axisLeft.getAxisMinimum(), ys = Math.max(axisLeft.getAxisMaximum() - y0, 1);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            List<Entry> points = data.getDataSetByIndex(i).getValues();
            Path path = new Path();
            for (int k = 0; k < points.size(); k++) {
                Entry e = points.get(k);
                float x = getPaddingLeft() + (e.getX() - x0) / xs * w, y = getPaddingTop() + h - (e.getY() - y0) / ys * h;
                if (k == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            canvas.drawPath(path, paint);
        }
    }
}
