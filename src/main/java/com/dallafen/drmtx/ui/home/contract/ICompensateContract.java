/*
 * Declares a one-call MVP contract: the Presenter's no-argument getCompensation matches the Model
 * method taking a BaseDataObserver of CompensationResponse, whose payload the View receives in
 * getCompensation; this View declares no error callback.
 */
package com.dallafen.drmtx.ui.home.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.net.response.CompensationResponse;

public interface ICompensateContract {

    interface Model extends IModel {

        //    获得补偿人数
        void getCompensation(BaseDataObserver<CompensationResponse> observer);

    }

    interface View extends IView {

        void getCompensation(CompensationResponse data);


    }

    interface Presenter extends IPresenter<View> {

        public abstract void getCompensation();

    }

}
