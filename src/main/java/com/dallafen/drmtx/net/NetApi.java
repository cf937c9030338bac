/*
 * Declares the app's server calls as a Retrofit interface. Each method pairs an HTTP verb and path
 * with how its arguments travel: as path segments, as query parameters, as a JSON body that Gson
 * builds from a param object or map, or as multipart parts. A request goes out only when its
 * returned Observable is subscribed, and the reply is parsed with Gson into the wrapper type in
 * the signature. A non-2xx status or a parse failure reaches the subscriber through onError. Every
 * fixed path starts with /, so it resolves against the host of the client's base URL, and any path
 * in that base URL is dropped.
 */
package com.dallafen.drmtx.net;

import com.dl.common.bean.BaseDataModel;
import com.dl.common.bean.BaseListModel;
import com.dallafen.drmtx.net.param.ActiveParam;
import com.dallafen.drmtx.net.param.AgreementParam;
import com.dallafen.drmtx.net.param.BeInHospitalParam;
import com.dallafen.drmtx.net.param.CollectParam;
import com.dallafen.drmtx.net.param.ContactsParam;
import com.dallafen.drmtx.net.param.GuardianshipRecordParam;
import com.dallafen.drmtx.net.param.GuardianshipUploadParam;
import com.dallafen.drmtx.net.param.LoginParam;
import com.dallafen.drmtx.net.param.LogoutParam;
import com.dallafen.drmtx.net.param.MessageParam;
import com.dallafen.drmtx.net.param.OpinionParam;
import com.dallafen.drmtx.net.param.OrderParam;
import com.dallafen.drmtx.net.param.PatientInfoParam;
import com.dallafen.drmtx.net.param.PatientNoParam;
import com.dallafen.drmtx.net.param.ReplenishParam;
import com.dallafen.drmtx.net.param.UpdataPwdParam;
import com.dallafen.drmtx.net.response.ActiveResponse;
import com.dallafen.drmtx.net.response.AgreementResponse;
import com.dallafen.drmtx.net.response.BannerResponse;
import com.dallafen.drmtx.net.response.BeInHospitalResponse;
import com.dallafen.drmtx.net.response.CompensationResponse;
import com.dallafen.drmtx.net.response.CouponResponse;
import com.dallafen.drmtx.net.response.DeviceResponse;
import com.dallafen.drmtx.net.response.DoctorResponse;
import com.dallafen.drmtx.net.response.GuardianshipRecordResponse;
import com.dallafen.drmtx.net.response.HospitalAreaResponse;
import com.dallafen.drmtx.net.response.HospitalBranchResponse;
import com.dallafen.drmtx.net.response.HospitalResponse;
import com.dallafen.drmtx.net.response.HospitalServerResponse;
import com.dallafen.drmtx.net.response.LoginResponse;
import com.dallafen.drmtx.net.response.MessageResponse;
import com.dallafen.drmtx.net.response.OrderResponse;
import com.dallafen.drmtx.net.response.PatientInfoResponse;
import com.dallafen.drmtx.net.response.PopularTypeResponse;
import com.dallafen.drmtx.net.response.TextResponse;
import com.dallafen.drmtx.net.response.TipResponse;
import com.dallafen.drmtx.net.response.UploadSuccessResponse;
import com.dallafen.drmtx.net.response.UserResponse;
import com.dallafen.drmtx.net.response.ValidResponse;
import com.dallafen.drmtx.net.response.VersionResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * NetClient turns this interface into a proxy with retrofit.create. By default Retrofit reads a
 * method's annotations the first time that method is invoked, so a bad annotation shows up at call
 * time, not when the proxy is created. Several names here are overloaded with different verbs,
 * paths or parameters.
 */
public interface NetApi {

    /**
     * 使用密码登录
     *
     * @param param
     * @return
     */
    @POST("/api/app/login/login")
    Observable<BaseDataModel<LoginResponse>> loginPwd(@Body LoginParam param);

    /**
     * 使用验证码登录
     *
     * @param param
     * @return
     */
    @POST("/api/app/login/captcha/login")
    Observable<BaseDataModel<LoginResponse>> loginCode(@Body LoginParam param);

    /**
     * 退出登录
     *
     * @return
     */
    @POST("/api/app/base/home/logout")
    Observable<BaseDataModel<Boolean>> logout();

    /**
     * 登出账号（注销）
     *
     * @param param
     * @return
     */
    @POST("/api/app/login/unregister")
    Observable<BaseDataModel<Object>> unregister(@Body LogoutParam param);

    /**
     * 验证码
     *
     * @param mobile
     * @return
     */
    @GET("/api/app/login/verification/{mobile}")
    Observable<BaseDataModel<String>> getVerification(@Path("mobile") String mobile);

