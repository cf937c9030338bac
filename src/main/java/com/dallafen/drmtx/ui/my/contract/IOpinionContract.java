/*
 * Declares the contract for the opinion feedback screen, which covers uploading an image,
 * submitting an opinion, listing opinions by a query map and loading one opinion by id. Each
 * Presenter method has a matching Model method that adds an observer for the reply. View has one
 * callback per request to receive that reply.
 */
package com.dallafen.drmtx.ui.my.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.net.param.OpinionParam;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface IOpinionContract {
    interface View extends IView {
        void uploadFile(String entity);
        void addOpinion(Boolean entity);
        void getOpinion(List<OpinionParam> entity);
        void getOpinionDetails(OpinionParam entity);
    }


    interface Presenter extends IPresenter<View> {
        //上传图片
        void uploadFile(MultipartBody.Part file, String uploadType);
        //添加意见反馈
        void addOpinion(OpinionParam params);
        //获取意见反馈列表
        void getOpinion(Map<String, String> params);
        //意见反馈详情
        void getOpinionDetails(int id);
    }


    interface Model extends IModel {

        /**
         * The uploadType string travels with the multipart file part, and the String that comes
         * back is what View.uploadFile receives.
         */
        void uploadFile(MultipartBody.Part file, String uploadType, BaseDataObserver<String> baseObserver);

        void addOpinion(OpinionParam params, BaseDataObserver<Boolean> baseObserver);

        void getOpinion(Map<String, String> params, BaseListObserver<OpinionParam> baseObserver);

        /**
         * The same OpinionParam type serves as the body for addOpinion, as the item type of the
         * list reply and as the detail reply.
         */
        void getOpinionDetails(int id, BaseDataObserver<OpinionParam>baseObserver);
    }

}
