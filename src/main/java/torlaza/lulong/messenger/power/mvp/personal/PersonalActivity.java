/*
 * Shows a read-only profile passed in through the launching intent and lets the user bind one
 * officer from a list the presenter loads. bindView fills the labels, asks the presenter for the
 * officer list and wires three click targets. The presenter answers through showPoliceList, which
 * fills mOptionsItems and builds the picker, and through showBindResult, which reports a bind. The
 * officer label's prompt text doubles as the unbound state, so the picker opens only while the
 * label still shows it. The complete-info button forwards the profile fields that are present to
 * UserInfoActivity as extras.
 */
package torlaza.lulong.messenger.power.mvp.personal;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.bean.BindPolice;
import torlaza.lulong.messenger.power.bean.Police;
import torlaza.lulong.messenger.power.bean.UserInfo;
import torlaza.lulong.messenger.power.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Both screens in this package share UserInfoPresenter and its view contract, so callbacks meant
 * for the other screen are left empty here.
 */
public class PersonalActivity extends BaseActivity<UserInfoPresenter>  implements UserInfoContract.View {

    @BindView(R.id.personal_name) TextView tvName;
    @BindView(R.id.personal_sex) TextView tvSex;
    @BindView(R.id.personal_national) TextView tvNational;
    @BindView(R.id.personal_birthday) TextView tvBirthday;
    @BindView(R.id.personal_idcard) TextView tvIDCard;
    @BindView(R.id.personal_address) TextView tvAddress;
    @BindView(R.id.personal_police) TextView tvPolice;
    @BindView(R.id.personal_date) TextView tvDate;
    @BindView(R.id.personal_phone) TextView tvPhone;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.complete_info_submit) Button btnCompleteUserInfo;
    @BindView(R.id.bind_police_fl) FrameLayout bindPoliceFL;

    /**
     * Real name of the officer last chosen in the picker; it is set on selection, before
     * confirmation, and written to the label only when a later bind result reports code "0".
     */
    private String currentPolice;

    @Override protected void initPresenter() {mPresenter = new UserInfoPresenter(this);}

    //警员选择器
    private OptionsPickerView<Police.DataBean> pvCustomOptions;
    /**
     * Backing list for the picker, filled only by showPoliceList; the selection callback reads the
     * item at the picked position straight from it.
     */
    List<Police.DataBean> mOptionsItems = new ArrayList<>();

    /**
     * Builds the picker over mOptionsItems with a custom layout whose finish and cancel views
     * drive it, and is run again each time showPoliceList adds items. Picking an item opens a
     * confirmation dialog, and confirming sends the stored token and the item's ID to the
     * presenter.
     */
    private void initPoliceWheel() {
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(final int options1, int option2, int option3, View v) {
                //返回的分别是三个级别的选中位置
               final String name = mOptionsItems.get(options1).getRealName();
                currentPolice = name;
                AlertDialog.Builder builder = new AlertDialog.Builder(PersonalActivity.this);
                builder.setMessage("您当前只能绑定一个警员，请确认是否绑定警员（"+name+")?");
                builder.create();
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The ID is read again at confirm time from the same position; an empty ID
                        // shows a toast instead of calling the presenter.
                        String ID = mOptionsItems.get(options1).getID();
                        if (!TextUtils.isEmpty(ID)) {
                            mPresenter.bindPolice(PrefsUtils.getCfg(PersonalActivity.this, "token", ""), ID);
                        } else {
                            Toast.makeText(PersonalActivity.this, "警员ID为空", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();

            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onOptionsSelect with the current position, so
                                // the confirm dialog appears only through this finish view; the
                                // picker is then closed.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only closes the picker; nothing is selected or stored.
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .isDialog(true)
                .build();
        pvCustomOptions.setPicker(mOptionsItems);
    }

    //判空然后写入界面
    private void initData(String str,TextView tv){
        // Treats null, empty and the literal text "null" in any letter case as missing and shows
        // "无" instead; for example "NULL" shows "无" while a real name shows as is.
        if (!TextUtils.isEmpty(str) && !str.equalsIgnoreCase("null")){
            tv.setText(str);
        } else {
            tv.setText("无");
        }
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
       // The officer list is requested before the profile is read, so showPoliceList can fill the
       // picker whether or not "data" is present.
       mPresenter.getPoliceList(PrefsUtils.getCfg(this, "token", ""));
        // The profile arrives as a serializable "data" extra; when it is absent every label keeps
        // its layout text.
        final UserInfo.DataBean data = (UserInfo.DataBean) getIntent().getSerializableExtra("data");
        if (data != null) {
            initData(data.getRealName(),tvName);

            //性别为空时显示无
            if (TextUtils.isEmpty(data.getSex()) || data.getSex().equalsIgnoreCase("null")){
                tvSex.setText("无");
            } else if (!TextUtils.isEmpty(data.getSex())) {
                if (data.getSex().equals("0")) {
                    tvSex.setText("男");
                } else if (data.getSex().equals("1")) {
                    tvSex.setText("女");
                }
            }
            initData(data.getNation(),tvNational);
            initData(data.getDateOfBirth(),tvBirthday);
            initData(data.getIDNumber(),tvIDCard);
            initData(data.getAddress(),tvAddress);
            initData(data.getPhone(),tvPhone);
            initData(data.getWuJianTime(),tvDate);
            // The prompt text set here marks the user as unbound; the bindPoliceFL listener
            // compares against it, so the two strings must stay identical.
            if (TextUtils.isEmpty(data.getWuJianPolice()) || data.getWuJianPolice().equalsIgnoreCase("null")){
                tvPolice.setText("点此绑定警员");
            }else {
                tvPolice.setText(data.getWuJianPolice());
            }
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {finish();
            }
        });
        btnCompleteUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalActivity.this,UserInfoActivity.class);
                //跳转到完善个人信息界面
                intent.putExtra("phone", data.getPhone());
                String name = data.getRealName();
                String sex = data.getSex();
                String national = data.getNation();
                String birthday = data.getDateOfBirth();
                String idCard = data.getIDNumber();
                String address = data.getAddress();
                if (!TextUtils.isEmpty(name) && !name.equalsIgnoreCase("null")) {
                    intent.putExtra("name", name);}
                if (!TextUtils.isEmpty(sex) && !sex.equalsIgnoreCase("null")){
                    intent.putExtra("sex", sex);}
                if (!TextUtils.isEmpty(national) && !national.equalsIgnoreCase("null")){
                    intent.putExtra("nation", national);}
                if (!TextUtils.isEmpty(birthday) && !birthday.equalsIgnoreCase("null")){
                    intent.putExtra("birth", birthday);}
                if (!TextUtils.isEmpty(idCard) && !idCard.equalsIgnoreCase("null")){
                    intent.putExtra("idNumber", idCard);}
                if (!TextUtils.isEmpty(address) && !address.equalsIgnoreCase("null")){
                    intent.putExtra("address", address);}
                startActivity(intent);
            }
        });
        bindPoliceFL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both conditions must hold: the label still shows the unbound prompt and
                // showPoliceList has built the picker. Otherwise the tap does nothing, so a bound
                // officer cannot be replaced from here.
                if (tvPolice.getText().toString().equals("点此绑定警员") && pvCustomOptions != null){
                    pvCustomOptions.show();
                }
            }
        });
    }

    @Override public int getContentLayout() {return R.layout.activity_personal;}

    /**
     * The remaining contract callbacks have no work on this screen.
     */
    @Override public void initData() {}

    @Override
    public void onRetry() {}

    @Override public void showLoading() {}

    @Override public void showFaild() {}

    @Override public void showNoNet() {}

    @Override public void showSuccess() {}

    @Override public void showUpdateUserInfoResult(UserInfo info) {}

    //展示警员列表
    @Override public void showPoliceList(Police police) {
        // Only a response with code "0" and a non-null data list is used; any other response
        // leaves the picker as it was.
        if (police != null && police.getCode().equals("0") && police.getData() != null) {
            List<Police.DataBean> p = police.getData();
            // containsAll, using DataBean's equals, skips a list that is already held, so a
            // repeated response adds no duplicates. An empty list is always contained, so it never
            // builds a picker. New items are appended and the picker is rebuilt over the grown
            // list.
            if (!mOptionsItems.containsAll(p)) {
                mOptionsItems.addAll(p);
                initPoliceWheel();
            }
        }
    }

    @Override
    public void showBindResult(BindPolice police) {
        if (police != null) {
            String code = police.getCode();
                if (!TextUtils.isEmpty(code)) {
                    // Only code "0" gives feedback; a null result, an empty code or any other code
                    // changes nothing on screen. On success the label switches to the chosen name,
                    // which also stops the picker from opening again.
                    if (code.equals("0")) {
                        Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT).show();
                        if (!TextUtils.isEmpty(currentPolice)){
                            tvPolice.setText(currentPolice);
                        }
                    }
                }
            }
    }
}
