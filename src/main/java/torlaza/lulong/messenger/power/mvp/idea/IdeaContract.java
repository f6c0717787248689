/*
 * Declares the two-way link for the suggestion screen: the presenter uploads a single image or the
 * suggestion text, and the view receives each server reply through its matching show method.
 */
package torlaza.lulong.messenger.power.mvp.idea;

import android.net.Uri;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.bean.Upload;
import torlaza.lulong.messenger.power.bean.UploadInfo;

public interface IdeaContract {
    interface View extends BaseContract.BaseView {
        void showUploadImageResult(Upload data);
        void showUploadIdeaResult(UploadInfo data);
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        void uploadImage2Server(String z0,String type,Uri file);
        void uploadIdea(String z0,String title,String content,String image,String publicStatus,String z1);
    }
}