    /**
     * 验证 token
     *
     * @param param
     * @return
     */
    @POST("/api/app/login/authorization")
    Observable<BaseDataModel<LoginResponse>> authorization(@Body LoginParam param);

    /**
     * 上传文件
     *
     * @param file
     * @return
     */
    @Multipart
    @POST("/api/pub/oss/upload")
    Observable<BaseDataModel<String>> uploadFile(@Part MultipartBody.Part file, @Query("contentType") String contentType);

    /**
     * 编辑联系人信息
     *
     * @param param
     * @return
     */
    @POST("/api/app/base/home/update")
    Observable<BaseDataModel<Boolean>> updateContacts(@Body ContactsParam param);

    /**
     * 修改密码
     *
     * @param param
     * @return
     */
    @POST("/api/app/base/my/set/update")
    Observable<BaseDataModel<Boolean>> updatePassword(@Body UpdataPwdParam param);

    /**
     * 获取用户信息
     *
     * @return
     */
    @GET("/api/app/base/home/patient_info")
    Observable<BaseDataModel<UserResponse>> patientInfo();

    /**
     * 获取设备
     *
     * @param deviceNumber
     * @return
     */
    @GET("/api/app/base/jh/device/{deviceNumber}")
    Observable<BaseDataModel<DeviceResponse>> getDevice(@Path("deviceNumber") String deviceNumber);

    /**
     * 补充基本信息
     *
     * @param param
     * @return
     */
    @PUT("/api/app/base/jh/validate/recordnumber")
    Observable<BaseDataModel<PatientInfoResponse>> recordnumber(@Body PatientNoParam param);

    /**
     * 校验用户资料
     *
     * @return
     */
    @GET("/api/app/base/home/valid_doc")
    Observable<BaseDataModel<ValidResponse>> valid_doc();

    /**
     * 获取服务时间
     *
     * @param deviceNumber
     * @return
     */
    @GET("/api/app/base/jh/hospital/{deviceNumber}")
    Observable<BaseDataModel<HospitalServerResponse>> getHospitalServer(@Path("deviceNumber") String deviceNumber);


    /**
     * 获取医院
     *
     * @param map
     * @return
     */
    @GET("/api/app/base/jh/hospital/list")
    Observable<BaseListModel<HospitalResponse>> getHospital(@QueryMap Map<String, String> map);

    /**
     * 获取医院分院
     *
     * @param hospitalId
     * @return
     */
    @GET("/api/app/base/jh/hospital/branch/{hospitalId}")
    Observable<BaseListModel<HospitalBranchResponse>> getHospitalBranch(@Path("hospitalId") int hospitalId);

    /**
     * 获取医院信息
     *
     * @return
     */
    @GET("/api/app/base/jh/hospital")
    Observable<BaseDataModel<HospitalServerResponse>> getHospitalServer();

    /**
     * 通过key搜索医生
     *
     * @param hospitalId 分院id
     * @param key        关键词
     * @return
     */
    @GET("/api/app/base/jh/doc/{hospitalId}")
    Observable<BaseListModel<DoctorResponse>> getDoctor(@Path("hospitalId") int hospitalId, @Query("searchKey") String key);

    /**
     * 获取代金券
     *
     * @param pwd
     * @return
     */
    @GET("/api/app/base/jh/getCoupon/{pwd}")
    Observable<BaseDataModel<CouponResponse>> getCoupon(@Path("pwd") String pwd);

    /**
     * 激活
     *
     * @param param
     * @return
     */
    @POST("/api/app/base/jh/yw/active")
    Observable<BaseDataModel<ActiveResponse>> active(@Body ActiveParam param);

    /**
     * 通过券码激活
     *
     * @param pwd
     * @return
     */
    @GET("/api/app/base/jh/yn/{pwd}")
    Observable<BaseDataModel<String>> activationInCard(@Path("pwd") String pwd);
    /**
     * 通过激活码激活
     *
     * @param pwd
     * @return
     */
    @GET("/api/app/base/jh/{pwd}")
    Observable<BaseDataModel<String>> activationCard(@Path("pwd") String pwd);

    /**
     * Posts the in-hospital form as JSON and reads back a BeInHospitalResponse. Its path shares
     * the /jh/yn prefix with activationInCard and verify.
     */
    @POST("/api/app/base/jh/yn/active")
    Observable<BaseDataModel<BeInHospitalResponse>> commitBeInHospital(@Body BeInHospitalParam param);

    /**
     * 上传守护记录
     *
     * @param param
     * @return
     */
    @POST("/api/app/base/jh/upload")
    Observable<BaseDataModel<Boolean>> uploadRecord(@Body GuardianshipUploadParam param);

