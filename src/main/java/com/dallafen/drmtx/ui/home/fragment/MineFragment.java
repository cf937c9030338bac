/*
 * Shows the profile page: name, avatar, due date, pregnancy week, remaining days and the latest
 * fetal monitoring result, plus shortcuts to other screens. On first appearance, on being
 * unhidden, or on a login-success event, initUser asks the presenter for patient info. The
 * patientInfo callback saves the response in PreferenceHelper, requests the latest guardianship
 * record and the remaining days, then redraws the header through getUserInfo. The record and days
 * callbacks fill the state card and the day counter. A logout event only redraws the header,
 * without calling the presenter.
 */
package com.dallafen.drmtx.ui.home.fragment;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.AppUtil;
import com.dl.common.utils.PreferenceHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpFragment;
import com.dallafen.drmtx.net.param.GuardianshipRecordParam;
import com.dallafen.drmtx.net.response.GuardianshipRecordResponse;
import com.dallafen.drmtx.net.response.UserResponse;
import com.dallafen.drmtx.ui.home.contract.IMineContract;
import com.dallafen.drmtx.ui.home.presenter.MinePresenter;
import com.dallafen.drmtx.ui.home.view.question.QuestionListActivity;
import com.dallafen.drmtx.ui.my.view.PersonalInfoActivity;
import com.dallafen.drmtx.ui.my.view.collect.CollectListActivity;
import com.dallafen.drmtx.ui.my.view.opinion.OpinionActivity;
import com.dallafen.drmtx.ui.my.view.qrcode.MyQrCodeActivity;
import com.dallafen.drmtx.ui.my.view.record.UseRecordActivity;
import com.dallafen.drmtx.ui.my.view.set.SetActivity;
import com.dallafen.drmtx.utils.UserInfoUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的Fragment
 */
public class MineFragment extends BaseMvpFragment<IMineContract.View, IMineContract.Presenter> implements IMineContract.View {

