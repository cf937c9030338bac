/*
 * Turns a paged list response into lifecycle hooks and callbacks, in the same way as the
 * single-item observer. Subscribing calls onRequestStart, and onRequestEnd runs before each result
 * or error is handled. onNext chooses the callback from the numeric code, and on success it passes
 * the list together with the server's total count.
 */
package com.dl.common.base;

import com.dl.common.bean.BaseListModel;
import com.dallafen.drmtx.net.Param;
import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public abstract class BaseListObserver<T> implements Observer<BaseListModel<T>> {
    @Override
    public void onSubscribe(Disposable d) {
        onRequestStart();
    }

    @Override
    public void onNext(BaseListModel<T> t) {
        onRequestEnd();
        // 0 and 200 count as success. A 999 goes straight to a toast and skips onErrorCode.
        if (t.getCode() == 0 || t.getCode() == 200) {
            onSuccess(t.getResult(), t.getTotalCount());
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

    public abstract void onSuccess(List<T> result, int totalCount);

    public void onErrorCode(int code, String desc) {
        // Forwards to the String form, so overriding only that form still covers every code that
        // reaches this method.
        onErrorCode(String.valueOf(code), desc);
    }

    /** The older screens override this form, with the code as text. */
    public void onErrorCode(String code, String desc) {
        ToastUtil.error(desc);
    }

    public abstract void onFailure(Throwable e);

    public void onTokenFail() {
        // A 401 raises the login-dialog event on EventBus instead of reporting an error here.
        EventBus.getDefault().post(new MsgEvent(Param.EVENT_SHOW_LOGIN_DIALOG));
    }

    public abstract void onRequestEnd();

    public void onOtherValue(String errCod, String desc) {

    }
}