    @Multipart
    @POST("/api/app/base/jh/upload/file")
    Observable<BaseDataModel<UploadSuccessResponse>> uploadFetalFile(@Part List<MultipartBody.Part> fileBase64);
    
    /**
     * 通过id删除守护
     *
     * @param orderId
     * @return
     */
    @GET("/api/app/base/jh/delete/{id}")
    Observable<BaseDataModel<Boolean>> deleteGuardianship(@Path("id") int orderId);

    /**
     * 激活验证
     *
     * @return
     */
    @GET("/api/app/base/jh/yn/active/verify")
    Observable<BaseDataModel<Boolean>> verify();

    /**
     * 查询服务到期时间
     *
     * @return
     */
    @GET("/api/app/base/jh/validate/activedate")
    Observable<BaseDataModel<String>> getRemainingDays();

    /**
     * 胎心记录
     *
     * @param param
     * @return
     */
    @POST("/api/app/base/jh/page")
    Observable<BaseListModel<GuardianshipRecordResponse>> getGuardianshipRecord(@Body GuardianshipRecordParam param);

    /**
     * 分页获取消息
     *
     * @param param
     * @return
     */
    @POST("/api/app/base/msg/page")
    Observable<BaseListModel<MessageResponse>> getMsg(@Body MessageParam param);

    /**
     * 版本控制
     *
     * @return
     */
    @GET("/api/version/{platform}")
    Observable<BaseDataModel<VersionResponse>> getVersion(@Path("platform")String platform);

    /**
     * 获取随机科普
     *
     * @param id
     * @return
     */
    @GET("/api/app/base/home/random/{id}")
    Observable<BaseDataModel<TextResponse>> getPopularRandom(@Path("id") int id);

    /**
     * 获取首页补偿说明
     *
     * @return
     */
    @GET("/api/app/base/home/compensation")
    Observable<BaseDataModel<CompensationResponse>> getCompensation();

    /**
     * 重新提交信息
     *
     * @param param
     * @return
     */
    @POST("/api/app/base/home/replenish_doc")
    Observable<BaseDataModel<Boolean>> replenish_doc(@Body ReplenishParam param);

    /**
     * 获取首页轮播图
     *
     * @return
     */
    @GET("/api/app/base/home/banners")
    Observable<BaseDataModel<List<BannerResponse>>> getBanners();

    /**
     * 获取科普分类
     *
     * @param map
     * @return
     */
    @GET("/api/app/science/category")
    Observable<BaseListModel<PopularTypeResponse>> getCategorys(@QueryMap Map<String, String> map);

    /**
     * 获取科普列表
     *
     * @param map
     * @return
     */
    @GET("/api/app/science/populars")
    Observable<BaseListModel<TextResponse>> getPopulars(@QueryMap Map<String, String> map);

    /**
     * 获取科普详情
     *
     * @param id
     * @return
     */
    @GET("/api/app/science/popular/{id}")
    Observable<BaseDataModel<TextResponse>> getPopularDetails(@Path("id") int id);

    /**
     * 获取常见问题列表
     *
     * @param map
     * @return
     */
    @GET("/api/app/base/common/problem/problems")
    Observable<BaseListModel<TextResponse>> getCommonQuestion(@QueryMap Map<String, String> map);

    /**
     * 获取常见问题详情
     *
     * @param id
     * @return
     */
    @GET("/api/app/base/common/problem/problem/{id}")
    Observable<BaseDataModel<TextResponse>> getCommonQuestionDetails(@Path("id") int id);

    /**
     * 收藏/取消收藏
     *
     * @param param
     * @return
     */
    @POST("/api/app/base/my/collection/collect")
    Observable<BaseDataModel<Boolean>> collect(@Body CollectParam param);

    /**
     * 获取收藏列表
     *
     * @param map
     * @return
     */
    @GET("/api/app/base/my/collection/my/collects")
    Observable<BaseListModel<TextResponse>> getCollects(@QueryMap Map<String, String> map);

    /**
     * 添加意见
     *
     * @param param
     * @return
     */
    @POST("/api/app/base/user/feedBack/add")
    Observable<BaseDataModel<Boolean>> addOpinion(@Body OpinionParam param);

    /**
     * 获取意见反馈列表
     *
     * @param map
     * @return
     */
    @GET("/api/app/base/user/feedBack/my/feedbacks")
    Observable<BaseListModel<OpinionParam>> getOpinion(@QueryMap Map<String, String> map);

    /**
     * 获取意见反馈详情
     *
     * @param id
     * @return
     */
    @GET("/api/app/base/user/feedBack/feedback/{id}")
    Observable<BaseDataModel<OpinionParam>> getOpinionDetails(@Path("id") int id);

