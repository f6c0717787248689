/*
 * Sends the comment-post and comment-list requests through the NetWork APIs and hands their
 * results to the view. Each request applies RxSchedulers' schedulers and then the view's
 * bindToLife before subscribing with a BaseObserver built on the stored context. mView must be
 * non-null whenever either method is called.
 */
package torlaza.lulong.messenger.power.mvp.detail;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BaseObserver;
import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.bean.Comment;
import torlaza.lulong.messenger.power.bean.CommentList;
import torlaza.lulong.messenger.power.net.NetWork;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class DetailPrenenter extends BasePresenter<DetailContract.View> implements DetailContract.Presenter {
    /**
     * This context is given to every BaseObserver this presenter creates.
     */
    private Context mContext;

    public DetailPrenenter(Context context) {
        mContext = context;
    }

    @Override
    public void submitComment(String uuid, String newsContentId, String uuidNewsContentType, String newCommentContent) {
        NetWork.getCommentApi().commentApi(uuid, newsContentId, uuidNewsContentType, newCommentContent)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<Comment>bindToLife())
                .subscribe(new BaseObserver<Comment>(mContext) {
                    @Override
                    public void onSuccess(Comment data) {
                        mView.showSubmitComment(data);
                    }
                });
    }

    @Override
    public void getComment(String uuid, String newsContentId, String page, String pageCount) {
        NetWork.getCommentListApi().commentListApi(uuid, newsContentId,page,pageCount)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<CommentList>bindToLife())
                .subscribe(new BaseObserver<CommentList>(mContext) {
                    @Override
                    public void onSuccess(CommentList data) {
                        mView.showCommentList(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, and then showFaild lets
                        // CommonListActivity roll back its page index.
                        super.onError(e);
                        mView.showFaild();
                    }
                });
    }
}
