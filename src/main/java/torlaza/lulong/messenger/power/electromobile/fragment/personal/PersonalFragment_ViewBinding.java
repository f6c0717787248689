/*
 * Connects PersonalFragment's views by hand. The constructor finds the avatar and user-name views
 * by id and stores them into the fragment's fields. It then gives each clickable row a debouncing
 * listener that calls the matching fragment method. Each clicked view is kept in its own field so
 * that unbind can detach its listener and drop the reference. unbind may run only once; a second
 * call throws, because target is already cleared.
 */
package torlaza.lulong.messenger.power.electromobile.fragment.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
    protected T target;

    /**
     * One field per clicked view, held until unbind removes its listener.
     */
    private View view2131296945;
    private View view2131296958;
    private View view2131296837;
    private View view2131296950;
    private View view2131296955;
    private View view2131296944;
    private View view2131296948;
    private View view2131296659;
    private View view2131296943;
    private View view2131296941;

    @UiThread
    public PersonalFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id; the description string names the
        // field and method that needed it, for that error.
        view = Utils.findRequiredView(source, R.id.personal_avator, "field 'ivAvator' and method 'avator'");
        // The avatar is both a bound field and a click target, so it is found once and the same
        // view serves both.
        target.ivAvator = Utils.castView(view, R.id.personal_avator, "field 'ivAvator'", ImageView.class);
        view2131296945 = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a double
        // tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.avator();
            }
        });
        // tvUser has no click handler, so no view field is kept for it.
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.personal_user, "field 'tvUser'", TextView.class);
        // The local view variable is reused for each lookup, so each result is saved to its own
        // field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.personal_user_info, "method 'userInfo'");
        view2131296958 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.net_address_query_info, "method 'addressQuery'");
        view2131296837 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addressQuery();
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_my_vehicle, "method 'filingInfo'");
        view2131296950 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filingInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_report_the_loss_fl, "method 'reportTheLoss'");
        view2131296955 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reportTheLoss();
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_assruance_fl, "method 'assruance'");
        view2131296944 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.assruance();
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_equipment_pay_fl, "method 'equipmentPay'");
        view2131296948 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.equipmentPay();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_question_help_layout, "method 'loadHelpLayout'");
        view2131296659 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loadHelpLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_alarm_record, "method 'alarmRecord'");
        view2131296943 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.alarmRecord();
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_about_fl, "method 'about'");
        view2131296941 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.about();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; a second call fails at once instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the fragment's fields drops its references to the views being destroyed.
        target.ivAvator = null;
        target.tvUser = null;

        // Removing each listener lets the view release the anonymous listener, which holds target.
        view2131296945.setOnClickListener(null);
        view2131296945 = null;
        view2131296958.setOnClickListener(null);
        view2131296958 = null;
        view2131296837.setOnClickListener(null);
        view2131296837 = null;
        view2131296950.setOnClickListener(null);
        view2131296950 = null;
        view2131296955.setOnClickListener(null);
        view2131296955 = null;
        view2131296944.setOnClickListener(null);
        view2131296944 = null;
        view2131296948.setOnClickListener(null);
        view2131296948 = null;
        view2131296659.setOnClickListener(null);
        view2131296659 = null;
        view2131296943.setOnClickListener(null);
        view2131296943 = null;
        view2131296941.setOnClickListener(null);
        view2131296941 = null;

        // Set last, marking the binding as cleared for the check at the top.
        this.target = null;
    }
}
