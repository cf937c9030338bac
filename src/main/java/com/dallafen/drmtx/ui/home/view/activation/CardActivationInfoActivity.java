/*
 * Form for activating a card coupon that collects the card password, hospital area, doctor and due
 * date, then sends them to the presenter. The password can be typed in DialogActivation or
 * returned through the scan-result event, and either way it triggers getCoupon. The coupon reply
 * shows the hospital and doctor rows and requests that hospital's branches and doctors. Area and
 * doctor choices come back as sticky MsgEvents handled in onEvent. btnComplete validates the
 * collected state and calls active, whose success opens the result screen. Any presenter error
 * clears the password, coupon, area and doctor and hides the rows that depend on them.
 */
package com.dallafen.drmtx.ui.home.view.activation;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.ActivityStackManager;
import com.dl.common.utils.AppUtil;
import com.dl.common.utils.DisplayUtil;
import com.dallafen.drmtx.util.TimeUtil;
import com.dl.common.utils.ToastUtil;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.param.ActiveParam;
import com.dallafen.drmtx.net.response.ActiveResponse;
import com.dallafen.drmtx.net.response.CouponResponse;
import com.dallafen.drmtx.net.response.DialogBean;
import com.dallafen.drmtx.net.response.DoctorResponse;
import com.dallafen.drmtx.net.response.HospitalAreaResponse;
import com.dallafen.drmtx.net.response.HospitalBranchResponse;
import com.dallafen.drmtx.net.response.UserResponse;
import com.dallafen.drmtx.picker.common.DialogColor;
import com.dallafen.drmtx.picker.common.DialogConfig;
import com.dallafen.drmtx.picker.wheel.picke.DatePicker;
import com.dallafen.drmtx.picker.wheel.picke.contract.OnDatePickedListener;
import com.dallafen.drmtx.picker.wheel.picke.entity.DateEntity;
import com.dallafen.drmtx.picker.wheel.picke.impl.UnitDateFormatter;
import com.dallafen.drmtx.picker.wheel.picke.widget.DateWheelLayout;
import com.dallafen.drmtx.ui.guardianship.zxing.view.ZXingActivity;
import com.dallafen.drmtx.ui.home.contract.IActivationCardContract;
import com.dallafen.drmtx.ui.home.dialog.DialogActivation;
import com.dallafen.drmtx.ui.home.dialog.DialogCardActivationFail;
import com.dallafen.drmtx.ui.home.dialog.DialogDoctor;
import com.dallafen.drmtx.ui.home.presenter.ActivationCardPresenter;
import com.dallafen.drmtx.ui.my.dialog.DialogList;
import com.dallafen.drmtx.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CardActivationInfoActivity extends BaseMvpActivity<IActivationCardContract.View, IActivationCardContract.Presenter> implements IActivationCardContract.View, OnTitleBarListener, OnDatePickedListener {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tvHospital)
    SuperTextView tvHospital;
    @BindView(R.id.tvHospitalArea)
    SuperTextView tvHospitalArea;
    @BindView(R.id.tvName)
    SuperTextView tvName;
    @BindView(R.id.tvPhone)
    SuperTextView tvPhone;
    @BindView(R.id.tvPwd)
    SuperTextView tvPwd;
    @BindView(R.id.tvMenstruation)
    SuperTextView tvMenstruation;
    @BindView(R.id.tvDoctor)
    SuperTextView tvDoctor;
    @BindView(R.id.btnComplete)
    SuperButton btnComplete;

    /**
     * Stays empty until a password arrives from the dialog or the scanner. btnComplete refuses to
     * submit while it is empty, and onErrorCode resets it.
     */
    private String pwd = "";
    private DialogDoctor dialogDoctor;
    private DoctorResponse doctor;
    private UserResponse user;
    /**
     * Hospital area options for the coupon's hospital. When this list is non-empty, btnComplete
     * requires hospitalAreaId to be set.
     */
    private List<DialogBean> list = new ArrayList<>();
    private List<DoctorResponse> doctors = new ArrayList<>();
    /**
     * Non-null only after a successful coupon lookup, and while it is set a doctor must be chosen
     * before submitting.
     */
    private CouponResponse couponResponse;
    /**
     * 0 means no area has been chosen. It is set by the area dialog's event and reset whenever
     * branches reload or an error arrives.
     */
    private int hospitalAreaId;
    /**
     * Hospital id copied from the coupon and sent by btnComplete. It stays 0 until a coupon is
     * loaded.
     */
    private int belongHospitalId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_activation_card_info;
    }

    @Override
    public void init(Bundle bundle) {
        // The user's name, mobile and dueDate are read below without a null check on user.
        user = UserInfoUtils.getUser();
        dialogDoctor = new DialogDoctor();
        dialogDoctor.BottomDialog(this);
        tvName.setRightString(user.name);
        tvPhone.setRightString(user.mobile);
        // Drops the time part of the stored due date, leaving the yyyy-MM-dd form that btnComplete
        // later sends as it stands.
        tvMenstruation.setRightString(TimeUtil.timeFormat(user.dueDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        titlebar.setOnTitleBarListener(this);
        // Created once with its title and reused by every tap on the area row.
        dialogList = new DialogList();
        dialogList.BottomDialog(this, "选择院区");
        DialogActivation dialogActivation = new DialogActivation();
        tvPwd.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogActivation.BottomDialog(CardActivationInfoActivity.this, false);
            }
        });
        // Tapping the icon instead of the text opens the scanner. onEvent's scan-result branch
        // then takes the password the same way the dialog does.
        tvPwd.getRightIconIV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("scan", true);
                AppUtil.startActivityWithBundle(CardActivationInfoActivity.this, ZXingActivity.class, bundle);
            }
        });

        dialogActivation.setOnDialogClickListener(new DialogActivation.OnDialogClickListener() {
            @Override
            public void onActivation(String pass) {
                // Stored before the lookup so getCoupon can display it and btnComplete can send
                // it. onErrorCode clears it if the lookup fails.
                pwd = pass;
                mPresenter.getCoupon(pwd);
            }
        });
    }

    @Override
    public IActivationCardContract.Presenter createPresenter() {
        return new ActivationCardPresenter();
    }

    @Override
    public IActivationCardContract.View createView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btnComplete)
    public void btnComplete() {
        // Checks run in the order password, area, doctor. The first failure shows a toast and
        // stops the submission.
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.error("请输入密码");
            return;
        }

        // An area is required only when the coupon's hospital has branches.
        if (list.size() > 0 && hospitalAreaId == 0) {
            ToastUtil.error("请选择院区");
            return;
        }
        // A doctor is required only after a coupon lookup has succeeded.
        if (couponResponse != null) {
            if (doctor == null) {
                ToastUtil.error("请选择医生");
                return;
            }
        }

        ActiveParam activeParam = new ActiveParam();
        activeParam.dueDate = tvMenstruation.getRightString();
        // Unset sources leave the matching ActiveParam fields unassigned rather than writing 0 or
        // null.
        if (this.hospitalAreaId != 0) {
            activeParam.hospitalAreaId = this.hospitalAreaId;
        }
        if (doctor != null) {
            activeParam.doctorId = doctor.id;
        }
        activeParam.belongHospitalId = belongHospitalId;
        activeParam.pwd = pwd;
        mPresenter.active(activeParam);
    }

    @Override
    public void activationCard(String pwd) {
        // Converts the displayed yyyy-MM-dd due date to yyyy-MM-dd HH:mm:ss before sending. This
        // path sets only the date and the area.
        ActiveParam activeParam = new ActiveParam();
        activeParam.dueDate = TimeUtil.timeFormat(tvMenstruation.getRightString(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
        if (hospitalAreaId != 0) {
            activeParam.hospitalAreaId = hospitalAreaId;
        }
        mPresenter.active(activeParam);
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void active(ActiveResponse activeResponse) {
        // Success opens the result screen with code 0. No finish call is made, so this form stays
        // on the back stack.
        Bundle bundle = new Bundle();
        bundle.putInt("code", 0);
        AppUtil.startActivityWithBundle(CardActivationInfoActivity.this, CardActivationResultActivity.class, bundle);
    }

    @Override
    public void getHospitalArea(List<HospitalAreaResponse> list) {

    }

    @Override
    public void getDoctor(List<DoctorResponse> list) {
        // Cached for onClick(), which hands the list to the doctor dialog together with the
        // current choice.
        this.doctors = list;
        dialogDoctor.setNewData(list);
    }

    @Override
    public void getCoupon(CouponResponse couponResponse) {
        this.couponResponse = couponResponse;
        // The rows become visible and the branch and doctor lists are requested for the coupon's
        // hospital. Their replies arrive later in getHospitalBranch and getDoctor.
        tvHospital.setVisibility(View.VISIBLE);
        tvDoctor.setVisibility(View.VISIBLE);
        mPresenter.getHospitalBranch(couponResponse.hospitalId);
        tvHospital.setRightString(couponResponse.hospital);
        tvPwd.setRightString(pwd);
        mPresenter.getDoctor(couponResponse.hospitalId, "");
        belongHospitalId = couponResponse.hospitalId;
    }

    @Override
    public void onErrorCode(int code, String msg) {
        // Every presenter error is handled the same way whatever its code: the form returns to its
        // no-coupon state before the failure dialog shows msg.
        couponResponse = null;
        tvPwd.setRightString("请输入");
        pwd = "";
        tvDoctor.setVisibility(View.GONE);
        tvHospital.setVisibility(View.GONE);
        tvHospitalArea.setVisibility(View.GONE);
        new DialogCardActivationFail().BottomDialog(this, msg);
        doctor = null;
        hospitalAreaId = 0;
    }

    @Override
    public void getHospitalBranch(List<HospitalBranchResponse> list) {
        tvHospitalArea.setRightString("请选择");
        // Reloading branches discards any earlier area choice, so the user must pick again.
        hospitalAreaId = 0;
        if (list.size() == 0) {
            tvHospitalArea.setVisibility(View.GONE);
            // An empty list makes the area optional in btnComplete.
            this.list = new ArrayList<>();
        } else {
            tvHospitalArea.setVisibility(View.VISIBLE);

            this.list = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Each branch becomes a DialogBean of its name and id. The id comes back as
                // hospitalAreaId when that branch is picked.
                this.list.add(new DialogBean(list.get(i).branchName, list.get(i).id));
            }
        }
    }

    //院区选择
    private DialogList dialogList;

    @OnClick({R.id.tvHospitalArea, R.id.tvMenstruation})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvHospitalArea:
                dialogList.setNewData(list);
                // Preselects the current area, or passes 0 when none has been chosen.
                dialogList.setData(hospitalAreaId);
                dialogList.show();
                break;



            case R.id.tvMenstruation:
                showDateDialog();
                break;
        }
    }

    /**
     * Last picked date. A year of 0 means nothing has been picked yet, and the picker then starts
     * at today.
     */
    private int year;
    private int month;
    private int day;
    private String yearStr;
    private String monthStr;
    private String dayStr;

    private void showDateDialog() {
        DialogColor color = new DialogColor();
        color.okEllipseColor(Color.parseColor("#7E82ED"));
        DialogConfig.setDialogColor(color);
        DialogConfig.setDialogStyle(2);

        // The picker is attached to the activity on top of ActivityStackManager's stack, not
        // explicitly to this one.
        DatePicker picker = new DatePicker(ActivityStackManager.getInstance().top());

        picker.getTopLineView().setVisibility(View.GONE);

        View bodyView = picker.getBodyView();

        int px = DisplayUtil.dp2px(MyApp.getmContext(), 20);
        bodyView.setPadding(px, 0, px, 0);

        picker.setTitle("请选择末次月经");

        DateWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setDateMode(0);
        wheelLayout.setDateFormatter(new UnitDateFormatter());
        DateEntity beginEntity = DateEntity.yearOnFuture(-1);
        DateEntity endEntity = DateEntity.yearOnFuture(0);
        wheelLayout.setRange(beginEntity, endEntity);
        if (year == 0) {
            wheelLayout.setDefaultValue(DateEntity.today());
        } else {
            wheelLayout.setDefaultValue(DateEntity.target(year, month, day));
        }
        wheelLayout.setCurtainEnabled(true);
        wheelLayout.setCurtainColor(0xFFF7F7F7);
        wheelLayout.setCurtainCorner();

        wheelLayout.setCurtainRadius(px);
        wheelLayout.setIndicatorEnabled(false);
        //分隔线颜色
        wheelLayout.setIndicatorColor(0xFFF8F8F8);
        // Sizes are given in pixels. The indicator is 2 dp times density, e.g. 2 × 3.0 = 6 px on a
        // density-3 screen. The text uses scaledDensity, so 14 × 3.0 = 42 px.
        wheelLayout.setIndicatorSize(2 * MyApp.getmContext().getResources().getDisplayMetrics().density);
        wheelLayout.setTextColor(0xCC1E1E1E);
        wheelLayout.setTextSize(14 * MyApp.getmContext().getResources().getDisplayMetrics().scaledDensity);
        wheelLayout.setSelectedTextColor(0xFF000000);
        // The picked date comes back through onDatePicked on this activity.
        picker.setOnDatePickedListener(this);
        wheelLayout.setResetWhenLinkage(false);
        picker.setCancelable(false);
        picker.show();
    }

    @Override
    public void onDatePicked(int year, int month, int day) {
        this.year = year;
        this.month = month;
        // Zero-pads month and day so the label keeps the yyyy-MM-dd form, e.g. month 3 and day 7
        // become "03" and "07".
        if (month < 10) {
            monthStr = "0" + month;
        } else {
            monthStr = month + "";
        }
        this.day = day;
        if (day < 10) {
            dayStr = "0" + day;
        } else {
            dayStr = day + "";
        }
        tvMenstruation.setRightString(year + "-" + monthStr + "-" + dayStr);
    }

    @Override
    public void onEvent(MsgEvent msgEvent) {
        super.onEvent(msgEvent);
        // Switching on a null request key throws NullPointerException. Unknown keys skip every
        // case and go straight to the sticky removal.
        switch (msgEvent.getRequest()) {
            case "event_scan_qrcode_return_result":
                pwd = (String) msgEvent.getData();
                mPresenter.getCoupon(pwd);
                break;
            case "event_select_doctor":
                // The cast expects the event data to be a DoctorResponse, and any other type
                // throws ClassCastException.
                doctor = (DoctorResponse) msgEvent.getData();
                tvDoctor.setRightString(doctor.realName);
                break;
            case "event_dialog_list_select":
                DialogBean bean = (DialogBean) msgEvent.getData();
                tvHospitalArea.setRightString(bean.name);
                hospitalAreaId = bean.id;
                break;
        }
        // Removed after handling so EventBus does not redeliver the sticky event when a subscriber
        // registers again.
        EventBus.getDefault().removeStickyEvent(msgEvent);
    }

    @OnClick(R.id.tvDoctor)
    public void onClick() {
        // Passes the current doctor and the cached list on every tap, so the dialog reflects the
        // latest getDoctor reply.
        dialogDoctor.setDoctor(doctor);
        dialogDoctor.setDoctors(doctors);
        dialogDoctor.show();
    }
}
