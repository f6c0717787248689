/*
 * Collects a titled suggestion with optional photos and submits it in two stages. Tapping the
 * image label checks camera and album permissions and then opens a multi-image picker. The
 * picker's result rebuilds mPhotoList and a five-column preview grid, where tapping an item child
 * removes that photo. On submit, each photo is uploaded separately through IdeaPresenter.
 * showUploadImageResult counts the successful replies, and once the count matches the photo count
 * it joins the returned annex IDs and sends the suggestion, whose reply shows a closing prompt.
 * With no photos, the suggestion is sent at once with an empty image field.
 */
package torlaza.lulong.messenger.power.mvp.idea;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.adapter.PhotoAdapter;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.bean.Photo;
import torlaza.lulong.messenger.power.bean.Upload;
import torlaza.lulong.messenger.power.bean.UploadInfo;
import torlaza.lulong.messenger.power.util.AlertDialogInterface;
import torlaza.lulong.messenger.power.util.DensityUtils;
import torlaza.lulong.messenger.power.util.PermissionCheckUtil;
import torlaza.lulong.messenger.power.util.PrefsUtils;
import torlaza.lulong.messenger.power.util.ViewUtil;
import torlaza.lulong.messenger.power.view.GridDividerItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 意见
 */
public class IdeaActivity extends BaseActivity<IdeaPresenter> implements IdeaContract.View,View.OnClickListener,EasyPermissions.PermissionCallbacks{

    @BindView(R.id.idea_content_et)
    EditText etContent;
    @BindView(R.id.idea_title_et)
    EditText etTitle;
    @BindView(R.id.idea_image)
    TextView tvImage;
    @BindView(R.id.idea_image_recyclerview)
    RecyclerView imageRecyclerView;
    @BindView(R.id.idea_submit)
    Button btnSubmit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Request code that identifies the picker's result in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Paths from the last picker result; they are passed back to the picker through origin() the
     * next time it opens.
     */
    private ArrayList<String> mSelectPath;
    /**
     * Photos shown in the grid and uploaded on submit; its size is the target that
     * uploadImageSuccessfullyNum must reach.
     */
    private List<Photo> mPhotoList = new ArrayList<>();
    private static final int TAKE_PHOTO_REQUEST_CODE = 101;
    /**
     * Annex IDs from successful image uploads, in the order the replies arrive; cleared at each
     * submit.
     */
    private List<String> imageIDs = new ArrayList<>();
    /**
     * Number of image uploads answered with code "0" during the current submit; reset to zero
     * before the uploads start.
     */
    private int uploadImageSuccessfullyNum = 0;
    /**
     * Guards addItemDecoration, because adding a decoration on every picker result would stack
     * extra spacing between cells.
     */
    private boolean mDecorationAdded = false;

