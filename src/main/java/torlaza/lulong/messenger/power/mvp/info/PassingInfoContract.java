/*
 * Defines how the passing-info screen's presenter and view talk to each other. The presenter takes
 * requests to upload an image, a video and the entry text, each with an access token and a client
 * id. The view receives each reply through its matching show method.
 */
package torlaza.lulong.messenger.power.mvp.info;

import android.net.Uri;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.bean.Upload;
import torlaza.lulong.messenger.power.bean.UploadInfo;

public interface PassingInfoContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
        void uploadImage2Server(String accessToken, String clientId, Uri fileUri);
        void uploadVideo2Server(String accessToken, String clientId, String filePath);
        /**
         * The timestamp, the latitude and the longitude are strings and are passed on unchanged.
         */
        void uploadInfo(String accessToken, String clientId,String  title, String content, String address,
                        String timestamp, String ReportType, String latitude, String longitude);
    }

    interface View extends BaseContract.BaseView {
        void showUploadImageResult(Upload upload);
        void showUploadVideoResult(Upload upload);
        void showUploadInfoResult(UploadInfo uploadInfo);
    }
}
