/*
 * Passes each emitted item to onSuccess. On error it hands the error and the context to
 * ExceptionHandlerForWS.handleException and hides the loading dialog when the context is a
 * BaseActivity. Subscribe and complete are ignored.
 */
package torlaza.lulong.messenger.power.base;

import android.content.Context;

import torlaza.lulong.messenger.power.electromobile.net.ExceptionHandlerForWS;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求结果观察者：成功交给 onSuccess，失败时提示错误并关闭加载框。
 */
public abstract class BaseObserver<T> implements Observer<T> {

    private final Context mContext;

    public BaseObserver(Context context) {
        this.mContext = context;
    }

    /**
     * Called once for every onNext. A success does not hide the loading dialog, so subclasses must
     * hide it themselves.
     */
    public abstract void onSuccess(T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        ExceptionHandlerForWS.handleException(mContext, e);
        // Only a BaseActivity context gets its dialog hidden; any other context leaves a showing
        // dialog as it is.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).hideLoadingDialog();
        }
    }

    @Override
    public void onComplete() {
    }
}
