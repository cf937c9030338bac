/*
 * Declares the model, presenter and view roles for the message screen. The presenter's getMsg and
 * patientInfo calls go to the model, whose observers return a message list or user data. The view
 * then receives that data through methods with the same names.
 */
package com.dallafen.drmtx.ui.message.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.net.param.MessageParam;
import com.dallafen.drmtx.net.response.MessageResponse;
import com.dallafen.drmtx.net.response.UserResponse;

import java.util.List;

public interface IMsgContract {
    interface Model extends IModel {
        void getMsg(MessageParam param, BaseListObserver<MessageResponse> observer);
        void patientInfo(BaseDataObserver<UserResponse> observer);
    }

    interface Presenter extends IPresenter<View> {
        void getMsg(MessageParam param);
        void patientInfo();
    }
    interface View extends IView {
        void getMsg(List<MessageResponse> responseList);
        void patientInfo(UserResponse responses);
    }
}
