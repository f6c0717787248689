/*
 * Sends message-list and message-state requests and passes their results to the attached view.
 * Each request goes through the shared scheduler transformer and then the view's lifecycle
 * binding, and results are delivered through a BaseObserver built with the stored context.
 */
package torlaza.lulong.messenger.power.mvp.message;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BaseObserver;
import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.bean.ChangeMessage;
import torlaza.lulong.messenger.power.bean.Message;
import torlaza.lulong.messenger.power.net.NetWork;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class MessagePrenenter extends BasePresenter<MessageContract.View> implements MessageContract.Presenter {

  private Context mContext;

  public MessagePrenenter(Context context) {
    this.mContext = context;
  }

  @Override
  public void getMessageByStatus(String token, String status, String userId, String pageindex) {
    // The scheduler transformer is applied before bindToLife, so the subscription is tied to the
    // view's lifecycle only after threading is set up.
    NetWork.getMessageListApi().messageListApi(token, status, userId, pageindex)
        .compose(RxSchedulers.applySchedulers())
        .compose(mView.bindToLife())
        .subscribe(new BaseObserver<Message>(mContext) {
          @Override
          public void onSuccess(Message result) {
            // The last argument carries the tab's status (Status in the form).
            mView.showMessageResult(result, pageindex);
          }

          @Override
          public void onError(Throwable e) {
            // The base error handling runs first, and only then is the view switched to its
            // failure state.
            super.onError(e);
            mView.showFaild();
          }
        });
  }

  /**
   * There is no onError override here, so a failed state change reaches BaseObserver only and the
   * view is never told.
   */
  @Override
  public void changeMessageState(String token, String id) {
    NetWork.getChangeMessageStateApi().changeMessageStatusApi(token, id)
        .compose(RxSchedulers.applySchedulers())
        .compose(mView.bindToLife())
        .subscribe(new BaseObserver<ChangeMessage>(mContext) {
          @Override
          public void onSuccess(ChangeMessage result) {
            mView.showChangeResult(result);
          }
        });
  }
}
