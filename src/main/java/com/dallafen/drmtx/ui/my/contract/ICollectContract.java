/*
 * Declares the three roles of the collect screen. The Presenter receives the screen's request (a
 * query map or a CollectParam), and the Model sends it together with an observer for the reply.
 * View receives the outcome: a list of TextResponse items, or a Boolean for a collect call.
 */
package com.dallafen.drmtx.ui.my.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.net.param.CollectParam;
import com.dallafen.drmtx.net.response.TextResponse;

import java.util.List;
import java.util.Map;

public interface ICollectContract {
    interface View extends IView {
        void getCollects(List<TextResponse> entity);
        void collect(Boolean entity);
    }


    interface Presenter extends IPresenter<View> {
        //获取收藏列表
        void getCollects(Map<String, String> params);
        //收藏与取消收藏
        void collect(CollectParam params);
    }


    interface Model extends IModel {

        /**
         * A BaseListObserver is used here because the reply is a list; collect below takes a
         * BaseDataObserver because it returns a single Boolean.
         */
        void getCollects(Map<String, String> params, BaseListObserver<TextResponse>baseObserver);

        void collect(CollectParam params, BaseDataObserver<Boolean> baseObserver);

    }

}
