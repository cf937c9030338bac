/*
 * Handles responses that carry only a code and a message. onRequestStart runs on subscribe, and
 * onRequestEnd runs before each result or error is handled.
 */
package com.dl.common.base;

import com.dl.common.bean.NoDataModel;
import com.dl.common.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseNoDataObserver implements Observer<NoDataModel> {
    @Override
    public void onSubscribe(Disposable d) {
        onRequestStart();
    }

    @Override
    public void onNext(NoDataModel t) {
        onRequestEnd();
        if (t.getCode().equals("0")) {
            // On a "0" code the whole model is passed on, since it has no separate payload.
            onSuccess(t);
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

    public abstract void onSuccess(NoDataModel model);

    public void onErrorCode(String statuscode, String msg) {
        // A NullPointerException thrown while showing the toast is printed and swallowed, so
        // onNext still returns normally.
        try {
            ToastUtil.warn(msg);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public abstract void onFailure(Throwable e);

    public abstract void onRequestEnd();
}
