// Stand-in for multi_image_selector's MultiImageSelectorActivity (me.nereo.multi_image_selector):
// lists the device's pictures (MediaStore, newest first) by path; the user picks one, or up to 9
// and taps 完成; the paths come back as the String list extra EXTRA_RESULT.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class MultiImageSelectorActivity extends Activity {

    public static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_SINGLE = "single";
    static final String EXTRA_ORIGIN = "origin";
    private static final int MAX_COUNT = 9;

    private final ArrayList<String> paths = new ArrayList<>();
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean single = getIntent().getBooleanExtra(EXTRA_SINGLE, false);
        ArrayList<String> origin = getIntent().getStringArrayListExtra(EXTRA_ORIGIN);
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        if (origin != null) {
            ArrayList<String> missing = new ArrayList<>(origin);
            missing.removeAll(paths);
            paths.addAll(0, missing);
        }

        list = new ListView(this);
        list.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, single ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, paths));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (single) {
            list.setOnItemClickListener((parent, view, position, id) -> finishWithSelection());
        } else {
            if (origin != null) {
                for (String path : origin) {
                    list.setItemChecked(paths.indexOf(path), true);
                }
            }
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (list.getCheckedItemCount() > MAX_COUNT) {
                    list.setItemChecked(position, false);
                    Toast.makeText(this, "最多只能选择" + MAX_COUNT + "张图片", Toast.LENGTH_SHORT).show();
                }
            });
            Button done = new Button(this);
            done.setText("完成");
            done.setOnClickListener(v -> finishWithSelection());
            root.addView(done);
        }
        setContentView(root);
    }

    private void finishWithSelection() {
        ArrayList<String> result = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < paths.size(); i++) {
            if (checked.get(i)) {
                result.add(paths.get(i));
            }
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, result));
        finish();
    }
}
