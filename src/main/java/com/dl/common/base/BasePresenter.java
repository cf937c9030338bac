package com.dl.common.base;

/**
 * Holds the view it is attached to and the model it creates.
 */
public abstract class BasePresenter<V extends IView, M extends IModel> implements IPresenter<V> {
    protected V mView;
    protected M mModel;

    protected abstract M createModel();

    @Override
    public void attachView(V view) {
        mView = view;
        mModel = createModel();
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
