/*
 * Contract for one message tab: fetching a page of messages for a user and type, and marking a
 * single message read. Paging values travel as strings all the way to the model.
 */
package com.dallafen.drmtx.ui.home_information.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.home_information.bean.MsgBean;

import java.util.List;

public interface IInformationContentContract {

    interface View extends IView {

        /**
         * total is the second value the list observer delivers alongside the page of beans.
         */
        void getMessageListSuc(List<MsgBean> list, int total);

        /**
         * Signals that a list request has finished, separately from the success callback.
         */
        void getMessageListEnd();

        void readSignMsgSuc();

    }

    interface Presenter extends IPresenter<View> {

        void getMessageList(String uid, String type, String pageNo, String size);

        void readSignMsg(String msgId);

    }

    interface Model extends IModel {

        void getMessageList(String uid, String type, String pageNo, String size, BaseListObserver<MsgBean> observer);

        void readSignMsg(String msgId, BaseDataObserver<String> observer);

    }

}
