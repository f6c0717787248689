/*
 * Lets a logged-in user look up a person by phone number, move on to the matching next screen, or
 * log out. Tapping search validates the number, shows a loading dialog and asks the presenter
 * whether that phone exists. showExistUser then either stores the found id in userId and in
 * preferences and opens the "user exists" dialog, or, on code 10006, opens the "not registered"
 * dialog. That dialog leads to proxy registration and passes the phone along. The toolbar
 * navigation button and the back key both ask to confirm logout. A successful logout reply clears
 * the stored preferences and restarts at the login screen.
 */
package torlaza.lulong.messenger.power.electromobile.activity.search;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.electromobile.activity.filing.ShowFilingUserActivity;
import torlaza.lulong.messenger.power.electromobile.activity.login.LoginActivity;
import torlaza.lulong.messenger.power.electromobile.activity.register.ProxyRegistedRecordActivity;
import torlaza.lulong.messenger.power.electromobile.activity.register.RegisterProxyActivity;
import torlaza.lulong.messenger.power.electromobile.bean.AccountExist;
import torlaza.lulong.messenger.power.electromobile.bean.OwnerInfo;
import torlaza.lulong.messenger.power.electromobile.bean.User;
import torlaza.lulong.messenger.power.electromobile.net.Node;
import torlaza.lulong.messenger.power.util.DialogHelper;
import torlaza.lulong.messenger.power.util.EditTextCheckUtil;
import torlaza.lulong.messenger.power.util.IEditTextChangeListener;
import torlaza.lulong.messenger.power.util.PhoneFormatCheckUtils;
import torlaza.lulong.messenger.power.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

public class SearchUserActivity extends BaseActivity<SearchUserPrenenter> implements SearchUserContract.View {

    @BindView(R.id.search_user_et)
    EditText etPhone;
    @BindView(R.id.btn_search_user)
    Button btnComplete;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Id from the last existence reply that carried data. searchResultDialogYes reads it when its
     * confirm button is pressed, and it is set before that dialog is shown.
     */
    private String userId;

