/*
 * Assigns MessageActivity's four @BindView fields from the inflated view and clears them again in
 * unbind. Each lookup uses findRequiredViewAsType, which fails with an exception when an ID is
 * absent or the view has another type; the string argument names the field for that message.
 */
package torlaza.lulong.messenger.power.mvp.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MessageActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.message_tablayout, "field 'mTabLayout'", TabLayout.class);
        target.mMessageRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_recyclerview, "field 'mMessageRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.message_swip, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling the fields drops the activity's references to its views once it is unbound.
        target.mTabLayout = null;
        target.mMessageRecyclerView = null;
        target.swipeRefreshLayout = null;
        target.toolbar = null;

        this.target = null;
    }
}
