/*
 * Presenter for the card screen that passes each request to a CardModel and sends the result to
 * the view through an anonymous observer. Each public method forwards its arguments to the
 * matching model call; the model call for getInnerDay is named getInnderDay. The observer's hooks
 * route the result to the view. getProduct shows and hides a full-screen loading state and reports
 * failure with errorUI. getCardInfo, enableCard, createOrder and checkPay show a dialog loader
 * from start to end. The other methods leave the start and end hooks empty, so they load silently.
 * mModel and mView come from BasePresenter.
 */
package com.dallafen.drmtx.ui.product.card.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BasePresenter;
import com.dallafen.drmtx.ui.inner.recard_active.bean.CardVolumesBean;
import com.dallafen.drmtx.ui.product.bean.CardBean;
import com.dallafen.drmtx.ui.product.bean.ProductBean;
import com.dallafen.drmtx.ui.product.card.bean.CardInfoBean;
import com.dallafen.drmtx.ui.product.card.contract.ICardContract;
import com.dallafen.drmtx.ui.product.card.model.CardModel;
import com.dallafen.drmtx.ui.user.bean.UserBean;

import java.util.List;
import java.util.Map;

public class CardPresenter extends BasePresenter<ICardContract.View, ICardContract.Model> implements ICardContract.Presenter {
    /**
     * Builds a new CardModel on every call; nothing here caches or reuses the instance.
     */
    @Override
    protected ICardContract.Model createModel() {
        return new CardModel();
    }

    /**
     * Fetches the product list but hands the view at most one product: the first one whose id is
     * 1.
     */
    @Override
    public void getProduct() {
        mModel.getProduct(new BaseListObserver<ProductBean>() {
            @Override
            public void onRequestStart() {
                mView.showUILoading();
            }

            @Override
            public void onSuccess(List<ProductBean> list, int num) {
                // Linear scan that stops at the first match. For ids [3, 1, 1], index 1 is passed
                // and the loop breaks. For an empty list or one without id 1, setProductInfo is
                // never called and the view only sees loading dismissed. The count argument num is
                // ignored.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getProductId() == 1) {
                        mView.setProductInfo(list.get(i));
                        break;
                    }
                }
            }

            @Override
            public void onRequestEnd() {
                mView.dismissUILoading();
            }

            // Only method here that reports failure through errorUI; every other request uses
            // errorDialog with the throwable.
            @Override
            public void onFailure(Throwable e) {
                mView.errorUI();
            }
        });
    }

    /**
     * No loading indicator for this request; only success and failure reach the view.
     */
    @Override
    public void getUser(String userId, String token) {
        mModel.getUser(userId, token, new BaseDataObserver<UserBean>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onSuccess(UserBean userBean) {
                mView.setUserInfo(userBean);
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }
        });
    }

    /**
     * Same silent pattern as getUser, but the result goes to setLastCard instead of setCardInfo.
     */
    @Override
    public void getLastCard(String userId, String productId, String token) {
        mModel.getLastCard(userId, productId, token, new BaseDataObserver<CardInfoBean>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onSuccess(CardInfoBean cardInfoBean) {
                mView.setLastCard(cardInfoBean);
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }
        });
    }

    /**
     * Dialog loader is shown in onRequestStart and dismissed in onRequestEnd, bracketing the
     * request whatever its outcome.
     */
    @Override
    public void getCardInfo(String userId, String productId, String token) {
        mModel.getCardInfo(userId, productId, token, new BaseDataObserver<CardInfoBean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
            }

            @Override
            public void onSuccess(CardInfoBean cardInfoBean) {
                mView.setCardInfo(cardInfoBean);
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }
        });
    }

    /**
     * The parameter map is forwarded unchanged, so which keys it carries is decided entirely by
     * the caller.
     */
    @Override
    public void enableCard(Map<String, String> map) {
        mModel.enableCard(map, new BaseDataObserver<CardInfoBean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
            }

            @Override
            public void onSuccess(CardInfoBean cardInfoBean) {
                mView.enableSuccess(cardInfoBean);
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }
        });
    }

    @Override
    public void createOrder(String userId, String productId, String token) {
        // Result comes as a list of integers, and createSuccess receives the whole list; the count
        // argument is ignored.
        mModel.createOrder(userId, productId, token, new BaseListObserver<Integer>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(List<Integer> list, int num) {
                mView.createSuccess(list);
            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }
        });
    }

    /**
     * Takes an order serial rather than a product id; the string result goes straight to
     * checkSuccess.
     */
    @Override
    public void checkPay(String userId, String orderSn, String token) {
        mModel.checkPay(userId, orderSn, token, new BaseDataObserver<String>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
            }

            @Override
            public void onSuccess(String s) {
                mView.checkSuccess(s);
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }
        });
    }

    /**
     * Forwards to the model's getInnderDay, with no loading indicator, and passes the returned
     * string to the view's getInnerDay.
     */
    @Override
    public void getInnerDay(String productId, String timeCreate, String token) {
        mModel.getInnderDay(productId, timeCreate, token, new BaseDataObserver<String>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onSuccess(String s) {
                mView.getInnerDay(s);
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }
        });
    }

    /**
     * Passes the whole card list to the view, including an empty one, and ignores the count
     * argument.
     */
    @Override
    public void getCardList(String userId, String token) {
        mModel.getCardList(userId, token, new BaseListObserver<CardBean>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(List<CardBean> list, int i) {
                mView.getCardList(list);
            }

            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }
        });
    }

    /**
     * Silent request; the single CardVolumesBean result goes directly to the view.
     */
    @Override
    public void getCardVolumes(String userId, String token) {
        mModel.getCardVolumes(userId, token, new BaseDataObserver<CardVolumesBean>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onSuccess(CardVolumesBean bean) {
                mView.getCardVolumes(bean);
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }
        });
    }
}