    @Override
    protected void initPresenter() {
        // The presenter gets this activity as the context it hands to its request observers.
        mPresenter = new SearchUserPrenenter(this);

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // Registers etPhone with a text-change watcher tied to btnComplete. The callback set next
        // restyles the button whenever the field's content state changes.
        EditTextCheckUtil.textChangeListener listener = new EditTextCheckUtil.textChangeListener(btnComplete);
        listener.addAllEditText(etPhone);

        // setChangeListener is called on EditTextCheckUtil itself, not on the listener instance
        // created above.
        EditTextCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean isHasContent) {
                // Only the button's style toggles here. search() still rejects an empty number on
                // its own.
                if (isHasContent) {
                    btnComplete.setBackgroundResource(R.drawable.btn_with_corner_actived);
                    btnComplete.setTextColor(Color.WHITE);
                } else {
                    btnComplete.setBackgroundResource(R.drawable.btn_with_corner_nonactived);
                    btnComplete.setTextColor(Color.parseColor("#666666"));
                }
            }
        });

        //注销
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same confirmation that onBackPressedSupport shows. "Yes" sends
                // logout with the stored user id and account type, and "no" only dismisses the
                // dialog.
                new AlertDialog.Builder(SearchUserActivity.this)
                        .setTitle("注销")
                        .setMessage("是否退出登录？")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The id is read under the key e-userID and the type under
                                // accountType. A missing key gives an empty string, which is sent
                                // as it is.
                                logout(PrefsUtils.getCfg(SearchUserActivity.this,"e-userID",""),
                                        PrefsUtils.getCfg(SearchUserActivity.this,"accountType",""));
                                dialog.dismiss();
                            }
                        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        // Back never closes this screen directly. It always shows the logout confirmation, and
        // declining leaves the user on this screen.
        new AlertDialog.Builder(SearchUserActivity.this)
                .setTitle("注销")
                .setMessage("是否退出登录？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout(PrefsUtils.getCfg(SearchUserActivity.this,"e-userID",""),
                                PrefsUtils.getCfg(SearchUserActivity.this,"accountType",""));
                        dialog.dismiss();
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_search_user;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showFaild() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showNoNet() {

    }

    //注销
    public void logout(String UserId,String AccountType){
        // Builds the Logout request from UserId and AccountType through Node.getRequestParams. The
        // same method name goes to the presenter, and the reply arrives in showLogoutResult.
        Map<String,String> params=new HashMap<>();
        params.put("UserId",UserId);
        params.put("AccountType",AccountType);
        String json=Node.getRequestParams("Logout",params,"");
        mPresenter.logout("Logout",json);
    }

    /*
    * 搜索用户
    * */
    @OnClick(R.id.btn_search_user)
    public void search() {

        String phone = etPhone.getText().toString();

        // Rejects an empty field first, then anything that is not exactly 11 characters or that
        // fails PhoneFormatCheckUtils. For example, a 10-digit entry gets the "number is wrong"
        // toast, and no request is sent.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (!(phone.length() == 11 && PhoneFormatCheckUtils.isPhoneLegal(phone))) {
            Toast.makeText(this, "手机号输入有误", Toast.LENGTH_SHORT).show();
        } else {
            // The loading dialog shown here is hidden in showExistUser, which runs when the
            // existence reply arrives.
            showLoadingDialog();
            isExist(phone);
        }
    }

    /*
    * 判断该用户是否存在
    * */

    public void isExist(String phone) {

        Map<String, String> params = new HashMap<>();
        // The phone goes under the key Phone in an IsExistUserByPhone request. The answer is
        // delivered to showExistUser.
        params.put("Phone", phone);

        String json = Node.getRequestParams("IsExistUserByPhone", params, "");

        mPresenter.isExistUser("IsExistUserByPhone", json);
    }


    /*
    * 查询服务方信息
    * */
    public void getUserInfo(String userId) {
        // Requests owner info for the given id under the key OwnerUserId. The reply is handled by
        // showUserOwnerInfo.
        Map<String, String> params = new HashMap<>();
        params.put("OwnerUserId", userId);

        String json = Node.getRequestParams("GetUserOwnerInfo", params, "");

        mPresenter.getUserOwnerInfo("GetUserOwnerInfo", json);
    }

    /*
    * 查询代注册记录
    * */
    @OnClick(R.id.search_record_iv)
    public void record() {
        // Opens the proxy registration record list without passing any extra.
        startActivity(new Intent(this, ProxyRegistedRecordActivity.class));
    }

    //用户存在
    private void searchResultDialogYes(String phone, final boolean isOwnerCompleted) {

        // Non-cancelable custom dialog that shows the searched phone. Its confirm button opens
        // ShowFilingUserActivity with the current userId under the extra key "id".
        final Dialog dialog = DialogHelper.getCustomDialog(SearchUserActivity.this, false);

        Window window = DialogHelper.setContentView(dialog, R.layout.search_dialog_bg_yes, Gravity.CENTER);

        TextView ok = window.findViewById(R.id.proxy_ok_tv);
        TextView cancel = window.findViewById(R.id.proxy_cancel_tv);
        TextView tvPhone = window.findViewById(R.id.search_user_phone);

        tvPhone.setText(phone);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intentYes=null;
                if (isOwnerCompleted) {
                   intentYes=new Intent(SearchUserActivity.this, ShowFilingUserActivity.class);
                   intentYes.putExtra("id",userId);
                }else{
                    intentYes=new Intent(SearchUserActivity.this, ShowFilingUserActivity.class);
                    intentYes.putExtra("id",userId);
                }
                startActivity(intentYes);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

    }

    //用户不存在
    private void searchResultDialogNo() {

        // Shown only when the existence check answers with code 10006.
        final Dialog dialog = DialogHelper.getCustomDialog(SearchUserActivity.this, false);

        Window window = DialogHelper.setContentView(dialog, R.layout.search_dialog_bg_no, Gravity.CENTER);

        TextView ok = window.findViewById(R.id.proxy_register_tv);
        TextView cancel = window.findViewById(R.id.proxy_cancel_tv);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent=new Intent(SearchUserActivity.this, RegisterProxyActivity.class);
                // The phone is read from the field at click time and handed to
                // RegisterProxyActivity under the key register_phone.
                intent.putExtra("register_phone",etPhone.getText().toString());
                startActivity(intent);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    @Override
    public void showExistUser(AccountExist data) {
        // Hidden first, so the spinner from search() is cleared for every delivered reply,
        // including null data.
        hideLoadingDialog();
        if (null != data) {
            // Code 0 means the user was found and 10006 means not found. Any other code ends here,
            // and no dialog is shown.
            int code=data.getCode();
            if (code==0) {
                AccountExist.DataBean dataBean = data.getData();
                if (dataBean != null) {
                    // The id is stored both in userId and in preferences under OwnerUserId, even
                    // when it is empty. The dialog opens only for a non-empty id.
                    userId=dataBean.getUserId();
                    PrefsUtils.saveCfg(this,"OwnerUserId",userId);
                    if(!TextUtils.isEmpty(userId))
                        searchResultDialogYes(etPhone.getText().toString(),true);
                }
            } else if (code==10006) {
                searchResultDialogNo();
            }
        }
    }

    @Override
    public void showUserOwnerInfo(OwnerInfo data) {
        // A blank real name passes false for isOwnerCompleted and any other name passes true. A
        // dialog is shown only when the code is 0 and data is present.
        hideLoadingDialog();
        if (null != data) {
            int code = data.getCode();
            if (code==0) {
                if(null!=data.getData()){
                    if (TextUtils.isEmpty(data.getData().getRealName())) {
                        searchResultDialogYes(etPhone.getText().toString(), false);
                    }else {
                        searchResultDialogYes(etPhone.getText().toString(), true);
                    }
                }
            }
        }
    }

    @Override
    public void showLogoutResult(User user) {
        // A null reply or any code other than 0 leaves the user logged in on this screen, with no
        // message.
        if(null!=user&&user.getCode()==0){
            PrefsUtils.clearCfg(this);
            Intent intent=new Intent(this, LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the whole existing task, so pressing back
            // on the login screen cannot return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }

    }
}
