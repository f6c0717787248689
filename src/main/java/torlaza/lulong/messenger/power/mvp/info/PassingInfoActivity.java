/*
 * Screen for composing and submitting a report made of a title, a content text, a category from a
 * two-item list, a time, a location, picked images, one recorded video and a recorded audio clip.
 * The location comes either from the LocationClient listener or from the AddressActivity result,
 * and both write the shared point and mAddress fields. Submitting runs a chain of presenter calls.
 * All picked images are uploaded first, and showUploadImageResult joins their annex IDs once every
 * reply has succeeded. It then uploads the video, whose result handler calls uploadInfo, or it
 * calls uploadInfo directly. Photo, video and location actions ask for permissions through
 * EasyPermissions and run again from onPermissionsGranted.
 */
package torlaza.lulong.messenger.power.mvp.info;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.bigkoo.pickerview.view.TimePickerView;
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
import torlaza.lulong.messenger.power.util.DensityUtils;
import torlaza.lulong.messenger.power.util.LatLngUtil;
import torlaza.lulong.messenger.power.util.PermissionCheckUtil;
import torlaza.lulong.messenger.power.util.PrefsUtils;
import torlaza.lulong.messenger.power.util.ViewUtil;
import torlaza.lulong.messenger.power.view.GridDividerItemDecoration;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PassingInfoActivity extends BaseActivity<PassingInfoPrenenter> implements PassingInfoContract.View, View.OnClickListener, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.passing_info_date_fl)
    FrameLayout dateFl;
    @BindView(R.id.passing_info_date)
    TextView tvDate;
    @BindView(R.id.passing_info_location_fl)
    FrameLayout locationFl;
    @BindView(R.id.passing_info_address)
    TextView tvAddress;
    @BindView(R.id.passing_info_submit)
    Button btnSubmit;
    @BindView(R.id.passing_info_title_et)
    EditText etTitle;
    @BindView(R.id.passing_info_content_et)
    EditText etContent;
    @BindView(R.id.passing_info_pic)
    TextView tvUploadPic;
    @BindView(R.id.passing_info_audio)
    TextView tvUploadAudio;
    @BindView(R.id.passing_info_video)
    TextView tvUploadVideo;
    @BindView(R.id.passing_info_type_fl)
    FrameLayout typeFL;
    @BindView(R.id.passing_info_type)
    TextView tvType;
    @BindView(R.id.passing_info_image_recyclerview)
    RecyclerView imageRecyclerView;
    @BindView(R.id.passing_info_video_view)
    ImageView videoView;//视频缩略图view
    @BindView(R.id.passing_info_audio_view)
    ImageView audioView;//音频缩略图view
    @BindView(R.id.passing_info_video_fl)
    FrameLayout videoViewFL;//视频缩略图
    @BindView(R.id.passing_info_audio_fl)
    FrameLayout audioViewFL;//音频文件缩略图
    @BindView(R.id.passing_info_video_del)
    ImageView videoViewDel;//删除视频按钮
    @BindView(R.id.passing_info_audio_del)
    ImageView audioViewDel;//删除音频文件按钮


    /**
     * Permission request codes, matched in onPermissionsGranted and onPermissionsDenied to re-run
     * or explain the action that asked for them.
     */
    private static final int TAKE_PHOTO_REQUEST_CODE = 101;
    private static final int TAKE_VIDEO_REQUEST_CODE = 102;
    private static final int LOCATION_REQUEST_CODE = 103;
    /**
     * Result code for the multi-image selector, handled in onActivityResult, where the picked
     * paths arrive in the "select_result" extra.
     */
    private static final int REQUEST_IMAGE = 2;
    private static final int SUM_PIC = 9;//能选择的图片数
    /**
     * Index of the chosen entry in the type dialog as a string, so "0" is the first entry and "1"
     * the second; it is sent as the type in every uploadInfo call.
     */
    private String currentType = "0";//当前类型
    /**
     * Paths last returned by the selector, passed back as origin so earlier picks show as already
     * selected; the item delete handler removes paths from it to keep it in step with mPhotoList.
     */
    private ArrayList<String> mSelectPath;
    /**
     * Photos shown in the grid and uploaded on submit; its size is the count that
     * showUploadImageResult waits for before moving on.
     */
    private List<Photo> mPhotoList = new ArrayList<>();
    /**
     * Annex IDs from successful image uploads, in reply order, cleared at the start of each
     * submit.
     */
    private List<String> imageIDs = new ArrayList<>();
    private int uploadImageSuccessfullyNum = 0;//上传图片成功的数量
    /**
     * Comma-joined image IDs, set once all images succeed and read by showUploadVideoResult; it
     * stays "" when no images were picked.
     */
    private String ImageIDS = "";
    /**
     * Created only once, so picking images again does not stack another divider decoration on the
     * grid.
     */
    private GridDividerItemDecoration mItemDecoration;


    /**
     * Created in location() only after permission is held; onDestroy stops it when it exists.
     */
    private LocationClient mLocationClient;
    /**
     * Longitude then latitude joined by a comma; this default is sent unless a location fix or an
     * address pick replaces it.
     */
    private String point = "116.46,39.92";//当前经纬度
    private String mAddress = "";//地址
    private String time = "";//时间

    private MyLocationListenner myListener = new MyLocationListenner();
    private MyLocationConfiguration.LocationMode mCurrentMode;//定位模式，默认是普通模式

    /**
     * Request codes for the screens this activity starts for a result; each one picks its branch
     * in onActivityResult.
     */
    public static final int ADDRESS_REQUEST_CODE = 999;//地址请求
    public static final int AUDIO_REQUEST_CODE = 888;//音频录制请求
    public static final int VIDEO_REQUEST_CODE = 777;//视频录制

    /**
     * Set to a new file path each time recording starts, and reset to "" when the clip is deleted.
     */
    private String audioPath;//录制音频文件地址
    /**
     * Set from the "video" extra returned by VideoActivity; while non-empty it blocks a second
     * recording and makes submit upload the video.
     */
    private String videoPath;//录制视频文件地址


    @Override
    public int getContentLayout() {
        return R.layout.activity_passing_info;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PassingInfoPrenenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Every clickable view is routed to the single onClick switch below.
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
        typeFL.setOnClickListener(this);
        // Uses the same pattern as stampToDateTime, so the default time and a picked time are
        // shown and sent in one format.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置日期格式
        Date date = new Date(System.currentTimeMillis());
        tvDate.setText(df.format(date));
        time = df.format(date);
        // Starting right away lets the listener fill point and the address before the user
        // submits.
        startLocation();//开始定位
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
            case R.id.passing_info_date_fl:
                initDate();//选择日期
                break;
            case R.id.passing_info_location_fl://地址
                // AddressActivity answers under ADDRESS_REQUEST_CODE with "address" and "location"
                // extras.
                Intent goAddress = new Intent(PassingInfoActivity.this, AddressActivity.class);
                startActivityForResult(goAddress, ADDRESS_REQUEST_CODE);
                break;
            case R.id.passing_info_pic://图片上传
                pickImage();//选择图片
                break;
            case R.id.passing_info_audio://音频文件上传
                audio();
                break;
            case R.id.passing_info_video://视频文件上传
                // Only one video is allowed, so a set videoPath shows a notice instead of opening
                // the recorder.
                if (!TextUtils.isEmpty(videoPath)) {
                    Toast.makeText(this, "只能上传一段视频", Toast.LENGTH_SHORT).show();
                } else {
                    startVideo();
                }
                break;
            case R.id.passing_info_submit://提交
                // Checks run in order: title, then content, then type, and only the first missing
                // field is reported.
                if (TextUtils.isEmpty(etTitle.getText().toString())) {
                    Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etContent.getText().toString())) {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                } else if (tvType.getText().toString().equals("请选择类型")) {
                    Toast.makeText(this, "请选择类型", Toast.LENGTH_SHORT).show();
                } else {//先上传图片,后上传视频,再提交
                    // The loading dialog stays open across the asynchronous uploads until a later
                    // result handler hides it.
                    showLoadingDialog("稍等，正在上传...");
                    // Resets the counters and IDs so a repeated submit does not count replies or
                    // IDs from an earlier attempt.
                    uploadImageSuccessfullyNum = 0;
                    imageIDs.clear();
                    ImageIDS = "";
                    if (mPhotoList != null && mPhotoList.size() > 0) {
                        // All image uploads start at once; the replies arrive in
                        // showUploadImageResult, which continues the chain.
                        for (int i = 0; i < mPhotoList.size(); i++) {
                            Uri uri = Uri.fromFile(new File(mPhotoList.get(i).path));
                            String resPath = mPhotoList.get(i).path;
                            Log.e("abc", "" + resPath.substring(resPath.length() - 3));
                            // The file type is the last three characters of the path, so
                            // "/sdcard/a.jpg" gives "jpg"; the token comes from prefs with "" as
                            // default.
                            mPresenter.uploadImage2Server(PrefsUtils.getCfg(PassingInfoActivity.this, "token", ""), resPath.substring(resPath.length() - 3), uri);
                        }

                    } else {//再上传视频
                        // With no images the chain starts at the video upload, or, without a
                        // video, submits straight away with empty image and video IDs.
                        if (!TextUtils.isEmpty(videoPath)) {
                            mPresenter.uploadVideo2Server(PrefsUtils.getCfg(PassingInfoActivity.this, "token", ""), videoPath.substring(videoPath.length() - 3), videoPath);//上传视频

                        } else {
                            mPresenter.uploadInfo(currentType, etTitle.getText().toString(), etContent.getText().toString(), point,
                                    mAddress, time, "", "", PrefsUtils.getCfg(PassingInfoActivity.this, "token", ""));
                        }
                    }
                }
                break;
            case R.id.passing_info_type_fl://类型
                // The picked position becomes currentType, so "违法举报" gives "0" and "其它类别" gives
                // "1".
                final String[] data = new String[]{"违法举报", "其它类别"};
                new AlertDialog.Builder(this).setItems(data, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvType.setTextColor(Color.parseColor("#333333"));
                        tvType.setText(data[which]);
                        currentType = String.valueOf(which);
                    }
                }).create().show();
                break;
            case R.id.passing_info_audio_fl:
                if (!TextUtils.isEmpty(audioPath)) {
                    showAudioPlayDialog(audioPath);
                }
                break;

            case R.id.passing_info_video_fl:
                if (!TextUtils.isEmpty(videoPath)) {
                    // A file URI of type video/mp4 goes to any player that handles ACTION_VIEW;
                    // when none exists the exception is caught and a notice is shown.
                    Uri uri = Uri.parse("file://" + videoPath);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "video/mp4");
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(PassingInfoActivity.this, "没有系统播放器", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                }
                break;
            case R.id.passing_info_audio_del://删除音频文件

                // Removes the recorded file and hides its thumbnail; clearing audioPath makes a
                // tap on the thumbnail area do nothing until a new clip is recorded.
                File file = new File(audioPath);
                file.delete();
                audioViewFL.setVisibility(View.GONE);
                audioPath = "";

                break;
            case R.id.passing_info_video_del://删除视频文件

                // Deletes videopowner.mp4 in the default storage directory, hides the thumbnail
                // and clears videoPath, which lets the user record a new video.
                String dirPath = LatLngUtil.getDefaultStoragePath();
                File dhPOwner = new File(dirPath, "videopowner.mp4");
                dhPOwner.delete();
                videoViewFL.setVisibility(View.GONE);
                videoPath = "";

                break;
        }
    }

    /**
     * Each dialog owns one MediaPlayer that is prepared before it is shown; a prepare failure is
     * only printed. The play button starts playback when idle, and when playing it resets and
     * prepares again so the next tap plays from the start. Dismissing the dialog stops and
     * releases the player.
     */
    private void showAudioPlayDialog(final String path) {
        final MediaPlayer mp = new MediaPlayer();
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(PassingInfoActivity.this);
        View view = View.inflate(PassingInfoActivity.this, R.layout.audio_play_layout, null);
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

    /**
     * 录制视频
     */
    private void startVideo() {
        // When isSDK23 reports true and permissions are missing, they are requested with
        // TAKE_VIDEO_REQUEST_CODE, and a grant calls startVideo again, which then passes the
        // check.
        if (PermissionCheckUtil.isSDK23()) {
            if (EasyPermissions.hasPermissions(this, PermissionCheckUtil.VIDEO_PERMISSION)) {
                video();
            } else {
                EasyPermissions.requestPermissions(this, "视频录制功能需要申请相机,录音等权限", TAKE_VIDEO_REQUEST_CODE, PermissionCheckUtil.VIDEO_PERMISSION);
            }
        } else {
            video();
        }
    }

    /**
     * The recorder answers under VIDEO_REQUEST_CODE with the file path in the "video" extra.
     */
    private void video() {
        Intent goVideo = new Intent(this, VideoActivity.class);
        startActivityForResult(goVideo, VIDEO_REQUEST_CODE);
    }


    /**
     * 开始定位
     */
    private void startLocation() {
        // Same gate as startVideo; a grant under LOCATION_REQUEST_CODE calls location() directly.
        if (PermissionCheckUtil.isSDK23()) {
            if (EasyPermissions.hasPermissions(this, PermissionCheckUtil.LOCATION_PERMISSION)) {
                location();
            } else {
                EasyPermissions.requestPermissions(this, "地点功能需要申请定位权限", LOCATION_REQUEST_CODE, PermissionCheckUtil.LOCATION_PERMISSION);
            }
        } else {
            location();
        }
    }

    /**
     * Asks for an address with the fix, because the listener reads getAddrStr, enables GPS and
     * uses bd09ll coordinates; start() begins sending fixes to myListener.
     */
    private void location() {
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption mOption = new LocationClientOption();
        mOption.setIsNeedAddress(true);
        mOption.setOpenGps(true);
        mOption.setCoorType("bd09ll");

        mLocationClient.setLocOption(mOption);
        mLocationClient.start();

    }

    /**
     * 定位监听器
     */
    private class MyLocationListenner implements BDLocationListener {

        /**
         * A null fix is ignored. Otherwise point is rebuilt as longitude and latitude, so 116.46
         * and 39.92 give "116.46,39.92", and the address is stored and shown.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            } else {
                double Lon = location.getLongitude();
                double Lat = location.getLatitude();
                point = Lon + "," + Lat;
                mAddress = location.getAddrStr();
                Log.e("passinfo", "message pass " + Lon + "===" + Lat + " address " + mAddress);
                tvAddress.setText(mAddress);


            }
        }

        public void onReceivePoi(BDLocation arg0) {

        }
    }

    private void audio() {
        // The file goes in the external storage root as a .wav named after the thread's CPU time
        // in milliseconds; the recorder answers under AUDIO_REQUEST_CODE.
        audioPath = Environment.getExternalStorageDirectory() + "/" + SystemClock.currentThreadTimeMillis() + ".wav";
        // With autostart off, the recorder screen opens and waits for the user to begin.
        int color = getResources().getColor(R.color.colorPrimary);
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

    /**
     * 上传照片
     */
    private void pickImage() {
        // Same gate as startVideo, using TAKE_PHOTO_REQUEST_CODE, so a grant calls pickImage
        // again.
        if (PermissionCheckUtil.isSDK23()) {
            if (EasyPermissions.hasPermissions(this, PermissionCheckUtil.TAKE_PHOTO_AND_ALBUM_PERMISSION)) {
                photo();
            } else {
                EasyPermissions.requestPermissions(this, "拍照功能需要申请相机，读取存储卡权限", TAKE_PHOTO_REQUEST_CODE, PermissionCheckUtil.TAKE_PHOTO_AND_ALBUM_PERMISSION);
            }
        } else {
            photo();
        }
    }

    /**
     * The selector answers under REQUEST_IMAGE, and passing mSelectPath reopens it with the
     * current picks selected.
     */
    private void photo() {
        MultiImageSelector.create()
                .origin(mSelectPath)
                .start(this, REQUEST_IMAGE);
    }

    /**
     * 选择日期
     */
    private void initDate() {
        // nowTime is the latest time allowed, so no future time can be picked; the type flags show
        // year through minute but not seconds.
        Calendar nowTime = Calendar.getInstance();
        nowTime.setTime(new Date());
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked Date goes through its millisecond value as a string, so the label and
                // the sent time share stampToDateTime's format.
                tvDate.setText(stampToDateTime(date.getTime() + ""));
                time = stampToDateTime(date.getTime() + "");

            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分
                .setRangDate(null, nowTime)//最晚只能选到当前时间
                .build();
        pvTime.show();
    }

    /**
     * 将时间戳转换为时间
     */
    public static String stampToDateTime(String s) {
        // Parses a decimal millisecond string and formats it in the default time zone, so "60000"
        // is one minute after the epoch; a non-numeric string throws NumberFormatException.
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, except for the audio recorder.
        if (resultCode == RESULT_OK || requestCode == AUDIO_REQUEST_CODE) {
            // Each extra is applied only when non-empty, so a result that lacks one keeps the
            // earlier address or point.
            if (requestCode == ADDRESS_REQUEST_CODE) {//地址请求
                if (!TextUtils.isEmpty(data.getStringExtra("address"))) {
                    mAddress = data.getStringExtra("address");
                    tvAddress.setText(data.getStringExtra("address"));
                }
                if (!TextUtils.isEmpty(data.getStringExtra("location"))) {
                    point = data.getStringExtra("location");
                    Log.e("passinfo", "activity result point " + point);
                }


            } else if (requestCode == REQUEST_IMAGE) {//多图片请求
                // Each pick replaces the whole photo list with the selector result and builds a
                // new adapter for a five-column grid.
                imageRecyclerView.setVisibility(View.VISIBLE);
                mPhotoList.clear();
                mSelectPath = data.getStringArrayListExtra("select_result");
                if (mSelectPath != null) {
                    for (int i = 0; i < mSelectPath.size(); i++) {
                        mPhotoList.add(new Photo(mSelectPath.get(i)));
                    }
                }

                imageRecyclerView.setLayoutManager(new GridLayoutManager(PassingInfoActivity.this, 5));
                final PhotoAdapter photoAdapter = new PhotoAdapter(R.layout.photo_recyclerview_item, mPhotoList);
                int spacingInPixels = DensityUtils.dp2px(this, 15);//图片上下的间距
                int columnSpacingInPixels = DensityUtils.dp2px(this, 5);//图片左右的间距
                // The null check adds the decoration only on the first pick; later picks reuse it.
                if (mItemDecoration == null) {
                    mItemDecoration = new GridDividerItemDecoration(this, spacingInPixels, columnSpacingInPixels, true);
                    imageRecyclerView.addItemDecoration(mItemDecoration);
                }
                imageRecyclerView.setAdapter(photoAdapter);
                // Deleting a photo removes its path from both lists, so a later submit skips it
                // and reopening the selector no longer marks it; the grid hides when the last
                // photo goes.
                photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {//设置删除点击事件
                        if (mSelectPath != null) {
                            if (mSelectPath.contains(mPhotoList.get(position).path)) {
                                mSelectPath.remove(mPhotoList.get(position).path);
                            }
                        }
                        mPhotoList.remove(position);
                        photoAdapter.notifyDataSetChanged();
                        if (mPhotoList.size() == 0) {
                            imageRecyclerView.setVisibility(View.GONE);
                        }

                    }
                });


            } else if (requestCode == VIDEO_REQUEST_CODE) {//视频录制
                // A non-empty path gets a frame read from the file and shown as the thumbnail; an
                // empty path leaves the thumbnail hidden.
                videoPath = data.getStringExtra("video");

                if (!TextUtils.isEmpty(videoPath)) {
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    media.setDataSource(videoPath);
                    Bitmap bitmap = media.getFrameAtTime();//获取一帧图片作缩略图
                    try {
                        media.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    videoViewFL.setVisibility(View.VISIBLE);
                    videoView.setImageBitmap(bitmap);
                }

            } else if (requestCode == AUDIO_REQUEST_CODE) {//音频录制
                // The thumbnail is shown only if the recorder actually wrote the file at
                // audioPath.
                if (resultCode == RESULT_OK) {
                    if (!TextUtils.isEmpty(audioPath)) {
                        File file = new File(audioPath);
                        if (file.exists()) {
                            audioViewFL.setVisibility(View.VISIBLE);
                        }
                    }


                } else if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(this, "取消了录制", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,
                this);
    }

    /**
     * Each grant re-enters the action that asked for it, so the user does not need to tap again.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == TAKE_PHOTO_REQUEST_CODE) {//多图片选择
            pickImage();
        } else if (requestCode == TAKE_VIDEO_REQUEST_CODE) {//录制视频
            startVideo();

        } else if (requestCode == LOCATION_REQUEST_CODE) {//定位
            location();
        }
    }

    /**
     * A settings dialog appears only when some permission was permanently denied; a plain denial
     * does nothing, so the user can tap the action again to be asked again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

        if (requestCode == TAKE_PHOTO_REQUEST_CODE) {//多图片选择
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限申请")
                        .setRationale("需要开启相机，读取存储卡权限，否则将无法使用该功能，点击应用权限开启")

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

        } else if (requestCode == TAKE_VIDEO_REQUEST_CODE) {//视频

            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限申请")
                        .setRationale("视频需要开启相机和音频权限，否则将无法使用该功能，点击应用权限开启")
                        .build()
                        .show();
            }

        }
    }

    /**
     * The base view callbacks have no effect on this screen; progress is shown with
     * showLoadingDialog instead.
     */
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


    /****************************************关联后台****************************************/
    @Override
    public void showUploadImageResult(Upload upload) {//上传多图片结果

        // Only replies with code "0" are counted, and an ID is added only when data is present, so
        // the count can exceed the number of IDs.
        if (upload != null) {
            Log.e("abc", "imagepath:" + (upload.getData() != null ? upload.getData().getPath() : null));
            if (upload.getCode().equals("0")) {
                uploadImageSuccessfullyNum += 1;
                if (upload.getData() != null) {
                    imageIDs.add(upload.getData().getAnnexID());
                }
                // The chain moves on only when the success count equals the number of photos;
                // replies with other codes are not counted, so the chain does not move on.
                if (uploadImageSuccessfullyNum == mPhotoList.size()) {//全部上传成功后才会  执行之后的上传视频或直接提交
                    Log.e("abc", uploadImageSuccessfullyNum + "===" + mPhotoList.size());
                    // Joins the IDs with commas between them, so "12", "15" and "20" give
                    // "12,15,20".
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < imageIDs.size(); i++) {
                        if (i == imageIDs.size() - 1) {
                            builder.append(imageIDs.get(i));
                        } else {
                            builder.append(imageIDs.get(i));
                            builder.append(",");
                        }
                    }
                    ImageIDS = builder.toString();


                    // Next stage: the video upload when a video exists, whose handler sends
                    // ImageIDS, or else a direct submit with these IDs and an empty video ID.
                    if (!TextUtils.isEmpty(videoPath)) {//上传视频文件
                        mPresenter.uploadVideo2Server(PrefsUtils.getCfg(PassingInfoActivity.this, "token", ""), videoPath.substring(videoPath.length() - 3), videoPath);//上传视频
                    } else {
                        mPresenter.uploadInfo(currentType, etTitle.getText().toString(), etContent.getText().toString(), point,
                                mAddress, time, builder.toString(), "", PrefsUtils.getCfg(PassingInfoActivity.this, "token", ""));
                    }
                }


            }
        }


    }


    @Override
    public void showUploadInfoResult(UploadInfo info) {
        if (info != null) {
            // The loading dialog opened on submit is hidden here when an info result arrives; a
            // refused upload or an empty video ID hides it where it ends the chain.
            hideLoadingDialog();
            // On code "0" a dialog offers to close the screen; the negative choice keeps the
            // filled form open.
            if (info.getCode().equals("0")) {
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
    public void showUploadVideoResult(Upload upload) {
        if (upload != null) {
            Log.e("abc", "videopath:" + (upload.getData() != null ? upload.getData().getPath() : null) + upload.getErrmsg());
            // With code "0" and a non-empty annex ID, the info is submitted with ImageIDS, which
            // is the joined image IDs or "" when no images were picked.
            if (upload.getCode().equals("0")) {
                if (upload.getData() != null) {

                    String videoID = upload.getData().getAnnexID();
                    Log.e("abc", "video:" + upload.toString());
                    if (!TextUtils.isEmpty(videoID)) {
                        mPresenter.uploadInfo(currentType, etTitle.getText().toString(), etContent.getText().toString(),
                                point, mAddress, time, ImageIDS, videoID, PrefsUtils.getCfg(PassingInfoActivity.this, "token", ""));

                    } else {
                        hideLoadingDialog();
                        Toast.makeText(this, "视频上传失败", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // A reply with a code other than "0" is only logged and ends the chain here.
                Log.e("abc", "video:" + upload.getErrmsg());

            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mLocationClient is null when location() never ran, for example while the permission was
        // pending or denied.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }


}
