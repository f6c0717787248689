/*
 * Declares the message screen contract: the presenter loads a page of messages by status and marks
 * one message read, and the view receives each page and the outcome of the change.
 */
package torlaza.lulong.messenger.power.mvp.message;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.bean.ChangeMessage;
import torlaza.lulong.messenger.power.bean.Message;

public interface MessageContract {
    interface View extends BaseContract.BaseView{
        /** status is the tab the list was asked for. */
        void showMessageResult(Message message, String status);

        void showChangeResult(ChangeMessage message);
    }
    interface Presenter extends BaseContract.BasePresenter<View>{
        /**
         * All arguments are strings. As the activity calls it, pageNo counts from "1", pageSize is
         * "10", and status is the tab position, "0" or "1".
         */
        void getMessageByStatus(String token,String pageNo,String pageSize,String status);
        void changeMessageState(String token,String id);

    }
}
