/*
 * Turns a list response with no paging into lifecycle hooks: onRequestStart on subscribe, and
 * onRequestEnd before each result or error is handled.
 */
package com.dl.common.base;

import com.dl.common.bean.BaseListNoPageModel;
import com.dl.common.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class BaseListNoPageObserver<T> implements Observer<BaseListNoPageModel<T>> {
    @Override
    public void onSubscribe(Disposable d) {
        onRequestStart();
    }

    @Override
    public void onNext(BaseListNoPageModel<T> t) {
        onRequestEnd();
        // Only the exact string "0" counts as success, so any other code, including "200", goes to
        // onErrorCode.
        if (t.getCode().equals("0")) {
            onSuccess(t.getData());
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

    public abstract void onSuccess(List<T> results);

    public void onErrorCode(String statuscode, String msg) {
               // By default the message is shown as a warning and the status code is ignored.
               ToastUtil.warn(msg);
    }

    public abstract void onFailure(Throwable e);

    public abstract void onRequestEnd();
}
