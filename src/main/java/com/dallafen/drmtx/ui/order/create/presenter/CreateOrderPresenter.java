/*
 * Drives the order-creation view: each public method asks the model for one request and passes an
 * observer that maps the request lifecycle onto view calls. Start and end show and hide a loading
 * indicator, success forwards the payload to a single view callback, and failure shows an error.
 * The product list uses the page-level loading and error views, card loading shows no indicator at
 * all, and every other request uses the dialog versions.
 */
package com.dallafen.drmtx.ui.order.create.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BasePresenter;
import com.dallafen.drmtx.ui.address.bean.AddressBean;
import com.dallafen.drmtx.ui.order.bean.FreightBean;
import com.dallafen.drmtx.ui.order.bean.OrderListBean;
import com.dallafen.drmtx.ui.order.create.contract.ICreateOrderContract;
import com.dallafen.drmtx.ui.order.create.model.CreateOrderModel;
import com.dallafen.drmtx.ui.product.bean.CardBean;
import com.dallafen.drmtx.ui.product.bean.ProductBean;

import java.util.List;
import java.util.Map;

public class CreateOrderPresenter extends BasePresenter<ICreateOrderContract.View, ICreateOrderContract.Model>
        implements ICreateOrderContract.Presenter {


    /**
     * Supplies the concrete model; the methods below reach it through the inherited mModel field.
     */
    @Override
    protected ICreateOrderContract.Model createModel() {
        return new CreateOrderModel();
    }

    @Override
    public void getProductList() {
        mModel.getProductList(new BaseListObserver<ProductBean>() {
            @Override
            public void onRequestStart() {
                mView.showUILoading();
            }

            @Override
            public void onSuccess(List<ProductBean> list, int pages) {

                mView.setProductList(list);
            }

            @Override
            public void onRequestEnd() {
                mView.dismissUILoading();
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed product fetch switches to the page error state rather than a dialog,
                // matching the page-level loading shown at start.
                mView.errorUI();
            }
        });
    }

    @Override
    public void createOrder(String token, String customersId, String custodyProductId) {
        mModel.createOrder(token, customersId, custodyProductId,
                new BaseListObserver<Integer>() {
                    @Override
                    public void onRequestStart() {
                        mView.showDialogLoading();
                    }

                    @Override
                    public void onSuccess(List<Integer> list, int pages) {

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


    @Override
    public void rentOrder(Map<String, String> map) {
        mModel.rentOrder(map, new BaseDataObserver<OrderListBean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(OrderListBean dataBean) {
                mView.rentSuccess(dataBean.getCustodyOrderId()+"");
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
     * Passes the json payload, user id and token straight through, and the string the server
     * returns is handed to checkSuccess.
     */
    @Override
    public void checkPay(String json, String userId, String token) {
        mModel.checkPay(json, userId, token, new BaseDataObserver<String>() {
            @Override
            public void onRequestStart() {

                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(String code) {
                mView.checkSuccess(code);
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

    @Override
    public void getDefaultAddress(String userId, String token) {
        // Arguments go to the model in userId, token order, which is the same order the model
        // passes them to the API.
        mModel.getDefaultAddress(userId, token, new BaseDataObserver<AddressBean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(AddressBean dataBean) {
                //设置地址信息
                mView.setDefaultAddress(dataBean);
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

    @Override
    public void getFreight() {
        // Freight needs no user data, yet it still shows the dialog loading indicator while it
        // runs.
        mModel.getFreight(new BaseDataObserver<FreightBean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(FreightBean dataBean) {
                mView.getFreightSuc(dataBean);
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

    @Override
    public void getCardList(String userId, String token) {
        mModel.getCardList(userId, token, new BaseListObserver<CardBean>() {


            // Start and end are left empty, so the card list loads without any loading indicator.
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(List<CardBean> list, int pages) {
                mView.getCardList(list);
            }

            @Override
            public void onRequestEnd() {
            }

            // Failures still surface as an error dialog, even though no loading dialog was shown.
            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }
        });
    }


}
