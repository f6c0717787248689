/*
 * Lists the user's wristbands in a vertical RecyclerView whose adapter shows an empty-state layout
 * when it holds no items. getContentLayout supplies the layout id, and bindView wires the list.
 * bindView needs the annotated fields already bound, because it uses myRecyclerview directly. The
 * load-state callbacks, onRetry and initData have empty bodies here.
 */
package torlaza.lulong.messenger.power.wristbands.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.wristbands.adapter.MyWristbandsAdapter;

public class MyWristbandsActivity extends BaseActivity<MyWristbandsPrenenter> implements MyWristbandsContract.View {

    @BindView(R.id.my_wristbands_recycclerview)
    RecyclerView myRecyclerview;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * A new adapter is created on each bindView call and set on the RecyclerView in the same call.
     */
    private MyWristbandsAdapter adapter;

    @Override
    protected void initPresenter() {
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_my_wristbands;
    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void showFaild() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View v, @Nullable Bundle savedInstanceState) {
        adapter = new MyWristbandsAdapter();
        // The empty view is inflated with a null parent and attachToRoot false, so it is not
        // attached anywhere until the adapter places it, and its root layout params are not
        // resolved against a parent.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false));
        myRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        myRecyclerview.setAdapter(adapter);
    }
}
