/*
 * Turns a list response whose payload wraps the list and its total count into lifecycle hooks and
 * callbacks. onRequestEnd runs before the result or error is handled.
 */
package com.dl.common.base;

import com.dl.common.bean.BaseListModel2;
import com.dl.common.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class BaseListObserver2<T> implements Observer<BaseListModel2<T>> {
    @Override
    public void onSubscribe(Disposable d) {
        onRequestStart();
    }

    @Override
    public void onNext(BaseListModel2<T> t) {
        onRequestEnd();
        // Only the string "0" counts as success.
        if (t.getCode().equals("0")) {
            if (t.getData() != null) {
                // When the response has no data, onSuccess still runs with a null list and a count
                // of 0, so implementations must handle a null list.
                onSuccess(t.getData().getList(), t.getData().getTotalCount());
            } else {
                onSuccess(null, 0);
            }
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

    public void onErrorCode(String statuscode, String msg) {
               // By default the message is shown as a warning and the status code is ignored.
               ToastUtil.warn(msg);
    }

    public abstract void onFailure(Throwable e);

    public abstract void onRequestEnd();
}
