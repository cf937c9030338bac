/*
 * Drives the home screen. initView asks the presenter for tips, banners, one page of common
 * questions and the patient profile, and the presenter answers through the IHomeContract.View
 * callbacks, which fill the banner carousel and question list or write to PreferenceHelper. Most
 * entry taps first check UserInfoUtils.getMobile() and call onTokenFail when it is empty,
 * otherwise they open an activity. The profile header is always redrawn from the stored "user"
 * preference, so the patientInfo callback, the login event and each un-hide all end in
 * getUserInfo. When the profile lacks a due date, a dialog collects it and sends it to the
 * presenter, whose Boolean reply triggers a fresh profile fetch.
 */
package com.dallafen.drmtx.ui.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.AppUtil;
import com.dl.common.utils.PreferenceHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpFragment;
import com.dallafen.drmtx.net.param.PatientInfoParam;
import com.dallafen.drmtx.net.response.BannerResponse;
import com.dallafen.drmtx.net.response.TextResponse;
import com.dallafen.drmtx.net.response.TipResponse;
import com.dallafen.drmtx.net.response.UserResponse;
import com.dallafen.drmtx.net.response.VersionResponse;
import com.dallafen.drmtx.ui.home.adapter.HomeQuestionsAdapter;
import com.dallafen.drmtx.ui.home.contract.IHomeContract;
import com.dallafen.drmtx.ui.home.dialog.DialogFillInfo;
import com.dallafen.drmtx.ui.home.presenter.HomePresenter;
import com.dallafen.drmtx.ui.home.view.HomeActivity;
import com.dallafen.drmtx.ui.home.view.UseReadingActivity;
import com.dallafen.drmtx.ui.home.view.activation.CardActivationCardActivity;
import com.dallafen.drmtx.ui.home.view.compensate.CompensateActivity;
import com.dallafen.drmtx.ui.home.view.hospital.BeInHospitalActivity;
import com.dallafen.drmtx.ui.home.view.question.QuestionListActivity;
import com.dallafen.drmtx.ui.login.view.LoginActivity;
import com.dallafen.drmtx.ui.popular.PopularTextActivity;
import com.dallafen.drmtx.ui.popular.PopularVideoActivity;
import com.dallafen.drmtx.ui.popular.WebViewActivity;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseMvpFragment<IHomeContract.View, IHomeContract.Presenter> implements IHomeContract.View {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.btn_jhkq)
    LinearLayout btnJhkq;
    @BindView(R.id.btn_yspc)
    LinearLayout btnYspc;
    @BindView(R.id.btn_zyjh)
    LinearLayout btnZyjh;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ivGuardianship)
    ImageView ivGuardianship;
    @BindView(R.id.tv_pregnancy)
    TextView tvPregnancy;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_childbirth_date)
    TextView tvChildbirthDate;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_text1)
    TextView tvText1;
    @BindView(R.id.tv_text2)
    TextView tvText2;
    @BindView(R.id.tv_more_question)
    LinearLayout tvMoreQuestion;
    @BindView(R.id.img_wt)
    ImageView imgWt;
    private ArrayList<String> banner_data;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        // The four requests are independent and their results arrive through the matching
        // callbacks below; the question list asks for page 1 with 4 items, passed as strings.
        mPresenter.getTips();
        mPresenter.getBanners();
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "4");
        mPresenter.getCommonQuestion(map);
        mPresenter.patientInfo();
    }

    @Override
    protected void managerArguments() {

    }
    /**
     * Each getCommonQuestion result builds a new adapter and layout manager, replacing whatever
     * list was shown before.
     */
    private void initAdapter(List<TextResponse> data) {
        HomeQuestionsAdapter adapter = new HomeQuestionsAdapter(R.layout.item_home_questions, data);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);
    }

    private void initBanner(List<BannerResponse> data) {
        //设置banner图片适配器
        banner.setAdapter(new BannerImageAdapter<BannerResponse>(data) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerResponse data, int position, int size) {
                // Each page loads data.image, shows the default banner image both while loading
                // and on failure, and skips the disk cache, so evicted images are fetched again
                // from their source.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.sy_banner)//图片加载出来前，显示的图片
                        .error(R.mipmap.sy_banner)//图片加载失败后，显示的图片
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);//不使用磁盘缓存
                // Glide is bound to the application context rather than the fragment, so loads are
                // not cancelled with the fragment's lifecycle.
                Glide.with(MyApp.getmContext())
                        .load(data.image)
                        .apply(options).into(holder.imageView);

            }
        }).setIndicator(new CircleIndicator(getContext()));

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object item, int position) {
                // With no stored mobile number, the tap is handled like an expired session:
                // onTokenFail runs instead of navigation.
                if (TextUtils.isEmpty(UserInfoUtils.getMobile())) {
                    onTokenFail();
                } else {
                    // position indexes the same list given to the adapter, so it matches the
                    // tapped page.
                    BannerResponse response = data.get(position);
                    Bundle bundle = new Bundle();
                    // "ExternalLink" opens the web view with externalLink and an empty title. Any
                    // other linkType opens content by sciencePopularId, with isPopular true only
                    // for "Popular", and scienceType "Video" picks the video screen; e.g. linkType
                    // "Popular", scienceType "Video", id 7 opens PopularVideoActivity with
                    // isPopular true and id 7.
                    if (response.linkType.equals("ExternalLink")) {
                        bundle.putString("url", response.externalLink);
                        bundle.putString("title", "");
                        AppUtil.startActivityWithBundle(getActivity(), WebViewActivity.class, bundle);
                    } else {
                        if (response.linkType.equals("Popular")) {
                            bundle.putBoolean("isPopular", true);
                        } else {
                            bundle.putBoolean("isPopular", false);
                        }
                        bundle.putInt("id", response.sciencePopularId);
                        if (response.scienceType.equals("Video")) {
                            AppUtil.startActivityWithBundle(getActivity(), PopularVideoActivity.class, bundle);
                        } else {
                            AppUtil.startActivityWithBundle(getActivity(), PopularTextActivity.class, bundle);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll runs only while the fragment is resumed; onPause stops it.
        banner.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getVersion(VersionResponse data) {

    }

    @Override
    public void downFile(String data) {

    }

    @Override
    public IHomeContract.Presenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public IHomeContract.View createView() {
        return this;
    }

    @OnClick(R.id.tv_title)
    public void tv_title() {

    }

    /**
     * These three service entries share one gate: no stored mobile means onTokenFail, otherwise
     * the named activity opens.
     */
    @OnClick(R.id.btn_zyjh)
    void btn_zyjh() {
        if (TextUtils.isEmpty(UserInfoUtils.getMobile())) {
            onTokenFail();
        } else {
            AppUtil.startActivity(getActivity(), BeInHospitalActivity.class);
        }
    }

    @OnClick(R.id.btn_jhkq)
    void btn_jhkq() {
        if (TextUtils.isEmpty(UserInfoUtils.getMobile())) {
            onTokenFail();
        } else {
            AppUtil.startActivity(getActivity(), CardActivationCardActivity.class);
        }
    }

    @OnClick(R.id.btn_yspc)
    void btn_yspc() {
        if (TextUtils.isEmpty(UserInfoUtils.getMobile())) {
            onTokenFail();
        } else {
            AppUtil.startActivity(getActivity(), CompensateActivity.class);
        }
    }

    @OnClick(R.id.tv_name)
    void tv_name() {
        // Only a missing stored user leads to the login screen; for a logged-in user the tap just
        // refreshes the user field.
        user = PreferenceHelper.getValue("user", null);
        if (user == null) {
            AppUtil.startActivity(getActivity(), LoginActivity.class);
        }
    }

    private UserResponse user;

    @Override
    public void getBanners(List<BannerResponse> data) {
        // The loop time is set before the adapter, so each banner page stays for 3000 ms.
        banner.setLoopTime(3000);
        initBanner(data);

    }

    @Override
    public void getTips(List<TipResponse> data) {
        // Tips are not shown here; they are only saved under the "tip" preference key.
        PreferenceHelper.insert("tip", data);
    }

    @Override
    public void getCommonQuestion(List<TextResponse> data) {
        initAdapter(data);
    }

    /**
     * This Boolean overload receives the reply to a profile update. The argument is ignored and a
     * new profile fetch follows, whose result lands in the UserResponse overload.
     */
    @Override
    public void patientInfo(Boolean data) {
        mPresenter.patientInfo();
    }

    @Override
    public void patientInfo(UserResponse data) {
        // A null profile leaves the earlier stored values in place, and the header is still
        // redrawn from whatever "user" already holds.
        if (data != null) {
            PreferenceHelper.insert("user", data);
            PreferenceHelper.insert("mobile", data.mobile);
            PreferenceHelper.insert("id", data.id);
        }
        getUserInfo();

    }

    /**
     * Draws from the stored profile, not the callback argument. With no user, it shows the login
     * prompt and dashes. The fixed default name gets the same dashes with different name text. Any
     * other name shows name, due time, day count and week, and makes the week label visible.
     */
    private void getUserInfo() {
        user = PreferenceHelper.getValue("user", null);
        if (user == null) {

            tvName.setText("准妈妈，请登录");
            tvCall.setText("");
            tvChildbirthDate.setText("预产期 -/-/-");
            tvDate.setText("距离您跟宝宝初次见面还有 - 天");
            tvPregnancy.setVisibility(View.GONE);
        } else {
            if (user.name.equals("准妈妈用户")) {
                tvName.setText("准妈妈");
                tvCall.setText("");
                tvChildbirthDate.setText("预产期 -/-/-");
                tvDate.setText("距离您跟宝宝初次见面还有 - 天");
                tvPregnancy.setVisibility(View.GONE);

            } else {

                tvName.setText(user.name);
                tvChildbirthDate.setText("预产期 " + user.dueTime);
                tvDate.setText("距离您跟宝宝初次见面还有 " + user.day + " 天");
                tvPregnancy.setText(user.week);
                tvPregnancy.setVisibility(View.VISIBLE);
            }
            // Runs after the header is drawn, so the dialog opens on each profile result while the
            // name is still the default or dueDate is empty.
            if (user.name.equals("准妈妈用户") || TextUtils.isEmpty(user.dueDate)) {
                DialogFillInfo dialogFillInfo = new DialogFillInfo();
                dialogFillInfo.setUser(user);
                dialogFillInfo.BottomDialog(getContext());
                dialogFillInfo.setOnDialogClickListener(new DialogFillInfo.OnDialogClickListener() {
                    @Override
                    public void onDetermineListener(String name, String date) {
                        PatientInfoParam param = new PatientInfoParam();
                        param.name = name;
                        param.dueDate = date;
                        // Submitting sends name and date to the presenter. Its Boolean reply
                        // refetches the profile, which redraws the header and decides again
                        // whether the dialog is needed.
                        mPresenter.patientInfo(param);
                    }
                });
            }
        }
    }

    @OnClick(R.id.tv_more_question)
    public void tv_more_question() {
        if (TextUtils.isEmpty(UserInfoUtils.getMobile())) {
            onTokenFail();
        } else {
            AppUtil.startActivity(getActivity(), QuestionListActivity.class);
        }
    }

    /**
     * Switching to the guardianship tab is handed to HomeActivity; the cast throws if another
     * activity hosts this fragment.
     */
    @OnClick(R.id.ivGuardianship)
    public void ivGuardianship() {
        ((HomeActivity) getActivity()).toGuardianship();
    }

    @Override
    public void onEvent(MsgEvent msgEvent) {
        super.onEvent(msgEvent);
        // Only "event_login_success" is handled here; it reloads the profile and tips after a
        // login.
        switch (msgEvent.getRequest()) {
            case "event_login_success":
                mPresenter.patientInfo();
                mPresenter.getTips();
                break;
        }
        // The event is removed from sticky storage after handling, so a later registration does
        // not receive it again.
        EventBus.getDefault().removeStickyEvent(msgEvent);
    }

    @OnClick(2131361959)
    public void onClick() {
        if (TextUtils.isEmpty(UserInfoUtils.getMobile())) {
            onTokenFail();
        } else {
            AppUtil.startActivity(getActivity(), UseReadingActivity.class);
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        Log.d("onHiddenChanged     " ,"首页"+"   onFragmentFirstVisible");
    }

    @Override
    protected void onFragmentLoad() {
        super.onFragmentLoad();
        Log.d("onHiddenChanged","首页"+" onFragmentLoad");
    }

    @Override
    protected void onFragmentStop() {
        super.onFragmentStop();
        Log.d("onHiddenChanged","首页"+" onFragmentStop");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("onHiddenChanged     " ,"首页"+"   "+hidden);
        // Each time the fragment is shown again, the status and navigation bars get dark icons and
        // the profile is reloaded, so the header reflects the latest stored profile.
        if (!hidden){
            ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true)
                    .autoDarkModeEnable(true).init();
            mPresenter.patientInfo();
        }
    }
}
