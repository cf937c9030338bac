package com.dl.common.base;

/**
 * A presenter is attached to its view when the screen is created and detached when it is destroyed.
 */
public interface IPresenter<V extends IView> {
    void attachView(V view);

    void detachView();
}