    @Override
    protected void initPresenter() {
        mPresenter = new IdeaPresenter(this);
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
    public int getContentLayout() {
        return R.layout.activity_idea;
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        // The image label and the submit button both route to onClick, which tells them apart by
        // view id.
        tvImage.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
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
    public void showUploadImageResult(Upload upload) {
        if (upload!=null){
            if (upload.getData()!=null){
                Log.e("abc","imagepath:"+upload.getData().getPath());
            }
            // Only code "0" counts. If any upload gets another code, the count never reaches the
            // photo count and the suggestion is not sent for this submit.
            if (upload.getCode().equals("0")){
                uploadImageSuccessfullyNum++;
                if (upload.getData()!=null){
                    imageIDs.add(upload.getData().getAnnexID());
                }
                // Equality means the join and send happen once, when the final successful reply
                // arrives.
                if (uploadImageSuccessfullyNum == mPhotoList.size()){
                    Log.e("abc",uploadImageSuccessfullyNum+"==="+mPhotoList.size());
                    // IDs are joined with commas and no trailing comma; for example, IDs 7, 8 and
                    // 9 give "7,8,9".
                    StringBuilder builder = new StringBuilder();
                    for (int i=0;i<imageIDs.size();i++){
                        if (i == imageIDs.size()-1){
                            builder.append(imageIDs.get(i));
                        }else {
                            builder.append(imageIDs.get(i)).append(",");
                        }
                    }
                    // The token is read from preferences at send time; the first argument is the
                    // fixed "2" and publicStatus is left empty.
                    mPresenter.uploadIdea("2",etTitle.getText().toString(),etContent.getText().toString(),builder.toString(),"", PrefsUtils.getCfg(this,"token",""));
                }
            }
        }
    }

    @Override
    public void showUploadIdeaResult(UploadInfo result) {
        if (result!=null){
            // The loading dialog opened in onClick is dismissed here, as soon as a non-null reply
            // arrives, whatever its code.
            hideLoadingDialog();
            if (result.getCode().equals("0")){
                // On code "0" the user is asked whether to leave. The positive button finishes the
                // activity, and the negative one keeps it open.
                ViewUtil.showTitleAlertDialogSingle(this, "上传成功,是否关闭此页面", new AlertDialogInterface() {
                    @Override
                    public void onNegativeButton() {
                    }

                    @Override
                    public void onPostiveButton() {
                        finish();
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.idea_image:
                //选择图片
                pickImage();
                break;
            case R.id.idea_submit:{
                // The title is checked before the content, so when both are empty only the title
                // prompt shows.
                if (TextUtils.isEmpty(etTitle.getText().toString())){
                    Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(etContent.getText().toString())){
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                }else {
                    showLoadingDialog("稍等，正在上传...");
                    // Counter and ID list are reset before any upload is queued, so each submit
                    // starts counting from zero.
                    uploadImageSuccessfullyNum = 0;
                    imageIDs.clear();
                    if (mPhotoList != null && mPhotoList.size()>0){
                        for (int i =0;i<mPhotoList.size();i++){
                            Uri uri = Uri.fromFile(new File(mPhotoList.get(i).path));
                            String path = mPhotoList.get(i).path;
                            Log.e("abc",""+path.substring(path.length()-3));
                            // The last three characters of the path are sent as the type; for
                            // example, "/sdcard/a.jpg" gives "jpg". All uploads are fired
                            // together, and their replies may come back in any order.
                            mPresenter.uploadImage2Server(PrefsUtils.getCfg(this,"token",""),path.substring(path.length()-3),uri);
                        }
                    }else if (mPhotoList.size() == 0){
                        mPresenter.uploadIdea("2",etTitle.getText().toString(),etContent.getText().toString(),"","",PrefsUtils.getCfg(this,"token",""));
                    }
                }
            }
                break;
        }
    }

    /**
     * When isSDK23() reports true, the permissions are checked and, if missing, requested at
     * runtime; otherwise the picker opens directly. A grant comes back through
     * onPermissionsGranted, which calls this method again and now finds the permissions held.
     */
    private void pickImage() {
        if(PermissionCheckUtil.isSDK23()){
            if(EasyPermissions.hasPermissions(this, PermissionCheckUtil.TAKE_PHOTO_AND_ALBUM_PERMISSION)){
                photo();
            }else{
                EasyPermissions.requestPermissions(this, "拍照功能需要申请相机权限", TAKE_PHOTO_REQUEST_CODE, PermissionCheckUtil.TAKE_PHOTO_AND_ALBUM_PERMISSION);
            }
        }else{
            photo();
        }
    }

    private void photo() {
        MultiImageSelector.create()
                .origin(mSelectPath)
                .start(this, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == REQUEST_IMAGE){
                // Each picker result replaces the previous selection rather than adding to it.
                imageRecyclerView.setVisibility(View.VISIBLE);
                mPhotoList.clear();
                //已经被选中的图片的地址集合
                mSelectPath = data.getStringArrayListExtra("select_result");
                if (mSelectPath != null){
                    for (int i =0;i<mSelectPath.size();i++){
                        mPhotoList.add(new Photo(mSelectPath.get(i)));
                    }
                }
                imageRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
                // A new adapter is built over the same mPhotoList each time, so the removal
                // handler below edits that list directly and then refreshes the adapter.
                final PhotoAdapter photoAdapter = new PhotoAdapter(R.layout.photo_recyclerview_item,mPhotoList);
                if (!mDecorationAdded){
                    imageRecyclerView.addItemDecoration(new GridDividerItemDecoration(this,DensityUtils.dp2px(this,15),DensityUtils.dp2px(this,5),true));
                    mDecorationAdded = true;
                }
                imageRecyclerView.setAdapter(photoAdapter);
                photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // position indexes mPhotoList because the adapter was built on it; when
                        // the last photo is removed, the grid is hidden.
                        mPhotoList.remove(position);
                        photoAdapter.notifyDataSetChanged();
                        if (mPhotoList.size() == 0){
                            imageRecyclerView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if(requestCode == TAKE_PHOTO_REQUEST_CODE){
            pickImage();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == TAKE_PHOTO_REQUEST_CODE) {
            // Only a permanent denial leads to the settings dialog; an ordinary denial just leaves
            // the picker closed.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限申请")
                        .setRationale("需要开启相机权限，否则将无法使用该功能，点击应用权限开启")
                        .build()
                        .show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions needs this raw result forwarded to it so it can call
        // onPermissionsGranted or onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
