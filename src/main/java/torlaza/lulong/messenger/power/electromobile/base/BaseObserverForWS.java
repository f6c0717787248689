/*
 * Adds nothing to BaseObserver beyond a constructor that passes the context up.
 */
package torlaza.lulong.messenger.power.electromobile.base;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BaseObserver;

/**
 * web 服务请求结果观察者，错误处理与 BaseObserver 相同。
 */
public abstract class BaseObserverForWS<T> extends BaseObserver<T> {

    public BaseObserverForWS(Context context) {
        super(context);
    }
}
