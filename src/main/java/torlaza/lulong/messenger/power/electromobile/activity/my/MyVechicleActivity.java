/*
 * Lists the signed-in user's vehicles in a pull-to-refresh list and lets the user open, add or
 * delete them. Each request is built from the user id and token saved in preferences, passed
 * through Node.getRequestParams, and sent by the presenter, which hands the parsed reply back to
 * showVehicleListResult or showDelResult. The field list is shared with the adapter and refilled
 * in place, so every change to it must be followed by an adapter notify or setNewData. A delete
 * sets delVehicleId before the request goes out, and the response handler reads it to find the row
 * to remove.
 */
package torlaza.lulong.messenger.power.electromobile.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.electromobile.activity.filing.FilingStepVehicleInfo;
import torlaza.lulong.messenger.power.electromobile.activity.filing.IncompletedActivity;
import torlaza.lulong.messenger.power.electromobile.activity.filing.ShowManagerFilingVehicleActivity;
import torlaza.lulong.messenger.power.electromobile.adapter.MyVehicleAdapter;
import torlaza.lulong.messenger.power.electromobile.bean.FilingInfo;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleInfo;
import torlaza.lulong.messenger.power.electromobile.net.Node;
import torlaza.lulong.messenger.power.util.PrefsUtils;
import torlaza.lulong.messenger.power.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyVechicleActivity extends BaseActivity<MyVehiclePrenenter> implements MyVehicleContract.View {

    @BindView(R.id.my_recycclerview)
    RecyclerView myRecyclerview;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.my_swip)
    SwipeRefreshLayout swipeRefreshLayout;

    private MyVehicleAdapter adapter;
    /**
     * Kept in a field so onWindowFocusChanged can call it directly, because
     * SwipeRefreshLayout.setRefreshing(true) only shows the spinner and does not invoke the
     * listener.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener;
    /**
     * This same list object is handed to the adapter and refilled in place on every reload.
     */
    List<VehicleInfo.DataBean> list = new ArrayList<>();
    /**
     * Id of the vehicle waiting for a delete response. showDelResult removes its row once the
     * server returns code 0.
     */
    private String delVehicleId;
    /**
     * Request code for the add-vehicle screen; onActivityResult only calls super, so the list is
     * brought up to date by the focus-driven reload instead.
     */
    private final int COMMON_ADD_VECHICLE_INFO = 10000;

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_vechicle;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MyVehiclePrenenter(this);
    }

    @Override
    public void bindView(View root, Bundle savedInstanceState) {
        adapter = new MyVehicleAdapter(R.layout.my_vehicle_recyclerview_item, list);
        // Inflated with no parent; the adapter shows this view whenever the list is empty, such as
        // before the first reply arrives.
        View empty = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false);
        TextView emptyTv = (TextView) empty.findViewById(R.id.empty_title_tv);
        emptyTv.setText("暂无车辆，请添加新车");
        adapter.setEmptyView(empty);
        myRecyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        myRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        myRecyclerview.setAdapter(adapter);
        adapter.setNewData(list);
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.YELLOW, Color.BLUE);
        onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getVehicleList();
            }

        };
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                // A vehicle code that is null or "" opens IncompletedActivity, and any other value
                // opens ShowManagerFilingVehicleActivity; both get the row's filing id under the
                // extra "id".
                if (TextUtils.isEmpty(list.get(position).getVehicleCode())) {
                    intent = new Intent(MyVechicleActivity.this, IncompletedActivity.class);
                    intent.putExtra("id", list.get(position).getFilingId());
                } else {
                    intent = new Intent(MyVechicleActivity.this, ShowManagerFilingVehicleActivity.class);
                    intent.putExtra("id", list.get(position).getFilingId());
                }
                startActivity(intent);
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                Log.i("mingguo", "onItemClick  " + list.get(position).getTerminalId());
                // Deletion is refused with a toast when the terminal id has 5 or more characters,
                // e.g. "12345"; a null, empty or 4-character id goes on to the confirm dialog.
                if (!TextUtils.isEmpty(list.get(position).getTerminalId()) && list.get(position).getTerminalId().length() >= 5) {
                    ViewUtil.showToastGravityCenter(MyVechicleActivity.this, "该车辆已绑定定位设备，无法删除", Toast.LENGTH_SHORT);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MyVechicleActivity.this);
                    builder.create();
                    builder.setMessage("是否删除该项?");
                    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            showLoadingDialog();
                            // Appending "" sends the vehicle id as a string whatever its type. The
                            // row comes from the final position parameter captured when the long
                            // press happened.
                            delVehicleId = list.get(position).getVehicleId() + "";
                            delVehicle(delVehicleId);
                            dialogInterface.dismiss();
                        }
                    }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                }
                // Returning true consumes the long press, so the item click listener does not also
                // open a detail screen.
                return true;
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showFaild() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showNoNet() {

    }

    /**
     * 获取车辆列表
     */
    private void getVehicleList() {
        // A missing saved user id or token falls back to "", and the request is still sent.
        Map<String, String> map = new HashMap<>();
        map.put("UserId", PrefsUtils.getCfg(this, "e-userID", ""));
        // The same method name is passed both into the request string and to the presenter as the
        // service call name.
        String s = Node.getRequestParams("MyVehicleList", map, PrefsUtils.getCfg(this, "userToken", ""));
        mPresenter.getVehicleList("MyVehicleList", s);
    }

    private void delVehicle(String vehicleId) {
        Map<String, String> map = new HashMap<>();
        map.put("UserId", PrefsUtils.getCfg(this, "e-userID", ""));
        map.put("VehicleId", vehicleId);
        String s = Node.getRequestParams("DeleteVehicle", map, PrefsUtils.getCfg(this, "userToken", ""));
        mPresenter.del("DeleteVehicle", s);
    }

    @OnClick(R.id.my_vehicle_add_iv)
    public void addVehicle() {
        Intent intent = new Intent(this, FilingStepVehicleInfo.class);
        startActivityForResult(intent, COMMON_ADD_VECHICLE_INFO);
    }

    /**
     * Created when the activity is constructed on the main thread, so posted runnables run on the
     * main thread and may touch views.
     */
    Handler mHandler = new Handler();

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on each focus gain, not just the first: after returning from a detail or add
        // screen, or after the delete dialog closes, the list reloads again.
        if (hasFocus) {
            // The 100 ms delay lets the layout settle before the spinner is shown.
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                    onRefreshListener.onRefresh();
                }
            }, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showVehicleListResult(VehicleInfo vehicleInfo) {
        // Stops the spinner on every reply, including a null one.
        swipeRefreshLayout.setRefreshing(false);
        if (vehicleInfo != null) {
            int code = vehicleInfo.getCode();
            String msg = vehicleInfo.getMsg();
            if (code == 0) {
                List<VehicleInfo.DataBean> data = vehicleInfo.getData();
                // A null data list leaves the current rows in place; an empty list clears them and
                // the empty view appears.
                if (data != null) {
                    list.clear();
                    list.addAll(data);
                    adapter.setNewData(list);
                }
            } else {
                // Appending "" makes a null message show as the text "null" instead of failing.
                ViewUtil.showToastGravityCenter(this, msg + "", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void showDelResult(FilingInfo filingInfo) {
        // Closes the loading dialog opened in the confirm button handler before the reply is
        // checked.
        hideLoadingDialog();
        if (filingInfo != null) {
            int code = filingInfo.getCode();
            if (code == 0) {
                // Removes by vehicle id, so a reload or reorder between confirming the delete and
                // receiving the response does not change which row is removed.
                for (int i = 0; i < list.size(); i++) {
                    // delVehicleId is compared as a string because the id was sent as vehicleId +
                    // "", so the same conversion is used here.
                    if (delVehicleId != null && delVehicleId.equals(list.get(i).getVehicleId() + "")) {
                        list.remove(i);
                        // notifyItemRemoved(i) updates only the removed row, so the other rows
                        // keep their state and the removal animates.
                        adapter.notifyItemRemoved(i);
                        break;
                    }
                }
            } else {
                ViewUtil.showToastGravityCenter(MyVechicleActivity.this, filingInfo.getMsg() + "", Toast.LENGTH_SHORT);
            }
        }
    }
}
