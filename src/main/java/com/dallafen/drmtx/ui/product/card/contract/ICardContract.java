/*
 * Defines the card feature's MVP roles. The Presenter exposes a request method per operation,
 * usually taking the user id and token. The Model starts the matching asynchronous request and
 * reports the result to a BaseDataObserver for a single object or a BaseListObserver for a list.
 * The View receives each result through the callbacks.
 */
package com.dallafen.drmtx.ui.product.card.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.inner.recard_active.bean.CardVolumesBean;
import com.dallafen.drmtx.ui.product.bean.CardBean;
import com.dallafen.drmtx.ui.product.bean.ProductBean;
import com.dallafen.drmtx.ui.product.card.bean.CardInfoBean;
import com.dallafen.drmtx.ui.user.bean.UserBean;

import java.util.List;
import java.util.Map;

public interface ICardContract {
    /**
     * Each method returns at once; its result arrives later through the observer it is given.
     */
    interface Model extends IModel {
        void getProduct(BaseListObserver<ProductBean> observer);

        void getUser(String userId, String token, BaseDataObserver<UserBean> baseDataObserver);

        void getLastCard(String userId, String token, String id, BaseDataObserver<CardInfoBean> baseDataObserver);

        void getCardInfo(String userId, String token, String cardNo, BaseDataObserver<CardInfoBean> baseDataObserver);

        void enableCard(Map<String, String> stringMap, BaseDataObserver<CardInfoBean> baseDataObserver);

        /**
         * An order is answered with a list of integers, which matches the List<Integer> passed to
         * View.createSuccess.
         */
        void createOrder(String userId, String token, String productId, BaseListObserver<Integer> baseDataObserver);

        void checkPay(String userId, String token, String orderNo, BaseDataObserver<String> baseDataObserver);

        /**
         * The Model calls this getInnderDay while the Presenter calls it getInnerDay; renaming one
         * side needs the implementing classes changed too.
         */
        void getInnderDay(String userId, String token, String string, BaseDataObserver<String> baseDataObserver);

        void getCardList(String userId, String token, BaseListObserver<CardBean> baseDataObserver);

        void getCardVolumes(String userId, String token, BaseDataObserver<CardVolumesBean> baseDataObserver);

    }

    /**
     * Result callbacks, including getCardList and getCardVolumes, which receive data even though
     * they are named like getters.
     */
    interface View extends IView {
        void createSuccess(List<Integer> id);

        void checkSuccess(String result);

        void setCardInfo(CardInfoBean data);

        void setUserInfo(UserBean data);

        void setProductInfo(ProductBean productBean);

        void getInnerDay(String day);

        void setLastCard(CardInfoBean data);

        void enableSuccess(CardInfoBean data);

        void getCardList(List<CardBean> data);

        void getCardVolumes(CardVolumesBean rows);
    }

    /**
     * Presenter methods take the same arguments as the Model's, minus the observer, which the
     * presenter supplies.
     */
    interface Presenter extends IPresenter<ICardContract.View> {
        void getProduct();

        void getUser(String userId, String token);

        void getLastCard(String userId, String token, String id);

        void getCardInfo(String userId, String token, String cardNo);

        void enableCard(Map<String, String> stringMap);

        void createOrder(String userId, String token, String productId);

        void checkPay(String userId, String token, String orderNo);

        void getInnerDay(String userId, String token, String string);

        /**
         * The second parameter is named katoken here but corresponds to the token in the Model's
         * getCardList.
         */
        void getCardList(String userId, String katoken);

        void getCardVolumes(String userId, String token);
    }
}
