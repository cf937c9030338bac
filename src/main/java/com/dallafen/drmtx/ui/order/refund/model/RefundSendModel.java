/*
 * Network layer for shipping a returned item: it fetches the list of express companies, checks a
 * tracking number against a carrier and submits the shipment form. Every request runs on the io
 * scheduler and reports to the caller's observer on the Android main thread. Nothing is cached
 * between calls, so each getCompany fetches the company list again.
 */
package com.dallafen.drmtx.ui.order.refund.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BaseModel;
import com.dl.common.base.BaseNoDataObserver;
import com.dallafen.drmtx.net.NetApi;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.order.bean.ExpressNumberBean;
import com.dallafen.drmtx.ui.order.bean.TransportCompanyBean;
import com.dallafen.drmtx.ui.order.refund.contract.IRefundSendContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class RefundSendModel extends BaseModel implements IRefundSendContract.Model {

    private final NetApi netApi;

    public RefundSendModel() {
        netApi = NetClient.getInstance().getNetApi();
    }

    @Override
    public void getCompany(String appname, String method, BaseListObserver<TransportCompanyBean> observer) {
        netApi.getExpressCompany(appname, method)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void checkNumber(String carrier_code, String tracking_number, String apptype, BaseDataObserver<ExpressNumberBean> observer) {
        // The API call receives tracking_number before carrier_code, the opposite of this method's
        // parameter order.
        netApi.checkExpress(tracking_number, carrier_code, apptype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void send(Map<String, String> params, BaseNoDataObserver observer) {
        // params is forwarded unchanged; nothing here adds or validates fields.
        netApi.sendExpress(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
