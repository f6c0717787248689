// Stand-in for Android-PickerView's TimePickerView: a dialog of number wheels for the fields setType
// shows, kept inside the range; "确定" hands the date to the listener (hidden fields take their lowest value).
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Unlike the library's own wheel views, the wheels here are platform NumberPicker widgets inside
 * an AlertDialog.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final boolean[] type;
    private final Calendar min, max, picked = Calendar.getInstance();
    private final AlertDialog dialog;

    public TimePickerView(Context context, final OnTimeSelectListener listener, boolean[] type,
                          Calendar start, Calendar end, Calendar date) {
        this.type = type;
        min = start != null ? start : new GregorianCalendar(1900, 0, 1);
        max = end != null ? end : new GregorianCalendar(2100, 11, 31, 23, 59, 59);
        Calendar d = date != null ? date : Calendar.getInstance();
        final LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 6; i++) {
            wheels[i] = new NumberPicker(context);
            set(wheels[i], 0, 9999, d.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    update();
                }
            });
            if (type[i]) row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        update();
        dialog = new AlertDialog.Builder(context).setView(row).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        listener.onTimeSelect(picked.getTime(), row);
                    }
                }).create();
    }

    /** Narrows every wheel to what the range allows given the wheels before it, and rebuilds the date. */
    private void update() {
        picked.clear();
        boolean atMin = true, atMax = true;
        for (int i = 0; i < 6; i++) {
            int f = FIELDS[i], off = i == 1 ? 1 : 0;
            int lo = atMin ? min.get(f) : picked.getActualMinimum(f);
            int hi = atMax ? max.get(f) : picked.getActualMaximum(f);
            int v = type[i] ? Math.max(lo, Math.min(hi, wheels[i].getValue() - off)) : lo;
            set(wheels[i], lo + off, hi + off, v + off);
            picked.set(f, v);
            atMin &= v == min.get(f);
            atMax &= v == max.get(f);
        }
    }

    private static void set(NumberPicker w, int lo, int hi, int v) {
        w.setMinValue(0);
        w.setMaxValue(hi);
        w.setMinValue(lo);
        w.setValue(v);
    }

    public void show() {
        dialog.show();
    }
}
