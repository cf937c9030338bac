/*
 * Turns view requests into model calls and maps each response back onto the view. A successful
 * save calls the view's saveRecardInfo, a successful card-volume fetch hands the bean to
 * getCardVolumes, and either failure shows the view's error dialog. The request start and end
 * hooks are empty in both observers, so no progress indicator is driven from here.
 */
package com.dallafen.drmtx.ui.inner.recard_active.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.bean.NoDataModel;
import com.dl.common.utils.LogUtil;
import com.dallafen.drmtx.ui.inner.recard_active.bean.CardVolumesBean;
import com.dallafen.drmtx.ui.inner.recard_active.contract.IRecardActiveContract;
import com.dallafen.drmtx.ui.inner.recard_active.model.RecardActiveModel;

import java.util.Map;

public class RecardActivePresenter extends BasePresenter<IRecardActiveContract.View, IRecardActiveContract.Model>
        implements IRecardActiveContract.Presenter {
    @Override
    protected IRecardActiveContract.Model createModel() {
        return new RecardActiveModel();
    }

    @Override
    public void saveRecardInfo(Map<String, String> map) {
        // The map reaches the model unchanged; the activity has already added the cardId entry
        // before calling.
        mModel.saveRecardInfo(map, new BaseNoDataObserver() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestEnd() {
            }

            @Override
            public void onSuccess(NoDataModel data) {
                //绑定成功
                mView.saveRecardInfo();
            }

            @Override
            public void onFailure(Throwable e) {
                // Only the save failure is logged before the dialog; a failed volume fetch goes
                // straight to the dialog.
                LogUtil.e("saveRecardInfo request fail:" + e.getLocalizedMessage());
                mView.errorDialog(e);
            }
        });
    }

    @Override
    public void getCardVolumes(String uid, String token) {
        mModel.getCardVolumes(uid, token, new BaseDataObserver<CardVolumesBean>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestEnd() {
            }

            @Override
            public void onSuccess(CardVolumesBean data) {
                // The bean goes straight to the view, which uses it to decide whether to ask for
                // confirmation before saving.
                mView.getCardVolumes(data);
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }
        });
    }


}