    /**
     * 下载文件
     *
     * @param url
     * @return
     */
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * 获取用户提示
     *
     * @return
     */
    @GET("/api/admin/science/prompt/prompts")
    Observable<BaseListModel<TipResponse>> getTips();

    /**
     * 获取院区
     *
     * @return
     */
    @GET("/api/applet/user/branch")
    Observable<BaseListModel<HospitalAreaResponse>> getHospitalArea();

    /**
     * 获取协议
     *
     * @param param
     * @return
     */
    @POST("/api/applet/user/agreement")
    Observable<BaseDataModel<AgreementResponse>> getAgreements(@Body AgreementParam param);


    /**
     * 获取订单详情
     *
     * @param param
     * @return
     */
    @POST("/api/app/base/jh/order")
    Observable<BaseDataModel<OrderResponse>> getOrderDetails(@Body OrderParam param);

    /**
     * 获取订单列表
     *
     * @param param
     * @return
     */
    @POST("/api/app/base/jh/orderList")
    Observable<BaseListModel<OrderResponse>> getOrderList(@Body OrderParam param);

    /**
     * 提交用户信息
     *
     * @param param
     * @return
     */
    @POST("/api/app/base/home/patient_info")
    Observable<BaseDataModel<Boolean>> patientInfo(@Body PatientInfoParam param);

    /**
     * 上传文件
     *
     * @param file
     * @return
     */
    @Multipart
    @POST("/api/pub/oss/upload")
    Observable<BaseDataModel<String>> base64upload(@Part MultipartBody.Part file);

    // Older version: orders and addresses
    @POST("/api/app/base/address/add")
    Observable<com.dl.common.bean.NoDataModel> addAddress(@Body Map<String, String> map);

    /** Also deletes an address when the map holds isDelete 1. */
    @POST("/api/app/base/address/update")
    Observable<com.dl.common.bean.NoDataModel> updateAddress(@Body Map<String, String> map);

    /**
     * The reply is read as BaseListModel2 rather than BaseListModel, as are the map-based order,
     * pay-record and collection lists. All filters travel in the query map, and Retrofit rejects a
     * null key or value there with IllegalArgumentException.
     */
    @GET("/api/app/base/address/list")
    Observable<com.dl.common.bean.BaseListModel2<com.dallafen.drmtx.ui.address.bean.AddressBean>> getAddressList(@QueryMap Map<String, String> map);

    /**
     * Three separate query values. Retrofit leaves a null argument out of the URL instead of
     * sending it empty, so the server sees it as absent.
     */
    @GET("/api/app/base/address/default")
    Observable<BaseDataModel<com.dallafen.drmtx.ui.address.bean.AddressBean>> getDefaultAddress(@Query("token") String token, @Query("userId") String userId, @Query("isDelete") String isDelete);

    /**
     * Unlike most calls in this group, it passes no token or userId.
     */
    @GET("/api/app/base/shop/products")
    Observable<BaseListModel<com.dallafen.drmtx.ui.product.bean.ProductBean>> getProduct();

    /** The service-card kinds on sale, with their prices. */
    @GET("/api/app/base/shop/cards")
    Observable<BaseListModel<com.dallafen.drmtx.ui.product.bean.CardBean>> getCardList(@Query("token") String token, @Query("userId") String userId);

    /** The service cards the user has bought. */
    @GET("/api/app/base/shop/mycards")
    Observable<BaseDataModel<com.dallafen.drmtx.ui.order.bean.CardListBean>> getCardList(@Query("userId") String userId);

    /**
     * Takes no parameters; the single freight record is parsed into FreightBean inside
     * BaseDataModel.
     */
    @GET("/api/app/base/shop/freight")
    Observable<BaseDataModel<com.dallafen.drmtx.ui.order.bean.FreightBean>> getFreight();

    /** goods: a JSON array of order lines; answers the ids of the orders made. */
    @POST("/api/app/base/shop/order/create")
    Observable<BaseListModel<Integer>> createOrder(@Query("token") String token, @Query("userId") String userId, @Query("goods") String goods);

    /**
     * The map body is sent as a flat JSON object of string fields. Unlike createOrder, the reply
     * is a single OrderListBean rather than a list of ids.
     */
    @POST("/api/app/base/shop/order/rent")
    Observable<BaseDataModel<com.dallafen.drmtx.ui.order.bean.OrderListBean>> rentOrder(@Body Map<String, String> map);

    /** Answers the Alipay order string for the orders (ids joined by commas). */
    @GET("/api/app/base/shop/order/pay")
    Observable<BaseDataModel<String>> payForCheck(@Query("token") String token, @Query("userId") String userId, @Query("orderIds") String orderIds);

