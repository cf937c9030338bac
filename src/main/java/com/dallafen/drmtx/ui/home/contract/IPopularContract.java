/*
 * Declares the MVP contract for popular questions: a category list and the items under a category,
 * each queried with a String-to-String map. The Presenter receives the map with no observer, while
 * the Model's BaseListObserver delivers a List to the View method of the same name.
 */
package com.dallafen.drmtx.ui.home.contract;

import com.dl.common.base.BaseListObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.net.response.PopularTypeResponse;
import com.dallafen.drmtx.net.response.TextResponse;

import java.util.List;
import java.util.Map;

public interface IPopularContract {

    interface Model extends IModel {


        //    分类下的信息
        void getPopulars(Map<String, String> map, BaseListObserver<TextResponse> observer);

        //    获取问题类型
        void getCategorys(Map<String, String> map, BaseListObserver<PopularTypeResponse> observer);

    }

    interface View extends IView {

        void getPopulars(List<TextResponse> datas);

        void getCategorys(List<PopularTypeResponse> datas);

    }

    interface Presenter extends IPresenter<View> {

        public abstract void getPopulars(Map<String, String> map);

        //    获取问题类型
        public abstract void getCategorys(Map<String, String> map);

    }

}
