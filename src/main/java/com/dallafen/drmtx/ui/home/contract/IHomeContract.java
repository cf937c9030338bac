/*
 * Declares the MVP contract for the home screen: reading and updating patient info, the version
 * check and file download, tips, banners, common questions, and a group of calls for an older home
 * page. Every View method has an empty default body, so a View overrides only the callbacks it
 * uses, and calls to the rest do nothing. Most pairs follow the package pattern where the
 * Presenter's arguments equal the Model's minus the observer. The older-home group, however,
 * delivers to differently named View methods: setBanner, setArticle and goNextPage.
 */
package com.dallafen.drmtx.ui.home.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.net.param.PatientInfoParam;
import com.dallafen.drmtx.net.response.BannerResponse;
import com.dallafen.drmtx.net.response.TextResponse;
import com.dallafen.drmtx.net.response.TipResponse;
import com.dallafen.drmtx.net.response.UserResponse;
import com.dallafen.drmtx.net.response.VersionResponse;
import com.dallafen.drmtx.ui.home.bean.BannerBean;
import com.dallafen.drmtx.ui.home.bean.QuestionBean;
import com.dallafen.drmtx.ui.science.bean.ScienceListBean;

import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

public interface IHomeContract {

    interface Model extends IModel {

        void patientInfo(BaseDataObserver<UserResponse> observer);

        /**
         * This overload takes a PatientInfoParam and yields only a Boolean, while the one above
         * reads a UserResponse; the View has matching patientInfo overloads split by payload type.
         */
        void patientInfo(PatientInfoParam param, BaseDataObserver<Boolean> observer);

        //    最新版本
        void getVersion(BaseDataObserver<VersionResponse> observer);

        /**
         * downFile uses a plain RxJava Observer<String> rather than the BaseDataObserver wrapper
         * used elsewhere; the View's downFile receives a single String named path.
         */
        void downFile(String url,String path, Observer<String> observer);

        //    获取温馨提示接口
        void getTips(BaseListObserver<TipResponse> observer);


        /**
         * Banners come through a BaseDataObserver wrapping a List rather than through
         * BaseListObserver, yet the View still receives a plain List<BannerResponse>.
         */
        void getBanners(BaseDataObserver<List<BannerResponse>> observer);


        void getCommonQuestion(Map<String, String> param, BaseListObserver<TextResponse> observer);

        // Older home (ui.home.view.HomeFragment)
        void getBanner(BaseDataObserver<List<BannerBean>> observer);

        /**
         * Paging values page and limit are passed as Strings, not ints, here and in
         * getQuestionList.
         */
        void getArticle(String page, String limit, BaseDataObserver<ScienceListBean> observer);

        void getQuestionList(String names, String page, String limit, BaseDataObserver<QuestionBean> observer);

        /**
         * Both token and userId are passed explicitly to this call; its String result is handed to
         * the View as goNextPage.
         */
        void isFirstForMonitor(String token, String userId, BaseDataObserver<String> observer);

    }

    interface View extends IView {

        default void patientInfo(UserResponse data) {
        }

        default void patientInfo(Boolean data) {
        }

        //    最新版本
        default void getVersion(VersionResponse data) {
        }

        default void downFile(String path) {
        }

        //    获取温馨提示接口
        default void getTips(List<TipResponse> datas) {
        }


        default void getCommonQuestion(List<TextResponse> datas) {
        }


        default void getBanners(List<BannerResponse> datas) {
        }

        // Older home (ui.home.view.HomeFragment)
        default void setBanner(List<BannerBean> bannerList) {
        }

        default void setArticle(QuestionBean questionBean) {
        }

        default void getQuestionList(QuestionBean questionBean) {
        }

        /** Whether the user's in-hospital monitoring is bound ("true"). */
        default void goNextPage(String isFirst) {
        }


    }

    interface Presenter extends IPresenter<View> {

        public abstract void patientInfo();

        public abstract void patientInfo(PatientInfoParam param);

        //    最新版本
        public abstract void getVersion();


        public abstract void downFile(String url,String path);

        //    获取温馨提示接口
        public abstract void getTips();

        public abstract void getCommonQuestion(Map<String, String> param);


        public abstract void getBanners();

        // Older home (ui.home.view.HomeFragment)
        void getBanner();

        void getArticle(String page, String limit);

        void getQuestionList(String names, String page, String limit);

        void isFirstForMonitor(String token, String userId);

    }

}