    /**
     * Looks up one order's agreement. The order id is a string and goes into the query, not the
     * path.
     */
    @GET("/api/app/base/shop/order/agreement")
    Observable<BaseDataModel<com.dallafen.drmtx.ui.order.bean.OrderSignBean>> checkOrderAgreemnt(@Query("token") String token, @Query("userId") String userId, @Query("orderId") String orderId);

    /**
     * Overloads the POST getOrderList above with the same name. This one is a GET to another path,
     * takes a query map and returns BaseListModel2 of OrderListBean, so the argument type picks
     * the endpoint.
     */
    @GET("/api/app/base/shop/order/list")
    Observable<com.dl.common.bean.BaseListModel2<com.dallafen.drmtx.ui.order.bean.OrderListBean>> getOrderList(@QueryMap Map<String, String> map);

    /**
     * Takes the same token, userId and orderId triple as checkOrderAgreemnt but answers an
     * OrderDetailBean.
     */
    @GET("/api/app/base/shop/order/detail")
    Observable<BaseDataModel<com.dallafen.drmtx.ui.order.bean.OrderDetailBean>> getOrderDetail(@Query("token") String token, @Query("userId") String userId, @Query("orderId") String orderId);

    /**
     * The new status is whatever the map carries. The signature gives no payload type, and the
     * reply is parsed as NoDataModel.
     */
    @POST("/api/app/base/shop/order/status")
    Observable<com.dl.common.bean.NoDataModel> updateOrderStatus(@Body Map<String, String> map);

    /**
     * Opens a refund from a map body. refundAgain and cancelRefund below use paths under the same
     * refund prefix.
     */
    @POST("/api/app/base/shop/refund/apply")
    Observable<com.dl.common.bean.NoDataModel> refund(@Body Map<String, String> map);

    /**
     * Same map-body shape as refund, posted to the resubmission path.
     */
    @POST("/api/app/base/shop/refund/again")
    Observable<com.dl.common.bean.NoDataModel> refundAgain(@Body Map<String, String> map);

    @POST("/api/app/base/shop/refund/cancel")
    Observable<com.dl.common.bean.NoDataModel> cancelRefund(@Query("token") String token, @Query("userId") String userId, @Query("orderId") String orderId);

    /**
     * Posts shipping details under the refund prefix as a JSON map. The reply is read as
     * NoDataModel.
     */
    @POST("/api/app/base/shop/refund/send")
    Observable<com.dl.common.bean.NoDataModel> sendExpress(@Body Map<String, String> map);

    /**
     * Map body posted to the order return path, with the same NoDataModel reply as the refund
     * calls.
     */
    @POST("/api/app/base/shop/order/return")
    Observable<com.dl.common.bean.NoDataModel> returnBack(@Body Map<String, String> map);

    /**
     * Query names come from the annotations, so listing userId before token only changes their
     * order in the URL.
     */
    @GET("/api/app/base/shop/express/companies")
    Observable<BaseListModel<com.dallafen.drmtx.ui.order.bean.TransportCompanyBean>> getExpressCompany(@Query("userId") String userId, @Query("token") String token);

    /** Which carriers know a waybill number. */
    @GET("/api/app/base/shop/express/check")
    Observable<BaseDataModel<com.dallafen.drmtx.ui.order.bean.ExpressNumberBean>> checkExpress(@Query("token") String token, @Query("userId") String userId, @Query("waybill") String waybill);

    /**
     * The trace filters travel in a query map, so none of its keys or values may be null.
     */
    @GET("/api/app/base/shop/express/trace")
    Observable<BaseDataModel<com.dallafen.drmtx.ui.order.bean.TransportBean>> getTransport(@QueryMap Map<String, String> map);



    // Older version: products, cards, users and in-hospital records
    @GET("/api/app/user/sms")
    Observable<com.dl.common.bean.NoDataModel> sendSms(@Query("phone") String phone);

    /**
     * Both phone and code are query values, so they appear in the request URL itself.
     */
    @GET("/api/app/user/sms/check")
    Observable<com.dl.common.bean.NoDataModel> checkSms(@Query("phone") String phone, @Query("code") String code);

    /**
     * The registration fields go as a JSON object built from the map. The reply has no typed
     * payload in the signature.
     */
    @POST("/api/app/user/register")
    Observable<com.dl.common.bean.NoDataModel> register(@Body Map<String, String> map);

    /**
     * Unlike loginPwd and loginCode, which post a LoginParam and return LoginResponse, this posts
     * a map and returns UserBean.
     */
    @POST("/api/app/user/login")
    Observable<BaseDataModel<com.dallafen.drmtx.ui.user.bean.UserBean>> login(@Body Map<String, String> map);

    /**
     * Sends the reset SMS by phone number. resetPassword below posts the reset map.
     */
    @GET("/api/app/user/sms/reset")
    Observable<com.dl.common.bean.NoDataModel> sendSmsReset(@Query("phone") String phone);

