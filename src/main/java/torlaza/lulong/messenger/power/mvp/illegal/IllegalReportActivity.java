/*
 * Builds a report from a title, content, time and location, and lets the user attach photos and a
 * video and record audio. Click handlers start pickers, the recorder, VideoActivity or
 * AddressActivity for a result, and onActivityResult stores what comes back in fields such as
 * mPhotoList, videoPath, audioPath, point and mAddress. On submit, every photo is sent to the
 * presenter first. showUploadImageResult counts the successes and, once all are in, uploads the
 * video if there is one; showUploadVideoResult then sends the report itself, and with no photos
 * the chain starts at the video or at the report. A Baidu location client started from bindView
 * fills point and the address on each fix, and EasyPermissions handles runtime permissions, with
 * the grant callback re-running the method that asked.
 */
package torlaza.lulong.messenger.power.mvp.illegal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cafe.adriel.androidaudiorecorder.AndroidAudioRecorder;
import cafe.adriel.androidaudiorecorder.model.AudioChannel;
import cafe.adriel.androidaudiorecorder.model.AudioSampleRate;
import cafe.adriel.androidaudiorecorder.model.AudioSource;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.adapter.PhotoAdapter;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.bean.Photo;
import torlaza.lulong.messenger.power.bean.Upload;
import torlaza.lulong.messenger.power.bean.UploadInfo;
import torlaza.lulong.messenger.power.mvp.address.AddressActivity;
import torlaza.lulong.messenger.power.mvp.video.VideoActivity;
import torlaza.lulong.messenger.power.util.AlertDialogInterface;
import torlaza.lulong.messenger.power.util.PermissionCheckUtil;
import torlaza.lulong.messenger.power.util.PrefsUtils;
import torlaza.lulong.messenger.power.util.ViewUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the contract's View so the presenter can hand back upload results, routes every click
 * through one switch, and takes permission results through EasyPermissions.PermissionCallbacks.
 */
