/*
 * Declares the three roles of the monitor detail screen and how they connect. The presenter takes
 * plain string arguments from the view and passes them to the model together with an observer.
 * Each result then comes back to the view through a matching callback. Model methods receive
 * RxJava observers, some of them BaseDataObserver, so the model only starts requests and never
 * touches the view.
 */
package com.dallafen.drmtx.ui.monitor.detail.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.home.bean.TipBean;
import com.dallafen.drmtx.ui.home_monitor.bean.DelayTimeBean;
import com.dallafen.drmtx.ui.inner.recard_active.bean.CardVolumesBean;
import com.dallafen.drmtx.ui.monitor.bean.MonitorDetailBean;

import io.reactivex.Observer;

public interface IMonitorDetailContract {
    interface View extends IView {
        /**
         * 回显信息
         *
         * @param bn
         */
        void setRecordDetail(MonitorDetailBean bn);

        /**
         * 下载 json 文件成功回调
         *
         * @param path
         */
        void onJsonSuccess(String path);

        /**
         * 下载其他文件成功回调
         *
         * @param path
         */
        void onMp3Success(String path);

        /**
         * 检查卡所属卷剩余次数
         *
         * @param cardVolumesInfo
         */
        void getCardVolumes(CardVolumesBean cardVolumesInfo);

        /**
         * 延时申请回调
         */
        void setDelay(DelayTimeBean delayTimeBn);

        /**
         * 公告回调
         */
        void setTip(TipBean bn);

        /**
         * 查看是否有转出 回调
         *
         * @param json
         */
        void getUserVarCanUpload(String json);

        /**
         * Called when the can-upload check answers with a server error code instead of data; the
         * presenter calls it after the base onErrorCode handling.
         */
        void getUserVarCanUploadError();

    }


    interface Presenter extends IPresenter<View> {
        void getRecordDetail(String vId);

        /**
         * The callback the view receives depends on filePath: a path containing "json" leads to
         * onJsonSuccess, any other path to onMp3Success.
         */
        void downFile(String url, String filePath);

        void getCardVolumes(String uid, String token);

        void getUserVarCanUpload(String vvAmount, String version, String ctype, String orgid, String accmanageid);

        void getDelayTime(String uid);

        void getTip();


    }

    interface Model extends IModel {
        void getRecordDetail(String vId, Observer<MonitorDetailBean> observer);

        /**
         * The observer receives the path of the saved file, not the file content.
         */
        void downFile(String url, String filePath, Observer<String> o);

        /**
         * 检查卡所属卷剩余次数
         *
         * @param type
         * @param orgId
         * @param observer
         */
        void getCardVolumes(String uid, String token, BaseDataObserver<CardVolumesBean> observer);

        /**
         * The result arrives as a raw JSON string, not as a bean, so the view has to parse it.
         */
        void getUserVarCanUpload(String vvAmount, String version, String ctype, String orgid, String accmanageid, BaseDataObserver<String> observer);

        void getDelayTime(String uid, Observer<DelayTimeBean> o);

        void getTip(BaseDataObserver<TipBean> observer);
    }
}