    /**
     * Posts the reset fields as JSON; the reply is read as NoDataModel.
     */
    @POST("/api/app/user/reset")
    Observable<com.dl.common.bean.NoDataModel> resetPassword(@Body Map<String, String> map);

    /**
     * Fetches a UserBean by token and userId, the same bean that login and getRecardInfo return.
     */
    @GET("/api/app/user/info")
    Observable<BaseDataModel<com.dallafen.drmtx.ui.user.bean.UserBean>> getUser(@Query("token") String token, @Query("userId") String userId);

    /**
     * Posts the map of fields to change; the reply is read as NoDataModel.
     */
    @POST("/api/app/user/update")
    Observable<com.dl.common.bean.NoDataModel> updateUser(@Body Map<String, String> map);

    /**
     * Overloads the two-argument uploadFile with a different path and three extra query values.
     * The compiler picks the overload by argument count, so calling it with four arguments targets
     * this user upload path.
     */
    @Multipart
    @POST("/api/app/user/upload")
    Observable<BaseDataModel<String>> uploadFile(@Part MultipartBody.Part file, @Query("type") String type, @Query("userId") String userId, @Query("token") String token);

    /**
     * This GET and the POST saveAgreement share one path, and the verb alone picks the endpoint.
     */
    @GET("/api/app/user/agreement")
    Observable<BaseDataModel<com.dallafen.drmtx.ui.user.bean.AgreementBean>> getAgreement(@Query("type") String type);

    /**
     * POST to the same path as getAgreement, with a map body.
     */
    @POST("/api/app/user/agreement")
    Observable<com.dl.common.bean.NoDataModel> saveAgreement(@Body Map<String, String> map);

    /**
     * Pairs with updateLeaseUserInfo, which posts to the same path.
     */
    @GET("/api/app/user/lease")
    Observable<BaseDataModel<com.dallafen.drmtx.ui.user.info.bean.LeaseUserBean>> getLeaseUserInfo(@Query("token") String token, @Query("userId") String userId);

    /**
     * Map body. Unlike most map posts here, the reply carries a String payload.
     */
    @POST("/api/app/user/lease")
    Observable<BaseDataModel<String>> updateLeaseUserInfo(@Body Map<String, String> map);

    /**
     * Looks up the last card by token, userId and mobile. The reply is a CardInfoBean, as it is
     * for the next four card calls.
     */
    @GET("/api/app/card/last")
    Observable<BaseDataModel<com.dallafen.drmtx.ui.product.card.bean.CardInfoBean>> getLastCard(@Query("token") String token, @Query("userId") String userId, @Query("mobile") String mobile);

    /**
     * cardId is a query value, so a null id is dropped from the URL rather than sent.
     */
    @GET("/api/app/card/info")
    Observable<BaseDataModel<com.dallafen.drmtx.ui.product.card.bean.CardInfoBean>> getCardInfo(@Query("token") String token, @Query("userId") String userId, @Query("cardId") String cardId);

    /**
     * Enabling posts a map and reads a CardInfoBean back.
     */
    @POST("/api/app/card/enable")
    Observable<BaseDataModel<com.dallafen.drmtx.ui.product.card.bean.CardInfoBean>> enableCard(@Body Map<String, String> map);

    /**
     * This GET and the POST enableBoxInfo share the card box path.
     */
    @GET("/api/app/card/box")
    Observable<BaseDataModel<com.dallafen.drmtx.ui.product.card.bean.CardInfoBean>> getBoxCardInfo(@Query("token") String token, @Query("userId") String userId);

    /**
     * Map body posted to the same box path, with a CardInfoBean in the reply.
     */
    @POST("/api/app/card/box")
    Observable<BaseDataModel<com.dallafen.drmtx.ui.product.card.bean.CardInfoBean>> enableBoxInfo(@Body Map<String, String> map);

    /**
     * Answers a String payload. memberId is sent as a query value alongside userId and token.
     */
    @GET("/api/app/card/inner")
    Observable<BaseDataModel<String>> getInnerDay(@Query("userId") String userId, @Query("token") String token, @Query("memberId") String memberId);

    /**
     * Parses into HospitalBean, not the HospitalResponse that getHospital uses, though both return
     * hospital lists.
     */
    @GET("/api/app/inner/hospitals")
    Observable<BaseListModel<com.dallafen.drmtx.ui.inner.hospital.bean.HospitalBean>> getHospitalList(@Query("token") String token, @Query("userId") String userId);

    /**
     * hospitalId is a String query value here, while getDoctor takes it as an int path segment.
     */
    @GET("/api/app/inner/doctors")
    Observable<BaseListModel<com.dallafen.drmtx.ui.inner.recard_info.bean.DoctorBean>> getDoctorList(@Query("hospitalId") String hospitalId, @Query("token") String token, @Query("userId") String userId);

