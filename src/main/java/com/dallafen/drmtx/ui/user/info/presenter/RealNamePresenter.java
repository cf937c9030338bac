/*
 * Drives the real-name and card screen by relaying six requests to the model, each with an
 * observer that maps the result onto one view callback. Every request shows the loading dialog at
 * request start, dismisses it at request end and reports failures through errorDialog. The card
 * lookup, card enabling, box card lookup and box enabling requests return a CardInfoBean, lease
 * user info returns a LeaseUserBean, and the lease update returns a String. Only
 * updateLeaseUserInfo also handles server error codes separately.
 */
package com.dallafen.drmtx.ui.user.info.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BasePresenter;
import com.dallafen.drmtx.ui.product.card.bean.CardInfoBean;
import com.dallafen.drmtx.ui.user.info.bean.LeaseUserBean;
import com.dallafen.drmtx.ui.user.info.contract.IRealNameContract;
import com.dallafen.drmtx.ui.user.info.model.RealNameModel;

import java.util.Map;

public class RealNamePresenter extends BasePresenter<IRealNameContract.View, IRealNameContract.Model>
        implements IRealNameContract.Presenter {
    @Override
    protected IRealNameContract.Model createModel() {
        return new RealNameModel();
    }

    /**
     * The model receives the three strings unchanged, and the fetched card goes to setCardInfo.
     */
    @Override
    public void getCardInfo(String token, String status, String userId) {
        mModel.getCardInfo(token, status, userId, new BaseDataObserver<CardInfoBean>() {

            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(CardInfoBean cardInfoBean) {
                mView.setCardInfo(cardInfoBean);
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
     * Enabling a card also returns a CardInfoBean, but it goes to enableSuccess rather than
     * setCardInfo, so the view handles the two results differently.
     */
    @Override
    public void enableCard(Map<String, String> map) {
        mModel.enableCard(map, new BaseDataObserver<CardInfoBean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(CardInfoBean bean) {
                mView.enableSuccess(bean);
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
     * Looks the card up by box number instead of by user. The view method named getBoxCardInfo is
     * the callback that receives the result, not a request.
     */
    @Override
    public void getBoxCardInfo(String token, String boxNumber) {
        mModel.getBoxCardInfo(token, boxNumber, new BaseDataObserver<CardInfoBean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(CardInfoBean bean) {
                mView.getBoxCardInfo(bean);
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
     * The params map is passed on as the caller built it, and the enabled box card is delivered to
     * the view's enableBoxInfo.
     */
    @Override
    public void enableBoxInfo(Map<String, String> params) {
        mModel.enableBoxInfo(params, new BaseDataObserver<CardInfoBean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(CardInfoBean bean) {
                mView.enableBoxInfo(bean);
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
     * Lease user info arrives as a LeaseUserBean and is handed to the view's getLeaseUserInfo
     * callback.
     */
    @Override
    public void getLeaseUserInfo(String userId, String token) {
        mModel.getLeaseUserInfo(userId, token, new BaseDataObserver<LeaseUserBean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(LeaseUserBean bean) {
                mView.getLeaseUserInfo(bean);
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
     * Besides the usual callbacks, this observer overrides onErrorCode, so a server-side rejection
     * carrying a code and message reaches the view.
     */
    @Override
    public void updateLeaseUserInfo(Map<String, String> params) {
        mModel.updateLeaseUserInfo(params, new BaseDataObserver<String>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(String s) {
                mView.updateLeaseUserInfo(s);
            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }

            // super runs first to keep the base observer's own error-code handling. The view then
            // gets the same code and message through updateLeaseUserInfoError.
            @Override
            public void onErrorCode(String code, String msg) {
                super.onErrorCode(code, msg);
                mView.updateLeaseUserInfoError(code, msg);
            }
        });
    }

}
