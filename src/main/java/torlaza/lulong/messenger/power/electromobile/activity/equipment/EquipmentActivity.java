/*
 * Builds the equipment screen, a vertical list of messages behind a header view, spaced by a light
 * grey divider, with a toolbar back arrow that closes the screen. The base activity calls
 * initPresenter, getContentLayout and bindView. Every view callback from the contract is left
 * empty, so nothing here reacts to loading or network state.
 */
package torlaza.lulong.messenger.power.electromobile.activity.equipment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.electromobile.adapter.ElectroMessageAdapter;
import torlaza.lulong.messenger.power.electromobile.bean.Message;
import torlaza.lulong.messenger.power.helper.CommItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class EquipmentActivity extends BaseActivity<EquipmentPrenenter> implements EquipmentContract.View{

    @BindView(R.id.equipment_recycclerview)
    RecyclerView equipmentRecyclerview;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void initPresenter() {
        // The presenter receives this activity as its Context.
        mPresenter = new EquipmentPrenenter(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Twenty Message objects from the no-argument constructor fill the list, so the adapter
        // starts with twenty rows.
        List<Message> data = new ArrayList<>();
        for (int i = 0 ; i<20;i++){
            data.add(new Message());
        }
        equipmentRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        ElectroMessageAdapter mAdapter = new ElectroMessageAdapter(R.layout.equipment_recyclerview_item,data);
        // Both views are inflated with a null parent and handed to the adapter, which owns their
        // placement in the list.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty,null));
        mAdapter.setHeaderView(LayoutInflater.from(this).inflate(R.layout.equipment_recyclerview_header,null));
        // The divider colour is parsed from a hex string; 15 is passed as the divider size.
        equipmentRecyclerview.addItemDecoration(CommItemDecoration.createVertical(this, Color.parseColor("#f1f1f1"),15));
        equipmentRecyclerview.setAdapter(mAdapter);

        // The back arrow only finishes this activity, with no result set.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_equipment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showSuccess() {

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
}
