/*
 * Pairs the presenter and the view for the detail screens. The presenter has two requests, one to
 * post a comment and one to fetch a page of comments, and the view has a callback for each result.
 * DetailActivity and CommonListActivity both implement the view, and each acts on only one of the
 * two callbacks.
 */
package torlaza.lulong.messenger.power.mvp.detail;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.bean.Comment;
import torlaza.lulong.messenger.power.bean.CommentList;

public interface DetailContract {
    interface Presenter extends BaseContract.BasePresenter<DetailContract.View> {

        void submitComment(String uuid, String newsContentId, String uuidNewsContentType, String newCommentContent);

        /**
         * Both page and pageCount are passed as strings, for example "1" and "10".
         */
        void getComment(String uuid, String newsContentId, String page, String pageCount);
    }

    interface View extends BaseContract.BaseView {
        void showCommentList(CommentList data);

        void showSubmitComment(Comment data);
    }
}
