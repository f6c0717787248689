/*
 * Lists the user's vehicles so one can be picked as default or a row removed. onResume clears the
 * list and asks the presenter for vehicles; showVehicleListResult fills it and checks the row
 * matching the VehicleId from the Intent. Tapping a row checks only that row and sends a
 * SetDefaultVehicle request. showSetDefaultResult then shows a toast, notifies ObserverManager
 * with the vehicle id at currentPos, and closes the screen. Each request's parameters come from
 * Node.getRequestParams, given an action name, a map and the saved userToken preference.
 */
package torlaza.lulong.messenger.power.electromobile.activity.defaultvehicle;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.electromobile.adapter.ManagerAdapter;
import torlaza.lulong.messenger.power.electromobile.bean.DefaultSetting;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleInfo;
import torlaza.lulong.messenger.power.electromobile.message.ObserverManager;
import torlaza.lulong.messenger.power.electromobile.net.Node;
import torlaza.lulong.messenger.power.util.PrefsUtils;
import torlaza.lulong.messenger.power.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultVehicleManagerActivity extends BaseActivity<DefaultVehicleManagerPrenenter> implements DefaultVehicleManagerContract.View {

    @BindView(R.id.manager_recycclerview)
    RecyclerView managerRecyclerview;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Backing list handed to the adapter through setNewData. Check states live on its items, and
     * every click handler indexes it by adapter position.
     */
    List<VehicleInfo.DataBean> vehicleList = new ArrayList<>();
    private ManagerAdapter adapter;
    private String vehicleId;
    /**
     * Row last sent as the new default; -1 until a row is tapped, and read by showSetDefaultResult
     * to find the vehicle id.
     */
    private int currentPos = -1;

    @Override
    public void initData() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_manager;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new DefaultVehicleManagerPrenenter(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // Id of the current default from the caller, used later to pre-check its row.
        vehicleId = getIntent().getStringExtra("VehicleId");
        adapter = new ManagerAdapter();
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false);
        // Shown while the list is empty, including the time between onResume clearing it and the
        // response arriving.
        adapter.setEmptyView(emptyView);
        managerRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        managerRecyclerview.setAdapter(adapter);
        adapter.setNewData(vehicleList);

        // Handles taps on two child views inside a row: the checkbox and the delete button.
        managerRecyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.manager_item_checkbox) {
                    CheckBox checkBox = (CheckBox) view;
                    // Whatever the prior state, the tapped checkbox ends checked. The loop below
                    // then unchecks every other item, leaving exactly one checked. This path
                    // changes only local state and sends no request.
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(true);
                        vehicleList.get(position).setChecked(true);
                    } else {
                        checkBox.setChecked(true);
                        vehicleList.get(position).setChecked(true);
                    }
                    for (int i = 0; i < vehicleList.size(); i++) {
                        if (i != position) {
                            vehicleList.get(i).setChecked(false);
                        }
                    }
                    // Passing the same list again makes the adapter redraw each row from its
                    // item's checked flag.
                    adapter.setNewData(vehicleList);

                } else if (view.getId() == R.id.manager_item_del) {
                    // Asks for confirmation. On yes the row is removed only from the local list
                    // and no request is sent.
                    AlertDialog.Builder builder = new AlertDialog.Builder(DefaultVehicleManagerActivity.this);
                    builder.create();
                    builder.setMessage("是否删除该项?");
                    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            vehicleList.remove(position);
                            adapter.notifyItemRemoved(position);
                            dialog.dismiss();
                        }
                    }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }

            }
        });

        // A row tap makes the same single selection as the checkbox. It then sends the choice to
        // the server with the stored e-userID and records the position for the result callback.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.manager_item_checkbox);
                if (checkBox.isChecked()) {
                    checkBox.setChecked(true);
                    vehicleList.get(i).setChecked(true);
                } else {
                    checkBox.setChecked(true);
                    vehicleList.get(i).setChecked(true);
                }
                for (int k = 0; k < vehicleList.size(); k++) {

                    if (k != i) {
                        vehicleList.get(k).setChecked(false);
                    }
                }
                adapter.setNewData(vehicleList);
                String userId = PrefsUtils.getCfg(DefaultVehicleManagerActivity.this, "e-userID", "");
                // The int id is sent as text; for example, id 12 becomes "12".
                setDefault("" + vehicleList.get(i).getVehicleId(), userId);
                currentPos = i;
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Puts VehicleId and UserId into the map, which Node.getRequestParams combines with the action
     * name and the stored token before the presenter posts it.
     */
    private void setDefault(String vehicleId, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("VehicleId", vehicleId);
        map.put("UserId", userId);
        String params = Node.getRequestParams("SetDefaultVehicle", map, PrefsUtils.getCfg(this, "userToken", ""));
        mPresenter.setDefault("SetDefaultVehicle", params);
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

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first makes every return to the screen reload from scratch, with the empty view
        // shown until data arrives.
        vehicleList.clear();
        adapter.notifyDataSetChanged();
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("UserId", PrefsUtils.getCfg(this, "e-userID", ""));
        String params = Node.getRequestParams("VehicleList", map, PrefsUtils.getCfg(this, "userToken", ""));
        // Uses exchangeVehicleList rather than getVehicleList; both deliver to
        // showVehicleListResult.
        mPresenter.exchangeVehicleList("VehicleList", params);
    }

    @Override
    public void showVehicleListResult(VehicleInfo vehicleInfo) {
        // Hidden before any check, so the dialog closes even for a null body or an error code.
        hideLoadingDialog();
        if (vehicleInfo != null) {
            int code = vehicleInfo.getCode();
            String msg = vehicleInfo.getMsg();
            // Code 0 means success; any other code shows the server message as a centered toast.
            if (code == 0) {
                List<VehicleInfo.DataBean> data = vehicleInfo.getData();
                if (data != null) {
                    // Appends only when the response isn't already all present, which relies on
                    // the item's equals. An empty data list counts as contained and changes
                    // nothing.
                    if (!vehicleList.containsAll(data)) {
                        vehicleList.addAll(data);
                        for (int i = 0; i < vehicleList.size(); i++) {
                            if (!TextUtils.isEmpty(vehicleId)) {
                                // Parses the caller's id as an integer; for example, "7" checks
                                // the row whose vehicle id is 7.
                                if (vehicleList.get(i).getVehicleId() == Integer.valueOf(vehicleId)) {
                                    vehicleList.get(i).setChecked(true);
                                }
                            }
                        }
                        adapter.setNewData(vehicleList);
                    }
                }
            } else {
                ViewUtil.showToastGravityCenter(this, "" + msg, Toast.LENGTH_SHORT);
            }
        }

    }

    @Override
    public void showSetDefaultResult(DefaultSetting defaultSetting) {
        if (defaultSetting != null) {
            // Acts only on code 0; other codes leave the screen open with no message.
            if (defaultSetting.getCode() == 0) {
                String msg = defaultSetting.getMsg();
                ViewUtil.showToastGravityCenter(this, msg, Toast.LENGTH_SHORT);
                // Sends the chosen id to registered observers before closing. currentPos was set
                // by the row tap that triggered this request.
                ObserverManager.getInstance().notifyObserver("" + vehicleList.get(currentPos).getVehicleId());
                finish();
            }
        }
    }

}