    /**
     * Sends no token or userId; only orgNo, cardNo and checkCode go in the query. The reply is a
     * PatientInfoResponse.
     */
    @GET("/api/app/inner/medical")
    Observable<BaseDataModel<PatientInfoResponse>> getMedicalInfo(@Query("orgNo") String orgNo, @Query("cardNo") String cardNo, @Query("checkCode") String checkCode);

    /**
     * Also returns a PatientInfoResponse, keyed by caseCode together with token and userId.
     */
    @GET("/api/app/inner/record")
    Observable<BaseDataModel<PatientInfoResponse>> getRecardInfoNew(@Query("token") String token, @Query("userId") String userId, @Query("caseCode") String caseCode);

    /**
     * Only recordId is sent, and the reply is a UserBean.
     */
    @GET("/api/app/inner/record/user")
    Observable<BaseDataModel<com.dallafen.drmtx.ui.user.bean.UserBean>> getRecardInfo(@Query("recordId") String recordId);

    /**
     * Posts the record fields as a map to the same path that getRecardInfoNew reads with GET.
     */
    @POST("/api/app/inner/record")
    Observable<com.dl.common.bean.NoDataModel> saveRecardInfo(@Body Map<String, String> map);

    /**
     * This SMS pair has its own send and check paths, separate from sendSms and checkSms.
     */
    @GET("/api/app/inner/sms")
    Observable<com.dl.common.bean.NoDataModel> sendRecardSms(@Query("phone") String phone);

    /**
     * Takes the same phone and code query pair as checkSms.
     */
    @GET("/api/app/inner/sms/check")
    Observable<com.dl.common.bean.NoDataModel> verifyRecardSms(@Query("phone") String phone, @Query("code") String code);


    // Older version: monitoring, messages and pay records
    @GET("/api/app/base/monitor/card/volumes")
    Observable<BaseDataModel<com.dallafen.drmtx.ui.inner.recard_active.bean.CardVolumesBean>> getCardVolumes(@Query("uid") String uid, @Query("token") String token);

    /**
     * The reply is parsed straight into DelayTimeBean with no BaseDataModel wrapper, as are the
     * replies of getMonitorDetail and getMonitorList.
     */
    @GET("/api/app/base/monitor/delay")
    Observable<com.dallafen.drmtx.ui.home_monitor.bean.DelayTimeBean> getDelayTime(@Query("uid") String uid);

    /**
     * Takes no user identifiers and answers a single TipBean.
     */
    @GET("/api/app/base/monitor/tip")
    Observable<BaseDataModel<com.dallafen.drmtx.ui.home.bean.TipBean>> getLoginTip();

    /**
     * The paging values are strings, so the caller formats page and size. A null one is left out
     * of the query.
     */
    @GET("/api/app/base/monitor/msg/list")
    Observable<BaseListModel<com.dallafen.drmtx.ui.home_information.bean.MsgBean>> getMessageList(@Query("uid") String uid, @Query("page") String page, @Query("size") String size, @Query("type") String type);

    /**
     * Unwrapped reply like getDelayTime; the record is chosen by vid.
     */
    @GET("/api/app/base/monitor/detail")
    Observable<com.dallafen.drmtx.ui.monitor.bean.MonitorDetailBean> getMonitorDetail(@Query("vid") String vid);

    /**
     * Unwrapped MonitorListBean reply, with its filters in a query map.
     */
    @GET("/api/app/base/monitor/list")
    Observable<com.dallafen.drmtx.ui.monitor.bean.MonitorListBean> getMonitorList(@QueryMap Map<String, String> map);

    /**
     * Pay records arrive as BaseListModel2 of PayRecordBean, filtered by the query map.
     */
    @GET("/api/app/base/monitor/pay/records")
    Observable<com.dl.common.bean.BaseListModel2<com.dallafen.drmtx.ui.home_personal.bean.PayRecordBean>> getPayRecord(@QueryMap Map<String, String> map);

    /**
     * isMulti is forwarded as a string query value alongside uid and token.
     */
    @GET("/api/app/base/monitor/reply/warn")
    Observable<BaseDataModel<com.dallafen.drmtx.ui.monitor.reply.bean.ReplyWarn>> getReplyWarn(@Query("uid") String uid, @Query("token") String token, @Query("isMulti") String isMulti);

    /**
     * Takes no parameters; the service time comes back as a String payload.
     */
    @GET("/api/app/base/monitor/service/time")
    Observable<BaseDataModel<String>> getServiceTime();

