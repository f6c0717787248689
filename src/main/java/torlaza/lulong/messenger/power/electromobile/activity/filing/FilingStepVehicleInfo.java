/*
 * Runs the vehicle step of filing: the user picks a vehicle type, brand, colour and purchase date,
 * then submits them to bind a vehicle. Each picker row sends a request, built by
 * Node.getRequestParams with the stored user token, to the presenter. The matching callback opens
 * a one-column options picker, and a choice fills the row's text view and keeps the item code in
 * an ID field. Brand depends on type: choosing a type clears the brand text, and brand requests
 * carry the type's code. complete checks the four text views, sends the kept IDs and date as
 * BindingVehicle, and a success reply shows the random code in a dialog that closes the screen.
 */
package torlaza.lulong.messenger.power.electromobile.activity.filing;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.electromobile.bean.Area;
import torlaza.lulong.messenger.power.electromobile.bean.Bind;
import torlaza.lulong.messenger.power.electromobile.bean.FilingInfo;
import torlaza.lulong.messenger.power.electromobile.bean.FilingVehicleByFilingId;
import torlaza.lulong.messenger.power.electromobile.bean.OwnerInfo;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleByRandomCode;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleFilingInfo;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleProperty;
import torlaza.lulong.messenger.power.electromobile.net.Node;
import torlaza.lulong.messenger.power.util.DateUtil;
import torlaza.lulong.messenger.power.util.DialogHelper;
import torlaza.lulong.messenger.power.util.EditTextCheckUtil;
import torlaza.lulong.messenger.power.util.IEditTextChangeListener;
import torlaza.lulong.messenger.power.util.PrefsUtils;
import torlaza.lulong.messenger.power.util.ViewUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilingStepVehicleInfo extends BaseActivity<FilingInfoPrenenter>
		implements FilingInfoContract.View{

	/**
	 * These text views show each choice, and complete also reads them for validation, so an empty
	 * text counts as not chosen.
	 */
	@BindView(R.id.filing_vehicle_brand_tv)
	TextView tvBrand;
	@BindView(R.id.filing_vehicle_color_tv)
	TextView tvColor;
	@BindView(R.id.filing_vehicle_type_tv)
	TextView tvType;
	@BindView(R.id.filing_vehicle_purchasing_date_tv)
	TextView tvPurchasingDate;
	@BindView(R.id.btn_filing_complete)
	Button btnComplete;
	@BindView(R.id.toolbar)
	Toolbar toolbar;

	/**
	 * Date the picker opens at; purchasingDate builds a new one on every call.
	 */
	private Calendar selectedCalendar;

	/**
	 * Purchase date in the format sent to the server (stampToDateTimeENDay), kept apart from the
	 * display text in tvPurchasingDate, which uses another format.
	 */
	private String purchaseDate;
	/**
	 * Item codes from the pickers, turned into strings and sent by bindVehicle; each is set in
	 * onOptionsSelect together with its text view.
	 */
	private String vehicleColorID;
	private String vehicleTypeID;
	private String vehicleBrandID;

	/**
	 * Code of the chosen type, sent as Id in GetVehicleBrand; brand does nothing while it is
	 * empty.
	 */
	private String currentTypeValue;
	/**
	 * Which picker was opened last: 1 colour, 2 type, 3 brand, and -1 before any; each picker
	 * keeps its own final copy of the type, so this only records the latest.
	 */
	private int VEHICLE_PROPERTY_TYPE = -1;

	/**
	 * Filled by initJsonData and indexed by province; options3Items[i][j] holds the districts of
	 * city j in province i.
	 */
	private List<Area.DataBean> options1Items = new ArrayList<>();
	private ArrayList<ArrayList<Area.DataBean.CityBean>> options2Items = new ArrayList<>();
	private ArrayList<ArrayList<ArrayList<Area.DataBean.CityBean.DistrictBean>>>
			options3Items = new ArrayList<>();

	/**
	 * Last picked purchase date, so reopening the picker starts there; while it is null the picker
	 * starts at today.
	 */
	private Date lastDate;

	private void initJsonData(List<Area.DataBean> data) {
		options1Items = data;
		for (int i = 0; i < data.size(); i++){
			ArrayList<Area.DataBean.CityBean> options2Cities = new ArrayList<>();
			ArrayList<ArrayList<Area.DataBean.CityBean.DistrictBean>>
					options3Districts = new ArrayList<>();

			for (int j = 0; j < data.get(i).getCity().size(); j++) {
				options2Cities.addAll(data.get(i).getCity());

				ArrayList<Area.DataBean.CityBean.DistrictBean> cityDistricts
						= new ArrayList<>();
				cityDistricts.
						addAll(data.get(i).getCity().get(j).getDistrict());
				options3Districts.add(cityDistricts);
			}
			options2Items.add(options2Cities);
			options3Items.add(options3Districts);
		}
		// Message 1 goes through mHandler, so isLoaded is set in handleMessage and not directly
		// here.
		mHandler.sendEmptyMessage(1);
	}

	private boolean isLoaded;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// what 0 shows a parse-failure toast, 1 marks the area data as loaded, and any other
			// value is ignored.
			switch (msg.what) {
				case 0:
					ViewUtil.showToastGravityCenter(FilingStepVehicleInfo.this, "Parse Failed", Toast.LENGTH_SHORT);
					break;

				case 1:
					isLoaded = true;
					break;
			}
		}
	};

	@Override
	public int getContentLayout() {
		return R.layout.fragment_filing_step_two;
	}

	@Override
	public void initData() {

	}

	private boolean mIsSetDefaultVehicle = false;

	@Override
	public void bindView(View view, Bundle savedInstanceState) {
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// False when the intent has no "setVehicle" extra.
		mIsSetDefaultVehicle = getIntent().getBooleanExtra("setVehicle", false);

		EditTextCheckUtil.textChangeListener t = new EditTextCheckUtil.textChangeListener(btnComplete);
		t.addAllEditText(tvType, tvBrand, tvColor, tvPurchasingDate);

		// The callback only swaps btnComplete between the active and inactive backgrounds;
		// complete still runs its own checks on submit.
		EditTextCheckUtil.setChangeListener(new IEditTextChangeListener() {
			@Override
			public void textChange(boolean canCommit) {
				if (canCommit){
					btnComplete.setBackgroundResource(R.drawable.btn_with_corner_actived);
				}else {
					btnComplete.setBackgroundResource(R.drawable.btn_with_corner_nonactived);
				}
			}
		});
	}

	@Override
	public void onRetry() {

	}

	@Override
	public void showLoading() {

	}

	@Override
	public void showNoNet() {

	}

	@OnClick(R.id.filing_vehicle_type)
	public void type(){
		// The brand text is cleared first, so a brand chosen for the previous type does not stay
		// on screen and pass validation.
		tvBrand.setText("");
		getVehicleType();
	}

	@OnClick(R.id.filing_vehicle_brand)
	public void brand(){
		// Without a type the user is told to choose one first; if a type is shown but
		// currentTypeValue is empty, the tap does nothing.
		if (TextUtils.isEmpty(tvType.getText().toString())){
			ViewUtil.showToastGravityCenter(this,
					"请先选择车辆类型", Toast.LENGTH_SHORT);
		} else {
			if (!TextUtils.isEmpty(currentTypeValue)) {
				getVehicleBrand(currentTypeValue);
			}
		}
	}

	@OnClick(R.id.filing_vehicle_color)
	public void color(){
		getVehicleColor();
	}

	@OnClick(R.id.filing_vehicle_purchasing_date)
	public void purchasingDate(){
		final Calendar startDate = Calendar.getInstance();

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-DD");
		Date date1 = null;
		try {
			date1 = simpleDateFormat.parse("2000-01-01");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The picker range runs from 2000-01-01 to the moment this method runs.
		startDate.setTime(date1);
		Calendar endDate = Calendar.getInstance();
		endDate.setTime(new Date());
		selectedCalendar = Calendar.getInstance();
		// With no earlier pick the picker opens at endDate, meaning now, and the fresh Calendar
		// made just above is replaced.
		if (lastDate == null) {
			selectedCalendar = endDate;
		}else {
			selectedCalendar.setTime(lastDate);
		}

		TimePickerBuilder b = new TimePickerBuilder(this, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				// One pick sets the display text, the server-format purchaseDate and lastDate
				// together.
				tvPurchasingDate.setText(
						DateUtil.stampToDateTimeCNDay(
								date.getTime() + ""));

				purchaseDate = DateUtil.stampToDateTimeENDay(
						date.getTime() + "");
				lastDate = date;
			}
		});
		b.setType(new boolean[]{true, true, true, //默认全部显示
				false, false, false}) //这个用来显示小时分钟
				.setRangDate(startDate, endDate)
				.setDate(selectedCalendar)
				.build().show();
	}

	/**
	 * The type code goes in as Id; the reply arrives in showVehicleBrand.
	 */
	private void getVehicleBrand(String currentTypeValue) {
		Map<String, String> data = new HashMap<>();
		data.put("Id", currentTypeValue);
		String param = Node.getRequestParams("GetVehicleBrand", data,
				PrefsUtils.getCfg(this, "userToken",""));
		mPresenter.getVehicleBrand("GetVehicleBrand", param);
	}

	private void getVehicleColor() {
		// Colour and type requests carry an empty data map, so the token is their only input.
		String param = Node.getRequestParams("GetVehicleColor", new HashMap<String, String>(),
				PrefsUtils.getCfg(this, "userToken",""));
		mPresenter.getVehicleColor("GetVehicleColor", param);
	}


	private void getVehicleType() {
		String param = Node.getRequestParams("GetVehicleType", new HashMap<String, String>(),
				PrefsUtils.getCfg(this, "userToken",""));
		mPresenter.getVehicleType("GetVehicleType", param);
	}

	@OnClick(R.id.btn_filing_complete)
	public void complete() {
		// Validation reads the text views, but the request uses the stored IDs and purchaseDate;
		// the loading dialog shows only once the checks pass and is hidden in showbindingVehicle.
		if (verifyContent(
				tvType.getText().toString(),
				tvBrand.getText().toString(),
				tvColor.getText().toString(),
				tvPurchasingDate.getText().toString())) {
			showLoadingDialog();
			bindVehicle(
					vehicleTypeID,
					vehicleBrandID,
					vehicleColorID,
					purchaseDate);
		}
	}

	@Override
	public void showSuccess() {

	}

	@Override
	public void showFaild() {

	}

	@Override
	protected void initPresenter() {
		mPresenter = new FilingInfoPrenenter(this);
	}

	/**
	 * Checks type, brand, colour and date in that order and stops at the first empty one, showing
	 * a single toast; for example, if type and colour are both empty, only the type toast appears.
	 */
	private boolean verifyContent(String vehicleType,
								  String vehicleBrand,
								  String vehicleColor,
								  String buyDate){
		if (TextUtils.isEmpty(vehicleType)) {
			ViewUtil.showToastGravityCenter(this, "请选择车辆类型", Toast.LENGTH_SHORT);
			return false;
		} else if (TextUtils.isEmpty(vehicleBrand)) {
			ViewUtil.showToastGravityCenter(this, "请选择车辆品牌", Toast.LENGTH_SHORT);
			return false;
		} else if (TextUtils.isEmpty(vehicleColor)) {
			ViewUtil.showToastGravityCenter(this, "请选择车辆颜色", Toast.LENGTH_SHORT);
			return false;
		} else if (TextUtils.isEmpty(buyDate)) {
			ViewUtil.showToastGravityCenter(this, "请选择购买日期", Toast.LENGTH_SHORT);
			return false;
		}
		return true;
	}

	private void bindVehicle(String vehicleType,
							 String vehicleBrand,
							 String vehicleColor,
							 String buyDate){
		// The fields are turned into a JSON string by Gson and put under "Data" in the outer map,
		// which Node.getRequestParams wraps with the token; UserId is an empty string when
		// "e-userID" is not stored.
		Map<String, String> request = new HashMap<>();
		Map<String, String> dataParams = new HashMap<>();

		dataParams.put("UserId", PrefsUtils.getCfg(this,"e-userID", ""));
		dataParams.put("VehicleType", vehicleType);
		dataParams.put("VehicleBrand", vehicleBrand);
		dataParams.put("VehicleColor", vehicleColor);
		dataParams.put("VehicleBuyDate", buyDate);

		String json = new Gson().toJson(dataParams);
		request.put("Data", json);
		String param = Node.getRequestParams("BindingVehicle", request,
				PrefsUtils.getCfg(this, "userToken",""));
		mPresenter.bindingVehicle("BindingVehicle", param);
	}

	@Override
	public void showbindingVehicle(Bind result) {
		// The spinner is hidden first so it ends whatever the reply; only code 0 with non-null
		// data opens the success dialog, and any other reply leaves the screen as it is.
		hideLoadingDialog();
		if (result != null &&
				result.getCode() == 0) {
			Bind.DataBean bind = result.getData();
			if (bind != null) {
				bindVehicleSuccessDialog(bind.getRandomCode());
			}
		}
	}

	/**
	 * Adds the random code to the text already in the layout's content view; OK dismisses the
	 * dialog and finishes the activity.
	 */
	public void bindVehicleSuccessDialog(String ramdomCode) {
		final Dialog builder = DialogHelper.getCustomDialog(this, false);
		Window window = DialogHelper.setContentView(builder, R.layout.owner_bind_vehicle_success, Gravity.CENTER);

		TextView tvContent = (TextView) window.findViewById(R.id.bind_vehicle_random_code_tv);
		TextView tvOK = (TextView) window.findViewById(R.id.bind_ok_tv);

		tvContent.setText(tvContent.getText().toString() + ramdomCode);
		tvOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				builder.dismiss();
				finish();
			}
		});
	}

	/**
	 * These contract callbacks have empty bodies; this screen handles only the binding and
	 * vehicle-property replies.
	 */
	@Override
	public void showFilingVehicleByRandomCode(VehicleByRandomCode result) {

	}

	@Override
	public void showVehicleInfo(VehicleFilingInfo result) {

	}

	@Override
	public void showUserOwnerInfo(OwnerInfo result) {

	}

	@Override
	public void showfilingUser(FilingInfo result) {

	}

	@Override
	public void showFilingVehicleByFilingId(FilingVehicleByFilingId result) {

	}

	@Override
	public void showVehicleBrand(VehicleProperty result) {
		// Only code 0 with a non-null list opens the picker, in brand mode 3; otherwise nothing
		// happens.
		if (result != null &&
				result.getCode() == 0){
			List<VehicleProperty.DataBean> data = result.getData();
			if (data != null) {
				VEHICLE_PROPERTY_TYPE = 3;
				initVehicleProperty(VEHICLE_PROPERTY_TYPE, data);
			}
		}
	}

	@Override
	public void showVehicleColor(VehicleProperty result) {
		if (result != null &&
				result.getCode() == 0){
			List<VehicleProperty.DataBean> data = result.getData();
			if (data != null) {
				VEHICLE_PROPERTY_TYPE = 1;
				initVehicleProperty(VEHICLE_PROPERTY_TYPE, data);
			}
		}
	}

	@Override
	public void showVehicleType(VehicleProperty result) {
		if (result != null &&
				result.getCode() == 0){
			List<VehicleProperty.DataBean> data = result.getData();
			if (data != null) {
				VEHICLE_PROPERTY_TYPE = 2;
				initVehicleProperty(VEHICLE_PROPERTY_TYPE, data);
			}
		}
	}

	/**
	 * Shows a one-column picker over data, so onOptionsSelect uses only options1; type picks which
	 * text and ID fields get the result. For example, choosing index 0 in the colour picker, with
	 * item code 5, sets tvColor to that item's name and vehicleColorID to "5". Any type other than
	 * 1 or 2 gets the brand title.
	 */
	private void initVehicleProperty (
			final int type,
			final List<VehicleProperty.DataBean> data) {
		OptionsPickerView pvOptions =
				new OptionsPickerBuilder(FilingStepVehicleInfo.this,
						new OnOptionsSelectListener() {
							@Override
							public void onOptionsSelect(int options1, int option2, int options3, View v){
								//返回的分别是三个级别的选中位置
								String tx = data.get(options1).getItemName();

								switch (type) {
									case 1:
										tvColor.setText(tx);
										vehicleColorID = data.get(options1).getItemCode() + "";
										break;
									case 2:
										// A type choice sets both fields to the same code:
										// currentTypeValue feeds the brand request and
										// vehicleTypeID goes into the submission.
										currentTypeValue = data.get(options1).getItemCode() + "";
										vehicleTypeID = data.get(options1).getItemCode() + "";
										tvType.setText(tx);
										break;
									case 3:
										tvBrand.setText(tx);
										vehicleBrandID = data.get(options1).getItemCode() + "";
										break;
								}
							}
						})
						.setTitleText(type == 1 ? "车辆颜色" : type == 2 ? "车辆类型" : "车辆品牌")//设置title
						.setDividerColor(Color.BLACK)//设置分割线的颜色
						.setTextColorCenter(Color.BLACK)//设置选中项的颜色
						.setContentTextSize(18)
						.build();

		pvOptions.setPicker(data);
		pvOptions.show();
	}
}
