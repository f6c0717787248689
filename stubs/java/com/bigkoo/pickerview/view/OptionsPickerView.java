// Stand-in for Android-PickerView's OptionsPickerView: a dialog listing the choices by toString() as a
// single-choice list; "确定" (or returnData() for a custom layout) hands the chosen position to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final ListView list;
    private final View root;
    private final Dialog dialog;
    private final int centerColor, textSize;
    private List<T> items = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes, CustomListener custom,
                             boolean isDialog, String title, int dividerColor, int centerColor, int textSize) {
        this.context = context;
        this.listener = listener;
        this.centerColor = centerColor;
        this.textSize = textSize;
        list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setDivider(new ColorDrawable(dividerColor));
        list.setDividerHeight(1);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((ArrayAdapter) list.getAdapter()).notifyDataSetChanged(); // recolour the chosen row
            }
        });
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        // Here a custom layout sits above the list; in the library it replaces the whole picker
        // layout and must hold the wheels itself.
        if (layoutRes != 0) {
            View v = LayoutInflater.from(context).inflate(layoutRes, box, false);
            box.addView(v);
            if (custom != null) custom.customLayout(v);
        }
        box.addView(list);
        root = box;
        if (layoutRes != 0) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(box);
        } else {
            dialog = new AlertDialog.Builder(context).setTitle(title).setView(box).setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            returnData();
                        }
                    }).create();
        }
        if (!isDialog) dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setPicker(List<T> items) {
        this.items = items;
        list.setAdapter(new ArrayAdapter<T>(context, android.R.layout.simple_list_item_single_choice, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView v = (TextView) super.getView(position, convertView, parent);
                v.setTextSize(textSize);
                v.setTextColor(position == list.getCheckedItemPosition() ? centerColor : 0xFFA8A8A8);
                return v;
            }
        });
        if (!items.isEmpty()) list.setItemChecked(0, true);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the chosen position to the listener (nothing when there are no choices). */
    public void returnData() {
        int p = list.getCheckedItemPosition();
        if (listener != null && p >= 0 && p < items.size()) listener.onOptionsSelect(p, 0, 0, root);
    }
}
