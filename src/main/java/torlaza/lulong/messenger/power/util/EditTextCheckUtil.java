package torlaza.lulong.messenger.power.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * Tells a screen whether all of its input fields have text, so it can restyle its submit
 * button. Use: new textChangeListener(button).addAllEditText(views...), then
 * setChangeListener(listener); the listener belongs to the views added just before it.
 */
public class EditTextCheckUtil {
    /**
     * The watcher created last, waiting for its listener.
     */
    private static textChangeListener sPending;

    /**
     * Gives the listener the current state at once, then on every text change.
     */
    public static void setChangeListener(IEditTextChangeListener listener) {
        if (sPending != null) {
            sPending.mListener = listener;
            sPending.notifyListener();
            sPending = null;
        }
    }

    public static class textChangeListener {
        private TextView[] mViews = new TextView[0];
        private IEditTextChangeListener mListener;

        /**
         * The callers restyle the button themselves in their listener.
         */
        public textChangeListener(View button) {
            sPending = this;
        }

        public void addAllEditText(TextView... views) {
            mViews = views;
            for (TextView view : views) {
                view.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        notifyListener();
                    }
                });
            }
        }

        private void notifyListener() {
            if (mListener == null) {
                return;
            }
            boolean all = true;
            for (TextView view : mViews) {
                if (TextUtils.isEmpty(view.getText())) {
                    all = false;
                    break;
                }
            }
            mListener.textChange(all);
        }
    }
}
