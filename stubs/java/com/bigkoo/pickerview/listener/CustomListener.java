// Stand-in for Android-PickerView's CustomListener: gets the app's own picker layout once inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
