/*
 * Sends the suggestion screen's network requests and reports the replies to the view.
 * uploadImage2Server turns a file Uri into a multipart part and posts it, while uploadIdea posts
 * the text fields. Both pass through the shared scheduler and bindToLife transformers and hand
 * only successful results, via BaseObserver.onSuccess, to mView. Each call is independent, so the
 * activity does its own counting of image replies.
 */
package torlaza.lulong.messenger.power.mvp.idea;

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

public class IdeaPresenter extends BasePresenter<IdeaContract.View> implements IdeaContract.Presenter {

    private Context mContext;
    public IdeaPresenter(Context context){
        this.mContext = context;
    }

    @Override
    public void uploadImage2Server(final String token,String type,Uri file) {
        File file2 = null;
        try {
            // The Uri string is parsed again as a java.net.URI so that File can accept it; File
            // requires a file: URI, such as the one Uri.fromFile builds.
            file2 = new File(new URI(file.toString()));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // The body streams the file's bytes with media type multipart/form-data.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file2);
        // The file goes into a multipart form field named "image", with the file's own name as the
        // filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file2.getName(), requestFile);
        NetWork.getUploadImageApi()
                .uploadImageApi(token,type,body)
                .compose(RxSchedulers.<Upload>applySchedulers())
                .compose(mView.<Upload>bindToLife())
                .subscribe(new BaseObserver<Upload>(mContext) {
                    @Override
                    public void onSuccess(Upload data) {
                        mView.showUploadImageResult(data);
                    }
                });
    }

    @Override
    public void uploadIdea(String z0, String title, String content, String image, String publicStatus, String z1) {
        // All six arguments are passed to the API in the order they arrive.
        NetWork.getUploadIdeaApi()
                .uploadIdeaApi(z0,title,content,image,publicStatus,z1)
                .compose(RxSchedulers.<UploadInfo>applySchedulers())
                .compose(mView.<UploadInfo>bindToLife())
                .subscribe(new BaseObserver<UploadInfo>(mContext) {
                    @Override
                    public void onSuccess(UploadInfo data) {
                        mView.showUploadIdeaResult(data);
                    }
                });
    }
}
