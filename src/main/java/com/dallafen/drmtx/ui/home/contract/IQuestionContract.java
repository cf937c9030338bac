/*
 * Declares the MVP contract for question pages: common question detail and list, popular question
 * detail, a random popular question, and collecting an item. Detail and random calls take an int
 * id and yield one TextResponse. The list call takes a String map and yields a List, and collect
 * takes a CollectParam and yields a Boolean. Presenter methods mirror the Model without the
 * observer, and same-named View methods receive the payload.
 */
package com.dallafen.drmtx.ui.home.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.net.param.CollectParam;
import com.dallafen.drmtx.net.response.TextResponse;

import java.util.List;
import java.util.Map;

public interface IQuestionContract {

    interface Model extends IModel {

        //    获取普通问题详情
        void getCommonQuestionDetails(int id,BaseDataObserver<TextResponse> observer);

        //    获取普通问题列表
        void getCommonQuestion(Map<String, String> map, BaseListObserver<TextResponse> observer);

        //    获取热门问题❤ 详情
        void getPopularDetails(int id, BaseDataObserver<TextResponse> observer);


        //    获取随机（）热门问题❤ 详情
        void getPopularRandom(int id,BaseDataObserver<TextResponse> observer);


        //    收藏信息
        void collect(CollectParam collectParam, BaseDataObserver<Boolean> observer);

    }

    interface View extends IView {

        //    获取普通问题详情
        void getCommonQuestionDetails(TextResponse data);

        //    获取普通问题列表
        void getCommonQuestion(List<TextResponse> datas);

        //    获取热门问题❤ 详情
        void getPopularDetails(TextResponse data);

        //    获取随机（）热门问题❤ 详情
        void getPopularRandom(TextResponse data);

        //    收藏信息
        void collect(Boolean date);

    }

    /**
     * The parameter name differs from the Model in one place, detailId for popular details, but
     * every signature keeps the Model's types minus the observer.
     */
    interface Presenter extends IPresenter<View> {


        //    获取普通问题详情
        public abstract void getCommonQuestionDetails(int id);

        //    获取普通问题列表
        public abstract void getCommonQuestion(Map<String, String> map);

        //    获取热门问题❤ 详情
        public abstract void getPopularDetails(int detailId);

        //    获取随机（）热门问题❤ 详情
        public abstract void getPopularRandom(int id);


        //    收藏信息
        public abstract void collect(CollectParam collectParam);

    }

}
