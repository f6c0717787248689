/*
 * Lets a signed-in user change their password. The submit handler checks the three fields in a
 * fixed order, and only when every check passes does it show a loading dialog and hand the stored
 * token and both passwords to the presenter. The presenter reports back through
 * showModifyPaddwordResult. On code "0" that method asks the user to confirm, then wipes stored
 * settings and restarts at the login screen as a fresh task; any other code shows the server's
 * error message.
 */
package torlaza.lulong.messenger.power.mvp.password;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.bean.ChangePassword;
import torlaza.lulong.messenger.power.mvp.login.LoginActivity;
import torlaza.lulong.messenger.power.util.PrefsUtils;

/**
 * The view fields below are filled by ModifyActivity_ViewBinding from the layout that
 * getContentLayout names.
 */
public class ModifyActivity extends BaseActivity<ModifyPrenenter> implements ModifyContract.View {
    @BindView(R.id.old_password_et)
    EditText etOldPassword;
    @BindView(R.id.new_password_et)
    EditText etNewPassword;
    @BindView(R.id.new_password2_et)
    EditText etNewPassword2;
    @BindView(R.id.btn_modify_submit)
    Button btnSubmit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @Override
    protected void initPresenter() {
        // The activity passes itself as the Context that the presenter later hands to its
        // observer.
        mPresenter=new ModifyPrenenter(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_modify;
    }

    @Override
    public void bindView(View rootView, Bundle savedInstanceState) {
         btnSubmit.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 String password=etOldPassword.getText().toString();
                 String newPassword=etNewPassword.getText().toString();
                 String newPassword2=etNewPassword2.getText().toString();
                 // Checks run top to bottom, and only the first failing one shows its toast. For
                 // example, a new password "abc12" (5 characters) stops at the length check before
                 // the confirmation field is looked at.
                 if (TextUtils.isEmpty(password)){
                     Toast.makeText(ModifyActivity.this, "请输入当前密码", Toast.LENGTH_SHORT).show();
                 }else if (TextUtils.isEmpty(newPassword)){
                     Toast.makeText(ModifyActivity.this, "请输入新密码", Toast.LENGTH_SHORT).show();
                 }else if (newPassword.length()<6){
                     Toast.makeText(ModifyActivity.this, "密码长度不能小于6位", Toast.LENGTH_SHORT).show();
                 }else if (TextUtils.isEmpty(newPassword2)){
                     Toast.makeText(ModifyActivity.this, "请再次输入新密码", Toast.LENGTH_SHORT).show();
                 }else if (!newPassword.equals(newPassword2)){
                     Toast.makeText(ModifyActivity.this, "两次新密码不一致", Toast.LENGTH_SHORT).show();
                 }else if (newPassword.length()<6||newPassword.length()>16){
                     Toast.makeText(ModifyActivity.this, "新密码位数有误", Toast.LENGTH_SHORT).show();
                 }else if (newPassword2.length()<6||newPassword2.length()>16){
                     Toast.makeText(ModifyActivity.this, "再次输入的新密码位数有误", Toast.LENGTH_SHORT).show();
                 }else {
                     showLoadingDialog();
                     // The token comes from stored preferences under the key "token" and is sent
                     // with the request.
                     String token= PrefsUtils.getCfg(ModifyActivity.this,"token","");
                     mPresenter.modifyPassword(token,password,newPassword);
                 }
             }
         });
         // The toolbar's navigation arrow only closes this screen and sends nothing.
         toolbar.setNavigationOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 finish();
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
    public void showNoNet() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showModifyPaddwordResult(ChangePassword result) {
        // A null result is dropped without any message to the user.
        if (result!=null){
            // Only code "0" counts as success; any other code falls through to the error toast.
            if (result.getCode().equals("0")){
                final AlertDialog.Builder builder=new AlertDialog.Builder(this);
                builder.setTitle("下线通知");
                builder.setMessage("您的密码已修改成功，请重新登陆");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        builder.create().dismiss();
                        // Clearing all stored settings removes the saved token along with
                        // everything else, so the user has to sign in again.
                        PrefsUtils.clearCfg(ModifyActivity.this);
                        Intent intent=new Intent(ModifyActivity.this, LoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes every activity in the current
                        // task, so pressing back on the login screen cannot return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                }).show();

            }else {
                Toast.makeText(this, result.getErrmsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