    @BindView(R.id.btnOpinion)
    SuperTextView btnOpinion;
    @BindView(R.id.imgHead)
    ImageView imgHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvChildbirthDate)
    TextView tvChildbirthDate;
    @BindView(R.id.imgQrCode)
    ImageView imgQrCode;
    @BindView(R.id.tvStateText)
    TextView tvStateText;
    @BindView(R.id.tvStateType)
    TextView tvStateType;
    @BindView(R.id.tvGuardianshipResult)
    TextView tvGuardianshipResult;
    @BindView(R.id.tv_pregnancy)
    TextView tvPregnancy;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.btnInfo)
    RelativeLayout btnInfo;
    @BindView(R.id.btnRecord)
    SuperTextView btnRecord;
    @BindView(R.id.btn_collect)
    SuperTextView btnCollect;
    @BindView(R.id.btnSet)
    SuperTextView btnSet;

    /**
     * The last user read by getUserInfo; it is replaced on every call and read nowhere else.
     */
    private UserResponse user;


    @Override
    protected void managerArguments() {

    }

    /**
     * The fragment itself is the contract view, so presenter results come back through
     * patientInfo, getGuardianshipRecord and getRemainingDays below.
     */
    @Override
    public IMineContract.View createView() {
        return this;
    }

    @Override
    public IMineContract.Presenter createPresenter() {
        return new MinePresenter();
    }


    @Override
    public int getLayoutRes() {
        // Every @BindView and @OnClick id above must exist in this layout; the binding throws
        // IllegalStateException for any required id it cannot find.
        return R.layout.fragment_my2;
    }


    @Override
    public void initView() {

    }

    /**
     * Starts the refresh chain; the displayed data changes only when the presenter calls back
     * patientInfo(UserResponse). The status bar styling and the removal of the opinion row's right
     * drawable are reapplied on each call.
     */
    public void initUser() {
        mPresenter.patientInfo();
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).autoDarkModeEnable(true).init();
        btnOpinion.setRightTvDrawableRight(null);
    }

    /**
     * Redraws the header from UserInfoUtils.getUser in three cases: no user, a user whose name
     * equals "准妈妈用户", and any other user. The first two cases show placeholder texts, hide the
     * pregnancy week, reset the state card and load the default avatar. The third case shows the
     * user's fields.
     */
    private void getUserInfo() {
        user = UserInfoUtils.getUser();
        if (user == null) {
            setUserState(null);
            tvName.setText("准妈妈，请登录");
            tvChildbirthDate.setText("预产期 -/-/- (-天)");
            tvPregnancy.setVisibility(View.GONE);
            Glide.with(this)
                    .load(R.mipmap.wode_touxiang)
                    .error(R.mipmap.wode_touxiang)
                    .apply(RequestOptions.circleCropTransform())
                    .into(imgHead);
        } else {
            if (user.name.equals("准妈妈用户")) {
                tvName.setText("准妈妈");
                tvChildbirthDate.setText("预产期 -/-/- (-天)");
                tvPregnancy.setVisibility(View.GONE);
                setUserState(null);
                Glide.with(this)
                        .load(R.mipmap.wode_touxiang)
                        .error(R.mipmap.wode_touxiang)
                        .apply(RequestOptions.circleCropTransform())
                        .into(imgHead);
            } else {
                tvName.setText(user.name);
                // Built by concatenation: for example, day 30 gives "预产期 " + dueTime + " (30天)".
                tvChildbirthDate.setText("预产期 " + user.dueTime + " (" + user.day + "天)");
                tvPregnancy.setText(user.week);
                tvPregnancy.setVisibility(View.VISIBLE);
                // If loading avatar fails, the error drawable shows the default avatar, also
                // circle-cropped.
                Glide.with(this)
                        .load(user.avatar)
                        .error(R.mipmap.wode_touxiang)
                        .apply(RequestOptions.circleCropTransform())
                        .into(imgHead);
            }
        }

    }

    @OnClick(R.id.btnInfo)
    public void btnInfo() {
        AppUtil.startActivity(getActivity(), PersonalInfoActivity.class);
    }

    @OnClick(R.id.btnRecord)
    public void btnRecord() {
        AppUtil.startActivity(getActivity(), UseRecordActivity.class);
    }

    @OnClick(R.id.btnOpinion)
    public void btnOpinion() {
        AppUtil.startActivity(getActivity(), OpinionActivity.class);
    }

    @OnClick(R.id.btnSet)
    public void btnSet() {
        AppUtil.startActivity(getActivity(), SetActivity.class);
    }

    /**
     * null shows the empty state: the text in #FF5A67, the type badge hidden, and a fixed prompt.
     * Otherwise fetalStatus 2, 3 and 4 each set all four views, and any other value leaves the
     * card as it was.
     */
    private void setUserState(GuardianshipRecordResponse response) {
        if (response == null) {
            tvStateText.setText("暂无监护结果");
            tvStateText.setTextColor(Color.parseColor("#FF5A67"));
            tvStateType.setVisibility(View.GONE);
            tvGuardianshipResult.setText("为了您和宝宝的健康，请您完成一次完整的胎心监护，并上传胎心记录。");
        } else {
            // Example: fetalStatus 3 sets "可疑异常" in #FF9E59, the badge "可疑型" on wode_jieguo2, and
            // the record's medicalAdvice as the result text.
            switch (response.fetalStatus) {
                case 2:
                    tvStateText.setText("正常");
                    tvStateType.setText("反应型");
                    tvStateType.setVisibility(View.VISIBLE);
                    tvStateText.setTextColor(Color.parseColor("#87DC8F"));
                    tvGuardianshipResult.setText(response.medicalAdvice);
                    tvStateType.setBackgroundResource(R.mipmap.wode_jieguo3);
                    break;
                case 3:
                    tvStateText.setText("可疑异常");
                    tvStateType.setText("可疑型");
                    tvStateType.setVisibility(View.VISIBLE);
                    tvStateText.setTextColor(Color.parseColor("#FF9E59"));
                    tvGuardianshipResult.setText(response.medicalAdvice);
                    tvStateType.setBackgroundResource(R.mipmap.wode_jieguo2);
                    break;
                case 4:
                    tvStateText.setText("异常");
                    tvStateText.setTextColor(Color.parseColor("#FF5A67"));
                    tvStateType.setText("无反应型");
                    tvStateType.setVisibility(View.VISIBLE);
                    tvGuardianshipResult.setText(response.medicalAdvice);
                    tvStateType.setBackgroundResource(R.mipmap.wode_jieguo1);
                    break;
            }
        }
    }

    @Override
    public void getGuardianshipRecord(List<GuardianshipRecordResponse> list) {
        // Only element 0 is shown; an empty list falls back to the empty state.
        if (list.size() == 0) {
            setUserState(null);
        } else {
            setUserState(list.get(0));
        }
    }

    @Override
    public void patientInfo(UserResponse response) {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).autoDarkModeEnable(true).init();
        // A null response skips saving and both follow-up requests, but getUserInfo still runs.
        if (response != null) {
            PreferenceHelper.insert("user", response);
            PreferenceHelper.insert("mobile", response.mobile);
            PreferenceHelper.insert("id", response.id);

            // Asks for page 1 with page size 1 and fetalStatus 2; the result arrives in
            // getGuardianshipRecord.
            GuardianshipRecordParam param = new GuardianshipRecordParam();
            param.fetalStatus = 2;
            param.pageSize = 1;
            param.pageNum = 1;
            mPresenter.getGuardianshipRecord(param);
            mPresenter.getRemainingDays();
        }
        // This runs after the requests are issued. If getGuardianshipRecord is called back
        // afterwards, it overwrites any state card reset made here.
        getUserInfo();
    }

    @Override
    public void getRemainingDays(String time) {
        // A null time shows "无" rather than blank text.
        tvDay.setText(time == null ? "无" : time);
    }

    @OnClick(R.id.btn_collect)
    public void btn_collect() {
        AppUtil.startActivity(getActivity(), CollectListActivity.class);
    }

    @OnClick(R.id.imgQrCode)
    public void imgQrCode() {
        AppUtil.startActivity(getActivity(), MyQrCodeActivity.class);
    }

    @OnClick(R.id.btn_question)
    public void btn_question() {
        AppUtil.startActivity(getActivity(), QuestionListActivity.class);

    }

    /**
     * A request string matching neither case is only passed to super. In every case the sticky
     * copy is removed afterwards, so EventBus does not deliver it again to later subscribers.
     */
    @Override
    public void onEvent(MsgEvent msgEvent) {
        super.onEvent(msgEvent);
        String type = msgEvent.getRequest();
        switch (type) {
            case "event_login_success":
                initUser();
                break;

            case "event_login_out":
                getUserInfo();
                break;
        }
        EventBus.getDefault().removeStickyEvent(msgEvent);
    }


    /**
     * Unhiding reruns the full refresh and checkUserOnline; hiding only logs.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("onHiddenChanged     ", "我的   " + hidden);
        if (!hidden) {
            initUser();
            checkUserOnline();
        }

    }

    /**
     * First visibility triggers the same refresh as unhiding.
     */
    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        Log.d("onHiddenChanged     ", "科普   onFragmentFirstVisible");
        initUser();
        checkUserOnline();
    }

    @Override
    protected void onFragmentLoad() {
        super.onFragmentLoad();
        Log.d("onHiddenChanged", "我的 onFragmentLoad");

    }

    @Override
    protected void onFragmentStop() {
        super.onFragmentStop();
        Log.d("onHiddenChanged", "我的 onFragmentStop");
    }
}
