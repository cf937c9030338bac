/*
 * Declares the pay-record screen's MVP roles: the model fetches one page of records for a query
 * map and reports to a list observer, the presenter starts that fetch, and the view receives the
 * page plus a total count.
 */
package com.dallafen.drmtx.ui.home_personal.record.contract;

import com.dl.common.base.BaseListObserver2;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.home_personal.bean.PayRecordBean;

import java.util.List;
import java.util.Map;

public interface IPayRecordContract {
    interface Model extends IModel {
        void getRecord(Map<String,String> map, BaseListObserver2<PayRecordBean> baseObserver);
    }

    interface View extends IView {
        void setRecordList(List<PayRecordBean> list, int total);
    }

    interface Presenter extends IPresenter<IPayRecordContract.View> {
       void getRecord(Map<String,String> map);
    }
}
