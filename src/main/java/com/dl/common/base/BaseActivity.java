package com.dl.common.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;

/**
 * The base of every screen: it sets the content view, binds the views, creates the swipe-back
 * helper and hands over to init.
 */
public abstract class BaseActivity extends AppCompatActivity implements BGASwipeBackHelper.Delegate, TakePhoto.TakeResultListener {
    protected Activity mActivity;
    protected BGASwipeBackHelper mSwipeBackHelper;
    private Unbinder mUnbinder;
    private TakePhoto mTakePhoto;

    public abstract int getContentViewId();

    public abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(getContentViewId());
        mUnbinder = ButterKnife.bind(this);
        beforeInit();
        init(savedInstanceState);
    }

    /** Runs after the views are bound and before init. */
    protected void beforeInit() {
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }

    /** The image picker; picked images arrive in takeSuccess. */
    public TakePhoto getTakePhoto() {
        if (mTakePhoto == null) mTakePhoto = new TakePhotoImpl(this, this);
        return mTakePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        mSwipeBackHelper.backward();
    }
}
