/*
 * Adapts an RxJava Observer of BaseDataModel into lifecycle hooks and result callbacks.
 * Subscribing calls onRequestStart, and both onNext and onError call onRequestEnd before anything
 * else, so the end hook runs before the result is handled. onNext chooses the callback from the
 * response code.
 */
package com.dl.common.base;

import com.dl.common.bean.BaseDataModel;
import com.dallafen.drmtx.net.Param;
import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseDataObserver<T> implements Observer<BaseDataModel<T>> {
    @Override
    public void onSubscribe(Disposable d) {
        onRequestStart();
    }

    @Override
    public void onNext(BaseDataModel<T> t) {
        onRequestEnd();
        // Both 0 and 200 count as success. A 999 shows the server message in a toast directly, so
        // onErrorCode overrides never see that code.
        if (t.getCode() == 0 || t.getCode() == 200) {
            onSuccess(t.getResult());
        } else if (t.getCode() == 401) {
            onTokenFail();
        } else if (t.getCode() == 999) {
            ToastUtil.error(t.getMsg());
        } else {
            onErrorCode(t.getCode(), t.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        onRequestEnd();
        onFailure(e);
    }

    @Override
    public void onComplete() {

    }

    public abstract void onRequestStart();

    public abstract void onSuccess(T result);

    public void onErrorCode(int code, String desc) {
        // A subclass that overrides only the String form still gets these codes, for example 500
        // arrives as "500".
        onErrorCode(String.valueOf(code), desc);
    }

    /** The older screens override this form, with the code as text. */
    public void onErrorCode(String code, String desc) {
        ToastUtil.error(desc);
    }

    public abstract void onFailure(Throwable e);

    public void onTokenFail() {
        // A 401 becomes a global EventBus event rather than a callback on this observer.
        EventBus.getDefault().post(new MsgEvent(Param.EVENT_SHOW_LOGIN_DIALOG));
    }

    public abstract void onRequestEnd();
}