public class IllegalReportActivity extends BaseActivity<IllegalReportPrenenter> implements
        IllegalReportContract.View,
        View.OnClickListener,
        EasyPermissions.PermissionCallbacks {

    /**
     * REQUEST_IMAGE, VIDEO_REQUEST_CODE, AUDIO_REQUEST_CODE and ADDRESS_REQUEST_CODE route
     * onActivityResult, while the TAKE_* and LOCATION codes route the EasyPermissions callbacks,
     * so codes only need to differ within each of those two groups.
     */
    private static final int REQUEST_IMAGE = 2;
    private static final int SUM_PIC = 9;
    private static final int TAKE_PHOTO_REQUEST_CODE = 101;
    private static final int TAKE_VIDEO_REQUEST_CODE = 102;
    private static final int LOCATION_REQUEST_CODE = 103;
    public static final int VIDEO_REQUEST_CODE = 777;
    public static final int AUDIO_REQUEST_CODE = 888;
    public static final int ADDRESS_REQUEST_CODE = 999;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.illegal_report_date_fl)
    FrameLayout dateFl;
    @BindView(R.id.illegal_report_location_fl)
    FrameLayout locationFl;
    @BindView(R.id.illegal_report_date)
    TextView tvDate;
    @BindView(R.id.illegal_report_pic)
    TextView tvUploadPic;
    @BindView(R.id.illegal_report_video)
    TextView tvUploadVideo;
    @BindView(R.id.illegal_report_audio)
    TextView tvUploadAudio;
    @BindView(R.id.illegal_report_submit)
    Button btnSubmit;

    @BindView(R.id.illegal_report_address)
    TextView tvAddress;

    @BindView(R.id.illegal_report_image_recyclerview)
    RecyclerView imageRecyclerView;

    @BindView(R.id.illegal_report_video_fl)
    FrameLayout videoViewFL;

    @BindView(R.id.illegal_report_video_view)
    ImageView videoView;
    @BindView(R.id.illegal_report_audio_fl)
    FrameLayout audioViewFL;
    @BindView(R.id.illegal_report_audio_view)
    ImageView audioView;
    @BindView(R.id.illegal_report_title_et) EditText etTitle;
    @BindView(R.id.illegal_report_content_et) EditText etContent;

    @BindView(R.id.illegal_report_audio_del)
    ImageView audioViewDel;
    @BindView(R.id.illegal_report_video_del)
    ImageView videoViewDel;
    /**
     * The last list returned by the image selector, passed back to it as the starting selection;
     * null until the first pick.
     */
    private ArrayList<String> mSelectPath;
    /**
     * Photos to upload, rebuilt on each pick and shrunk by the grid's remove click; its size is
     * the count showUploadImageResult waits for.
     */
    private List<Photo> mPhotoList = new ArrayList<>();
    /**
     * Per-submit state, reset on every submit: annex IDs in arrival order, the number of
     * successful image replies, and the comma-joined IDs handed on to the video step.
     */
    private List<String> imageIDs = new ArrayList<>();
    private int uploadImageSuccessfullyNum = 0;
    private String ImageIDS = "";
    /**
     * A "lon,lat" string in the same shape the location listener builds; this literal is used
     * until a fix or the address screen replaces it.
     */
    private String point = "116.46,39.92";
    /**
     * Report time as yyyy-MM-dd HH:mm, set to the current minute in bindView and replaced by the
     * picker.
     */
    private String time = "";
    private String mAddress = "";
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Created in location(); stays null if location() never runs, which is why onDestroy checks
     * it.
     */
    private LocationClient mLocationClient;

    @Override
    protected void initPresenter() {
        // The presenter gets this activity as its view and reports back through the showUpload*
        // methods.
        mPresenter=new IllegalReportPrenenter(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_illegal_report;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        dateFl.setOnClickListener(this);
        locationFl.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tvUploadPic.setOnClickListener(this);
        tvUploadVideo.setOnClickListener(this);
        tvUploadAudio.setOnClickListener(this);
        videoViewFL.setOnClickListener(this);
        audioViewFL.setOnClickListener(this);
        videoViewDel.setOnClickListener(this);
        audioViewDel.setOnClickListener(this);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        java.util.Date curDate = new java.util.Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        tvDate.setText(str);
        time = str;
        startLocation();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.illegal_report_date_fl:
                initDate();
                break;
            case R.id.illegal_report_location_fl:
                startActivityForResult(new Intent(this, AddressActivity.class), ADDRESS_REQUEST_CODE);
                break;
            case R.id.illegal_report_pic:
                pickImage();
                break;
            case R.id.illegal_report_video:
                startVideo();
                break;
            case R.id.illegal_report_audio:
                audio();
                break;
            case R.id.illegal_report_submit:
                    // Title and content are required; a missing one shows a toast and returns
                    // before the loading dialog or any upload.
                    if (TextUtils.isEmpty(etTitle.getText().toString())) {
                        Toast.makeText(this,"请输入标题",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(etContent.getText().toString())) {
                        Toast.makeText(this,"请输入内容",Toast.LENGTH_SHORT).show();
                        return;
                    }
                showLoadingDialog("稍等，正在上传...");
                // Resetting here keeps a second submit from counting replies or IDs left over from
                // the first.
                uploadImageSuccessfullyNum = 0;
                imageIDs.clear();
                ImageIDS = "";
                // Only one branch starts the chain: photos first, otherwise the video, otherwise
                // the report with empty image and video IDs. Every later step is started from the
                // upload callbacks.
                if (mPhotoList != null && mPhotoList.size() > 0 ) {
                    for (int i = 0; i < mPhotoList.size(); i++) {
                        Uri uri = Uri.fromFile(new File(mPhotoList.get(i).path));
                        String path=mPhotoList.get(i).path;
                        Log.e("abc",""+path.substring(path.length() - 3));
                        // The second argument is the last three characters of the path, so
                        // "/sdcard/a.jpg" gives "jpg". Every photo is passed to the presenter in
                        // this one loop, and replies are matched only by count.
                        mPresenter.uploadImage2Server(PrefsUtils.getCfg(this,"token",""),path.substring(path.length() - 3), uri);
                    }
                }else if (!TextUtils.isEmpty(videoPath)) {
                    mPresenter.uploadVideo2Server(PrefsUtils.getCfg(this,"token",""),videoPath.substring(videoPath.length() - 3), videoPath);
                }else {
                    mPresenter.uploadInfo("0",etTitle.getText().toString(), etContent.getText().toString(), point, mAddress, time, "", "",PrefsUtils.getCfg(this,"token",""));
                }
                break;
            case R.id.illegal_report_audio_fl:
                // Plays only when a recording path is set.
                if (!TextUtils.isEmpty(audioPath)) {
                    showAudioPlayDialog(audioPath);
                }
                break;
            case R.id.illegal_report_video_fl:
                if (!TextUtils.isEmpty(videoPath)) {
                    Uri intentUri = Uri.parse("file://" + videoPath);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(intentUri, "video/mp4");
                    try {
                        startActivity(intent);
                    }catch (Exception e) {
                        Toast.makeText(this, "没有系统播放器", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.illegal_report_audio_del:
                // audioPath is already an absolute path
                File file = new File(audioPath);
                file.delete();
                // Clearing audioPath afterwards makes a later tap on the audio preview do nothing.
                audioViewFL.setVisibility(View.GONE);
                audioPath = "";
                break;
            case R.id.illegal_report_video_del:
                // videoPath is the absolute path VideoActivity returned. It is cleared afterwards so
                // submit skips the video step.
                File videoFile = new File(videoPath);
                videoFile.delete();
                videoViewFL.setVisibility(View.GONE);
                videoPath = "";
                break;
        }
    }

    /**
     * The MediaPlayer is prepared before the dialog opens. A tap while idle starts playback; a tap
     * while playing resets and re-prepares the same file, so the next tap plays it from the start.
     * Dismissing stops and releases the player, so each dialog owns its own player.
     */
    private void showAudioPlayDialog(final String path) {
        final MediaPlayer mp = new MediaPlayer();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.audio_play_layout, null);
        builder.setView(view);
        try {
            mp.setDataSource(path);
            mp.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        view.findViewById(R.id.play_audio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mp.isPlaying()) {
                    mp.start();
                } else if (mp.isPlaying()) {
                    mp.reset();
                    try {
                        mp.setDataSource(path);
                        mp.prepare();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mp != null) {
                    mp.stop();
                    mp.release();
                }
            }
        });
        builder.show();
    }

    private void startVideo() {
        // When PermissionCheckUtil.isSDK23() is true, VideoActivity opens only if all of
        // VIDEO_PERMISSION is held; otherwise the permissions are requested under
        // TAKE_VIDEO_REQUEST_CODE and onPermissionsGranted calls back here to check again.
        if (PermissionCheckUtil.isSDK23()) {
            if (EasyPermissions.hasPermissions(this, PermissionCheckUtil.VIDEO_PERMISSION)) {
                video();
            } else {
                EasyPermissions.requestPermissions(this,
                        "视频功能需要申请相机和音频权限", TAKE_VIDEO_REQUEST_CODE, PermissionCheckUtil.VIDEO_PERMISSION);
            }
        } else {
            video();
        }
    }

    private void video() {
        // The result arrives under VIDEO_REQUEST_CODE with the file path in the "video" extra.
        startActivityForResult(new Intent(this, VideoActivity.class),VIDEO_REQUEST_CODE);
    }

    private void pickImage() {
        // Same permission pattern as startVideo, with TAKE_PHOTO_AND_ALBUM_PERMISSION under
        // TAKE_PHOTO_REQUEST_CODE.
        if (PermissionCheckUtil.isSDK23()) {
            if (EasyPermissions.hasPermissions(this, PermissionCheckUtil.TAKE_PHOTO_AND_ALBUM_PERMISSION)) {
                photo();
            } else {
                EasyPermissions.requestPermissions(this,
                        "拍照功能需要申请相机权限", TAKE_PHOTO_REQUEST_CODE,
                        PermissionCheckUtil.TAKE_PHOTO_AND_ALBUM_PERMISSION);
            }
        } else {
            photo();
        }
    }

    private String audioPath;
    private void audio() {
        // The target file is chosen before recording so onActivityResult can check that it exists:
        // external storage root, then SystemClock.currentThreadTimeMillis() (the calling thread's
        // CPU time in milliseconds), then ".wav".
        audioPath=Environment.getExternalStorageDirectory()+"/"+ SystemClock.currentThreadTimeMillis()+".wav";
        int color= getResources().getColor(R.color.colorPrimary);
        // The recorder screen records from the mic in stereo at 48 kHz, waits for the user to
        // start, keeps the display on, and returns under AUDIO_REQUEST_CODE.
        AndroidAudioRecorder.with(this)
                .setFilePath(audioPath)
                .setColor(color)
                .setRequestCode(AUDIO_REQUEST_CODE)

                .setSource(AudioSource.MIC)
                .setChannel(AudioChannel.STEREO)
                .setSampleRate(AudioSampleRate.HZ_48000)
                .setAutoStart(false)
                .setKeepDisplayOn(true)

                // Start recording
                .record();
    }

    private void photo() {
        // Opens the multi-image selector with the previous selection; the chosen paths come back
        // under REQUEST_IMAGE in "select_result".
        MultiImageSelector.create()
                .origin(mSelectPath)
                .start(this, REQUEST_IMAGE);
    }

    private void initDate() {
        // The picked date goes through stampToDateTime for both the label and time, so both hold
        // the same minute-precision string; the sixth flag is false, leaving out the seconds
        // column.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvDate.setText(stampToDateTime(date.getTime()+""));
                time = stampToDateTime(date.getTime()+"");
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).build().show();
    }
    /**
     * Parses a decimal millisecond string and formats it in the device's default time zone,
     * dropping seconds: 90000 ms after the epoch gives 1970-01-01 00:01 on a UTC device. A
     * non-numeric string makes new Long throw NumberFormatException.
     */
    public static String stampToDateTime(String timestampString) {
        String formats = "yyyy-MM-dd HH:mm";
        Long timestamp = new Long(timestampString);
        String date = new SimpleDateFormat(formats).format(new java.util.Date(timestamp));
        return date;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below runs only for RESULT_OK, but the audio recorder's, which notices a
        // cancelled recording. A cancelled picker or address screen leaves the values unchanged.
        if (resultCode == RESULT_OK || requestCode == AUDIO_REQUEST_CODE) {
            if (requestCode == ADDRESS_REQUEST_CODE) {
                // Address and location are read separately, and an empty extra keeps the current
                // value.
                if (!TextUtils.isEmpty(data.getStringExtra("address"))) {
                    mAddress = data.getStringExtra("address");
                    tvAddress.setText(data.getStringExtra("address"));
                }
                if (!TextUtils.isEmpty(data.getStringExtra("location"))) {
                    point = data.getStringExtra("location");
                    Log.e("report","activity result point "+point);
                }
            } else if (requestCode == REQUEST_IMAGE) {
                // Each pick replaces the whole list with the selector's result and builds a new
                // adapter over mPhotoList; a null result leaves the grid visible but empty.
                imageRecyclerView.setVisibility(View.VISIBLE);
                mPhotoList.clear();
                mSelectPath = data.getStringArrayListExtra("select_result");
                if (mSelectPath != null) {
                    for (int i = 0; i < mSelectPath.size(); i++) {
                        mPhotoList.add(new Photo(mSelectPath.get(i)));
                    }
                }
                // Five columns per row.
                imageRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
                final PhotoAdapter photoAdapter = new PhotoAdapter(R.layout.photo_recyclerview_item, mPhotoList);
                imageRecyclerView.setAdapter(photoAdapter);

                // A child click on any item removes that photo; hiding the grid at zero keeps an
                // empty area from showing.
                photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        mPhotoList.remove(position);
                        photoAdapter.notifyDataSetChanged();
                        if (mPhotoList.size() == 0) {
                            imageRecyclerView.setVisibility(View.GONE);
                        }
                    }
                });

            }else if (requestCode == VIDEO_REQUEST_CODE) {
                // For a non-empty path, getFrameAtTime() with no arguments gives a representative
                // frame as the thumbnail; the retriever is released before the bitmap is shown.
                videoPath = data.getStringExtra("video");
                if (!TextUtils.isEmpty(videoPath)) {
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    media.setDataSource(videoPath);
                    Bitmap bitmap = media.getFrameAtTime();
                    try {
                        media.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    videoViewFL.setVisibility(View.VISIBLE);
                    videoView.setImageBitmap(bitmap);
                }
            }else if (requestCode==AUDIO_REQUEST_CODE){
                if (resultCode == RESULT_OK) {
                    // The preview appears only when the recorder actually wrote the file chosen in
                    // audio().
                    if (!TextUtils.isEmpty(audioPath) && new File(audioPath).exists())
                        audioViewFL.setVisibility(View.VISIBLE);
                } else if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(this, "取消了录制", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    private String videoPath;
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == TAKE_PHOTO_REQUEST_CODE) {
            pickImage();
        } else if (requestCode == LOCATION_REQUEST_CODE) {
            location();
        } else if (requestCode == TAKE_VIDEO_REQUEST_CODE) {
            startVideo();
        }
    }


    /**
     * Creates a new client on each call with the application context and registers myListener
     * before start. It asks for address text, GPS and bd09ll coordinates, and fixes arrive in
     * MyLocationListenner.
     */
    private void location() {
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);    //注册监听函数

        LocationClientOption option = new LocationClientOption();

        option.setIsNeedAddress(true);
        //设置是否开启gps
        option.setOpenGps(true);

        //设置返回经纬度坐标类型，bd09ll：百度经纬度坐标
        option.setCoorType("bd09ll");

        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }


    /**
     * Same permission pattern as startVideo, with LOCATION_PERMISSION under LOCATION_REQUEST_CODE.
     */
    private void startLocation() {
        if (PermissionCheckUtil.isSDK23()) {
            if (EasyPermissions.hasPermissions(this, PermissionCheckUtil.LOCATION_PERMISSION)) {
                location();
            } else {
                EasyPermissions.requestPermissions(this,
                        "地点功能需要申请定位权限", LOCATION_REQUEST_CODE,
                        PermissionCheckUtil.LOCATION_PERMISSION);
            }
        } else {
            location();
        }
    }


    /**
     * Each fix overwrites point and mAddress, including values the address screen returned
     * earlier; longitude 116.4 and latitude 39.9 give "116.4,39.9". A null location is ignored.
     */
    private class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null){
                return;
            }
            double lon = location.getLongitude();
            double lat = location.getLatitude();
            Log.e("abc","违法定位"+lon+"==="+lat);
            point = lon+","+lat;

            mAddress = location.getAddrStr();
            Log.e("report","message pass "+lon+"==="+lat + " address " + mAddress);
            tvAddress.setText(mAddress);

        }

        public void onReceivePoi(BDLocation poiLocation) {

        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == TAKE_PHOTO_REQUEST_CODE) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限申请")
                        .setRationale("需要开启相机权限，否则将无法使用该功能，点击应用权限开启")
                        .build()
                        .show();
            }
        } else if (requestCode == LOCATION_REQUEST_CODE) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限申请")
                        .setRationale("发现地点需要开启定位权限，否则将无法使用该功能，点击应用权限开启")
                        .build()
                        .show();
            }
        } else if (requestCode == TAKE_VIDEO_REQUEST_CODE) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限申请")
                        .setRationale("视频需要开启相机和音频权限，否则将无法使用该功能，点击应用权限开启")
                        .build()
                        .show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void showUploadImageResult(Upload upload) {
        if (upload != null ) {
            Log.e("report","imagepath:"+upload);
            Log.e("report","imagepath:"+upload+" upload get datat "+upload.getData());
            Log.e("abc","imagepath:"+(upload.getData() != null ? upload.getData().getPath() : null));

            if (upload.getCode().equals("0")) {
                uploadImageSuccessfullyNum++;
                if (upload.getData() != null) {
                    imageIDs.add(upload.getData().getAnnexID());
                }


                if (uploadImageSuccessfullyNum == mPhotoList.size()) {
                    Log.e("abc",uploadImageSuccessfullyNum+"==="+mPhotoList.size());
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < imageIDs.size(); i++) {
                        if (i == imageIDs.size() - 1) {
                            builder.append(imageIDs.get(i));
                        }else {
                            builder.append(imageIDs.get(i)).append(",");
                        }
                    }
                    ImageIDS = builder.toString();
                    if (!TextUtils.isEmpty(videoPath)) {
                        mPresenter.uploadVideo2Server(PrefsUtils.getCfg(this,"token",""),videoPath.substring(videoPath.length() - 3), videoPath);
                    }else {
                        mPresenter.uploadInfo("0", etTitle.getText().toString(), etContent.getText().toString(), point, mAddress, time, builder.toString(), "", PrefsUtils.getCfg(this, "token", ""));
                    }
                }
            }
        }
    }

    @Override
    public void showUploadInfoResult(UploadInfo uploadInfo) {
        if (uploadInfo != null) {
            hideLoadingDialog();
            if (uploadInfo.getCode().equals("0")) {
                ViewUtil.showTitleAlertDialogSingle(this, "上传成功,是否关闭此页面", new AlertDialogInterface() {
                    @Override
                    public void onPostiveButton() {
                        finish();
                    }

                    @Override
                    public void onNegativeButton() {

                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location updates from the client last created in location().
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    @Override
    public void showUploadVideoResult(Upload upload) {
        if (upload != null) {
            Log.e("abc","videopath:"+(upload.getData() != null ? upload.getData().getPath() : null)+upload.getErrmsg());

            if (upload.getCode().equals("0")) {
                if (upload.getData() != null ) {
                    String pathAnd = upload.getData().getAnnexID();
                    Log.e("abc","video:"+upload.toString());
                    if (!TextUtils.isEmpty(pathAnd)) {
                        mPresenter.uploadInfo("0", etTitle.getText().toString(), etContent.getText().toString(), point, mAddress, time, ImageIDS, pathAnd, PrefsUtils.getCfg(this,"token",""));
                    } else {
                        hideLoadingDialog();
                        Toast.makeText(this, "视频上传失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }else {
                Log.e("abc","video:"+upload.getErrmsg());
            }
        }
    }

    /**
     * These base contract callbacks are left empty, so loading, success, no-network, failure and
     * retry states have no visible effect here.
     */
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
