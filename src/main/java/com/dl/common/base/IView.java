/*
 * Declares the callbacks for dialog and in-page loading states, errors, token failure and
 * messages.
 */
package com.dl.common.base;

public interface IView {
    void showDialogLoading();

    void dismissDialogLoading();

    void errorDialog(Throwable e);

    void showUILoading();

    void dismissUILoading();

    void errorUI();

    void onTokenFail();

    void showMessage(String msg);
}
