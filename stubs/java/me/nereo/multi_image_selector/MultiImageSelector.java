// Stand-in for multi_image_selector's MultiImageSelector (me.nereo.multi_image_selector): builds
// the request and starts MultiImageSelectorActivity for a result.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

public class MultiImageSelector {

    private boolean single;
    private ArrayList<String> origin;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public MultiImageSelector single() {
        single = true;
        return this;
    }

    public MultiImageSelector origin(ArrayList<String> images) {
        origin = images;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(intent(activity), requestCode);
    }

    public void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent(fragment.getContext()), requestCode);
    }

    private Intent intent(Context context) {
        return new Intent(context, MultiImageSelectorActivity.class)
                .putExtra(MultiImageSelectorActivity.EXTRA_SINGLE, single)
                .putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_ORIGIN, origin);
    }
}
