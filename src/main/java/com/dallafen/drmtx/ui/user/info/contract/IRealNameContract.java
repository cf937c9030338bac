/*
 * MVP contract for card, box card and lease user data. Each of the six Presenter requests has a
 * Model method taking the same arguments plus an observer, and the results reach the View through
 * its callbacks. Card info and box info share CardInfoBean as their result type, while lease user
 * data comes back as LeaseUserBean and its update as a String.
 */
package com.dallafen.drmtx.ui.user.info.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.product.card.bean.CardInfoBean;
import com.dallafen.drmtx.ui.user.info.bean.LeaseUserBean;

import java.util.Map;

public interface IRealNameContract {
    interface View extends IView {
        void setCardInfo(CardInfoBean cardInfo);

        void enableSuccess(CardInfoBean cardInfo);

        void getBoxCardInfo(CardInfoBean boxInfo);

        void enableBoxInfo(CardInfoBean cardInfo);

        void getLeaseUserInfo(LeaseUserBean data);

        void updateLeaseUserInfo(String S);

        /**
         * Receives both an error code and a message; among these View callbacks it is the only one
         * for failure.
         */
        void updateLeaseUserInfoError(String code, String msg);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * Paging values are passed as strings, not numbers.
         */
        void getCardInfo(String userId, String pageNo, String pageSize);

        void enableCard(Map<String, String> data);

        /**
         * Unlike getCardInfo, the box card and lease user queries take a page number but no page
         * size.
         */
        void getBoxCardInfo(String userId, String pageNo);

        void enableBoxInfo(Map<String, String> data);

        void getLeaseUserInfo(String userId, String pageNo);

        void updateLeaseUserInfo(Map<String, String> data);
    }

    interface Model extends IModel {
        /**
         * The same CardInfoBean observer type serves the fetch and enable calls for both cards and
         * boxes.
         */
        void getCardInfo(String userId, String pageNo, String pageSize, BaseDataObserver<CardInfoBean> observer);

        void enableCard(Map<String, String> data, BaseDataObserver<CardInfoBean> observer);

        void getBoxCardInfo(String userId, String pageNo, BaseDataObserver<CardInfoBean> observer);

        void enableBoxInfo(Map<String, String> data, BaseDataObserver<CardInfoBean> observer);

        void getLeaseUserInfo(String userId, String pageNo, BaseDataObserver<LeaseUserBean> observer);

        void updateLeaseUserInfo(Map<String, String> data, BaseDataObserver<String> observer);
    }
}
