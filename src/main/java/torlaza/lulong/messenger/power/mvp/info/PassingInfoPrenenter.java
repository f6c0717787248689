/*
 * Sends the passing-info screen's uploads to the server and returns each reply to the view. Each
 * method builds a request through a NetWork API: a multipart part for image or video files, plain
 * fields for the entry text. It composes the request with RxSchedulers.applySchedulers() and the
 * view's bindToLife() transformer. It subscribes with a BaseObserver that forwards success to the
 * matching show method. mView must already be attached, since bindToLife() is called while the
 * chain is built.
 */
package torlaza.lulong.messenger.power.mvp.info;

import android.content.Context;
import android.net.Uri;

import torlaza.lulong.messenger.power.base.BaseObserver;
import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.bean.Upload;
import torlaza.lulong.messenger.power.bean.UploadInfo;
import torlaza.lulong.messenger.power.net.NetWork;
import torlaza.lulong.messenger.power.net.RxSchedulers;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PassingInfoPrenenter
        extends BasePresenter<PassingInfoContract.View>
        implements PassingInfoContract.Presenter{

    /**
     * Held for the presenter's lifetime and handed to each BaseObserver below.
     */
    private Context mContext;

    public PassingInfoPrenenter(Context context) {
        mContext = context;
    }

    @Override
    public void uploadImage2Server(String accessToken, String clientId, Uri fileUri) {
        File file = null;
        try {
            file = new File(new URI(fileUri.toString()));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is sent under the form field image with the file's own name, for example b.png.
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        // finally, execute the request

        NetWork.getUploadImageApi()
                .uploadImageApi(accessToken, clientId, body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<Upload>(mContext) {
                    @Override
                    public void onSuccess(Upload upload) {
                        mView.showUploadImageResult(upload);
                    }
                });
    }

    @Override
    public void uploadVideo2Server(String accessToken, String clientId, String filePath) {
        // This method takes a plain path, not a URI, and sends the part as video typed
        // application/octet-stream.
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("video", file.getName(), requestFile);

        NetWork.getUploadVideoApi()
                .uploadVideoApi(accessToken, clientId, body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<Upload>(mContext) {
                    @Override
                    public void onSuccess(Upload upload) {
                        mView.showUploadVideoResult(upload);
                    }
                });
    }

    @Override
    public void uploadInfo(String accessToken, String clientId, String title, String content, String address, String timestamp,
                           String reportType, String latitude, String longitude) {
        // The text fields go through the same getUploadIllegalApi() call that the report presenter
        // uses, with the nine values passed as given.
        NetWork.getUploadIllegalApi()
                .uploadIllegalApi(accessToken, clientId, title, content, address,timestamp, reportType, latitude, longitude )
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<UploadInfo>(mContext) {
                    @Override
                    public void onSuccess(UploadInfo uploadInfo) {
                        mView.showUploadInfoResult(uploadInfo);
                    }
                });
    }
}
