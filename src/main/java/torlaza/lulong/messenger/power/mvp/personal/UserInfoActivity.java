/*
 * Collects and validates a user's profile and sends it to the presenter as an update, prefilled
 * from the extras PersonalActivity sends. bindView copies the extras into the fields and routes
 * the birth row, the nation row and the submit button to onClick. The birth row opens a date
 * picker and the nation row a list dialog, and each writes its choice into a label that starts out
 * showing a prompt text. Submit checks those labels against the prompts, validates the ID number
 * and calls update with the token from preferences. A result with code "0" opens HomeActivity and
 * closes this screen.
 */
package torlaza.lulong.messenger.power.mvp.personal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.activity.HomeActivity;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.bean.BindPolice;
import torlaza.lulong.messenger.power.bean.Police;
import torlaza.lulong.messenger.power.bean.UserInfo;
import torlaza.lulong.messenger.power.mvp.login.LoginActivity;
import torlaza.lulong.messenger.power.util.IDCardUtil;
import torlaza.lulong.messenger.power.util.PrefsUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.View, View.OnClickListener {

    @BindView(R.id.user_info_name) EditText etName;
    @BindView(R.id.user_info_birth) TextView tvBirth;
    @BindView(R.id.user_info_national) TextView tvNational;
    @BindView(R.id.user_info_idcard) EditText etIDCard;
    @BindView(R.id.user_info_address) EditText etAddress;

    @BindView(R.id.user_info_birth_fl) FrameLayout birthFL;
    @BindView(R.id.user_info_national_fl) FrameLayout nationalFL;
    @BindView(R.id.user_info_submit) Button btnSubmit;

    @BindView(R.id.radioButton_man) RadioButton rbMan;
    @BindView(R.id.radioButton_woman) RadioButton rbWoman;

    @BindView(R.id.toolbar) Toolbar toolbar;
    /**
     * Phone from the intent, kept so that update can send it even though no field on this screen
     * shows it.
     */
    private String phone;

    @Override protected void initPresenter() {mPresenter = new UserInfoPresenter(this);}

    @Override public int getContentLayout() {return R.layout.activity_user_info;}

    @Override
    public void initData() {}

    @Override
    public void onRetry() {}

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        String sex = intent.getStringExtra("sex");
        // Prefilling depends on a present sex value; without one every field keeps its layout
        // text, including the nation and birth prompts that the submit check looks for.
        if (!TextUtils.isEmpty(sex) && !sex.equalsIgnoreCase("null")) {
            etName.setText(intent.getStringExtra("name"));
            if (sex.equals("0")){rbMan.setChecked(true);}
            else if (sex.equals("1")){rbWoman.setChecked(true);}
            tvNational.setText(intent.getStringExtra("nation"));
            tvBirth.setText(intent.getStringExtra("birth"));
            etIDCard.setText(intent.getStringExtra("idNumber"));
            etAddress.setText(intent.getStringExtra("address"));
        }
        birthFL.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        nationalFL.setOnClickListener(this);
        phone = getIntent().getStringExtra("phone");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back leads to LoginActivity rather than the previous screen, and this
                // screen is finished.
                startActivity(new Intent(UserInfoActivity.this, LoginActivity.class));
                finish();
            }
        });
    }

    /**
     * Hides the soft keyboard before a picker or dialog opens; it does nothing when no view has
     * focus or the focused view has no window token.
     */
    public void hideKeyBoard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm.isActive() && getCurrentFocus()!=null){
            if (getCurrentFocus().getWindowToken()!=null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    //警员列表
    @Override public void showPoliceList(Police police) {}

    @Override
    public void showUpdateUserInfoResult(UserInfo info) {
        if (info != null) {
            // Any other code leaves the user on this form with no message.
            if (info.getCode().equals("0")) {
                startActivity(new Intent(this, HomeActivity.class));
                finish();
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showFaild() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showBindResult(BindPolice police) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_info_submit:
                String name = etName.getText().toString();
                String nation = tvNational.getText().toString();
                // Only the ID number is trimmed; name and address are checked for emptiness as
                // typed, so a name made only of spaces passes.
                String idCard = etIDCard.getText().toString().trim();
                String address = etAddress.getText().toString();
                String birth = tvBirth.getText().toString();
                try {
                    // An uppercase check letter is turned into a lowercase x before validation, so
                    // an ID ending in X is both validated and sent ending in x.
                    if (!TextUtils.isEmpty(idCard) && idCard.contains("X")) {
                        idCard = idCard.replace("X","x");
                    }
                    boolean isCheckId = IDCardUtil.IDCardValidate(idCard);
                    // Checks run in order and stop at the first failure with a toast: name, the
                    // nation prompt, address, the birth prompt, and then the ID only when one was
                    // entered, so an empty ID is accepted.
                    if (TextUtils.isEmpty(name)) {
                        Toast.makeText(UserInfoActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
                    } else if (nation.equals("请选择民族")) {
                        Toast.makeText(UserInfoActivity.this, "请选择民族", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(address)) {
                        Toast.makeText(UserInfoActivity.this, "请输入地址", Toast.LENGTH_SHORT).show();
                    } else if (birth.equals("请选择生日")) {
                        Toast.makeText(UserInfoActivity.this, "请选择生日", Toast.LENGTH_SHORT).show();
                    } else if (!TextUtils.isEmpty(idCard) && !isCheckId) {
                        Toast.makeText(UserInfoActivity.this, "身份证号有误", Toast.LENGTH_SHORT).show();
                    } else {
                        // Sex is sent as "0" for the man button and "1" for the woman button; with
                        // neither checked, no update is sent.
                        if (rbMan.isChecked()) {
                            mPresenter.update(PrefsUtils.getCfg(this, "token", ""),name, "0",nation,birth,idCard,address,phone);
                        } else if (rbWoman.isChecked()) {
                            mPresenter.update(PrefsUtils.getCfg(this, "token", ""),name, "1",nation,birth,idCard,address,phone);
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.user_info_birth_fl:
                hideKeyBoard();
                initDate();
                break;
            case R.id.user_info_national_fl:
                hideKeyBoard();
                showNationalDialog();
                break;
        }
    }

    //选择出生日期
    private void initDate() {
        // The picker's end date is the current moment, so a future birthday can't be chosen, while
        // the start is left open.
        Calendar currentTime = Calendar.getInstance();
        Date myBirthDay = new Date();
        currentTime.setTime(myBirthDay);
        // Only the year, month and day wheels are shown, and the picked date is written into
        // tvBirth in yyyy/MM/dd form, replacing the prompt.
        TimePickerView pvTime = new TimePickerBuilder(this,new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String BirthDay = stampToDateTime(date.getTime() + "");
                        tvBirth.setText(BirthDay);
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(null, currentTime)
                .build();
        pvTime.show();
    }

    /**
     * Parses a millisecond timestamp given as decimal text and formats it as yyyy/MM/dd in the
     * default time zone; for example "0" gives 1970/01/01 when that zone is UTC. Non-numeric text
     * throws NumberFormatException.
     */
    public static String stampToDateTime(String timestampString){
        String formats = "yyyy/MM/dd";
        Long timestamp = new Long(timestampString);
        String date = new SimpleDateFormat(formats).format(new Date(timestamp));
        return date;
    }

    //选择民族弹出框
    private void showNationalDialog() {
        // The dialog's index i maps straight into this array, and the chosen text is what update
        // later sends as the nation.
        final String[] data = {"汉族","蒙古族", "回族","藏族","维吾尔族","苗族",
                "彝族","壮族","布依族","朝鲜族","满族",
                "桐族","瑶族","白族","土家族","哈萨克族","傣族","黎族",
                "傈僳族","佤族","畲族","高山族","拉祜族","水族",
                "东乡族","纳西族","景颇族","柯尔克孜族","土族","达斡尔族",
                "仡佬族","羌族","布朗族","撒拉族","毛南族","仫佬族",
                "锡伯族","阿昌族","普米族","塔吉克族","怒族","乌孜别克族",
                "俄罗斯族","鄂温克族","崩龙族","保安族","裕固族","京族",
                "塔塔尔族","独龙族","鄂伦春族","赫哲族","门巴族","珞巴族","基诺族","其他"};
        AlertDialog.Builder builder = new AlertDialog.Builder(UserInfoActivity.this);
        builder.setItems(data, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                tvNational.setText(data[i]);
            }
        });
        builder.create().show();
    }
}