    /**
     * Takes five query values. Any null ones are dropped, so the server sees only those the caller
     * set.
     */
    @GET("/api/app/base/monitor/upload/check")
    Observable<BaseDataModel<String>> getUserVarCanUpload(@Query("uid") String uid, @Query("token") String token, @Query("type") String type, @Query("monitorId") String monitorId, @Query("monitor") String monitor);

    /**
     * A POST with no body: uid and token go in the query, and Retrofit sends an empty request
     * body.
     */
    @POST("/api/app/base/monitor/notarize")
    Observable<BaseDataModel<String>> insertUserNotarizeLog(@Query("uid") String uid, @Query("token") String token);

    /**
     * A query-only POST taking a type and a uid. readMsg below does the same with a single msgId.
     */
    @POST("/api/app/base/monitor/msg/read/all")
    Observable<BaseDataModel<String>> readAllMsg(@Query("type") String type, @Query("uid") String uid);

    /**
     * Only msgId is sent, as a query value on a body-less POST.
     */
    @POST("/api/app/base/monitor/msg/read")
    Observable<BaseDataModel<String>> readMsg(@Query("msgId") String msgId);

    /**
     * Map body posted as JSON; the reply is read as NoDataModel.
     */
    @POST("/api/app/base/monitor/upload/data")
    Observable<com.dl.common.bean.NoDataModel> uploadData(@Body Map<String, String> params);

    /**
     * Overload of the earlier uploadFetalFile. The query map adds parameters to the URL while the
     * parts form the body, and it posts to a different path.
     */
    @Multipart
    @POST("/api/app/base/monitor/upload/file")
    Observable<BaseDataModel<UploadSuccessResponse>> uploadFetalFile(@QueryMap Map<String, String> params, @Part List<MultipartBody.Part> parts);


    // Older version: science, articles and questions
    @GET("/api/app/science/classes")
    Observable<BaseDataModel<com.dallafen.drmtx.ui.science.bean.ScienceClassBean>> getScienceClass(@retrofit2.http.Query("topId") String topId);

    /**
     * Uses the fully qualified retrofit2.http.Query, the same annotation as the imported Query.
     * keyworld is the exact query name that is sent.
     */
    @GET("/api/app/science/articles")
    Observable<BaseDataModel<com.dallafen.drmtx.ui.science.bean.ScienceListBean>> getScienceList(@retrofit2.http.Query("classId") String classId, @retrofit2.http.Query("page") String page, @retrofit2.http.Query("limit") String limit, @retrofit2.http.Query("keyworld") String keyworld);

    /**
     * Uses the same page, limit and keyworld query names as getScienceList, with names in place of
     * classId.
     */
    @GET("/api/app/science/questions")
    Observable<BaseDataModel<com.dallafen.drmtx.ui.home.bean.QuestionBean>> getQuestionList(@retrofit2.http.Query("names") String names, @retrofit2.http.Query("page") String page, @retrofit2.http.Query("limit") String limit, @retrofit2.http.Query("keyworld") String keyworld);

    /**
     * The article is selected entirely by the query map.
     */
    @GET("/api/app/science/article")
    Observable<BaseDataModel<com.dallafen.drmtx.ui.home.bean.ArticleBean>> getArticleDetails(@retrofit2.http.QueryMap Map<String, String> map);

    /**
     * A BannerBean list nested directly in BaseDataModel, the same shape getBanners uses with
     * BannerResponse.
     */
    @GET("/api/app/science/banners")
    Observable<BaseDataModel<List<com.dallafen.drmtx.ui.home.bean.BannerBean>>> getBannerList();

    /**
     * Answers a String payload for the token and userId pair.
     */
    @GET("/api/app/science/monitor/bound")
    Observable<BaseDataModel<String>> isFirstForMonitor(@retrofit2.http.Query("token") String token, @retrofit2.http.Query("userId") String userId);

    /**
     * Overloads collect(CollectParam): passing a map selects this path under the science
     * collection endpoints.
     */
    @POST("/api/app/science/collection/collect")
    Observable<com.dl.common.bean.NoDataModel> collect(@Body Map<String, String> map);

    /**
     * Cancels with query values alone on a body-less POST, where collect above posts a map.
     */
    @POST("/api/app/science/collection/cancel")
    Observable<com.dl.common.bean.NoDataModel> cancelCollect(@retrofit2.http.Query("userId") String userId, @retrofit2.http.Query("token") String token, @retrofit2.http.Query("custodyArticleId") String custodyArticleId);

    /**
     * Collected articles as BaseListModel2 of ArticleBean, filtered by the query map.
     */
    @GET("/api/app/science/collection/collects")
    Observable<com.dl.common.bean.BaseListModel2<com.dallafen.drmtx.ui.home.bean.ArticleBean>> getCollectionList(@retrofit2.http.QueryMap Map<String, String> map);

}
