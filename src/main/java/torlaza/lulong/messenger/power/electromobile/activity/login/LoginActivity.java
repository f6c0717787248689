/*
 * Hosts the login and register fragments in one container and keeps them in the shared static
 * array so other code can reach them. bindView either creates both fragments and loads them
 * together as root fragments, showing the one at lastPosition, or reuses the instances the
 * fragment manager already holds when a LoginFragment is found. onDestroy clears only the slots
 * whose fragments are attached to this activity, so entries written by another LoginActivity
 * instance stay in place. The close button finishes the activity.
 */
package torlaza.lulong.messenger.power.electromobile.activity.login;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.base.SupportFragment;
import torlaza.lulong.messenger.power.electromobile.fragment.login.LoginFragment;
import torlaza.lulong.messenger.power.electromobile.fragment.register.RegisterFragment;

public class LoginActivity extends BaseActivity {

    /**
     * This is static, so the slots are shared; they are overwritten on every bindView and cleared
     * when the activity that owns them is destroyed.
     * Index FIRST holds login and SECOND holds register.
     */
    public static SupportFragment[] fragments = new SupportFragment[2];

    private static final int FIRST = 0;
    private static final int SECOND = 1;

    /**
     * Index passed to loadMultipleRootFragment as the fragment to show first; nothing in this
     * class changes it, so login is shown.
     */
    private int lastPosition = 0;

    @Override
    public int getContentLayout() {
        return R.layout.electro_activity_login;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void bindView(View mRootView, Bundle savedInstanceState) {
        // An existing LoginFragment means the fragments are already in the manager, so both roots
        // are loaded only when none is found.
        SupportFragment firstFragment = findFragment(LoginFragment.class);
        if (firstFragment == null) {
            fragments[FIRST] = LoginFragment.newInstance();
            fragments[SECOND] = RegisterFragment.newInstance();

            getSupportDelegate().loadMultipleRootFragment(R.id.login_container_fl,lastPosition,
                    fragments[FIRST],
                    fragments[SECOND]);

        } else {
            fragments[FIRST]  = firstFragment;
            // Register is looked up on its own, so its slot is null if the manager holds no
            // RegisterFragment.
            fragments[SECOND] = findFragment(RegisterFragment.class);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showFaild() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void onRetry() {

    }

    @OnClick(R.id.login_finish)
    public void finishCurrentPage(){
        finish();
    }

    @Override
    protected void onDestroy() {
        for (int i = 0; i < fragments.length; i++) {
            // The owner check matters because the array is static: a newer LoginActivity may
            // already have stored its own fragments, and those must not be wiped.
            if (fragments[i] != null && fragments[i].getActivity() == this) {
                fragments[i] = null;
            }
        }
        super.onDestroy();
    }

}
