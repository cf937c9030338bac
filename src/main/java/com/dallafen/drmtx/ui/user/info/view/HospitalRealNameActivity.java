/*
 * Collects real-name registration details for a hospital-rented device: name, ID number, address,
 * expected due date, a related contact, and either a bound doctor or an explicit choice of no
 * doctor. On start the presenter is asked for the lease user; getLeaseUserInfo pre-fills the form
 * and turns the user's binding doctors into adapter rows. Tapping the card-number field opens a
 * doctor dialog. That dialog and the form share selection state through withNoDoctor,
 * isCheckDoctor, doctor_id, doctor_postion and hospital_id. submit validates the form, requires
 * consent from AgreementActivity (request 101), asks for confirmation and then calls
 * updateLeaseUserInfo. The success and error callbacks below either leave the screen or show a
 * contact dialog.
 */
package com.dallafen.drmtx.ui.user.info.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.bingoogolapple.swipebacklayout.BGAKeyboardUtil;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dl.common.bean.MsgEvent;
import com.dl.common.manager.EditTextManager;
import com.dl.common.utils.CheckUtil;
import com.dl.common.utils.DialogUtil;
import com.dl.common.utils.DisplayUtil;
import com.dl.common.utils.LogUtil;
import com.dl.common.utils.ToastUtil;
import com.dl.common.widget.dialog.BaseDialog;
import com.dl.common.widget.dialog.DialogNormal;
import com.hjq.toast.ToastUtils;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.home.view.HomeActivity;
import com.dallafen.drmtx.ui.product.adapter.DoctorAdapter;
import com.dallafen.drmtx.ui.product.card.bean.CardInfoBean;
import com.dallafen.drmtx.ui.user.agreement.view.AgreementActivity;
import com.dallafen.drmtx.ui.user.info.bean.LeaseUserBean;
import com.dallafen.drmtx.ui.user.info.contract.IRealNameContract;
import com.dallafen.drmtx.ui.user.info.presenter.RealNamePresenter;
import com.dallafen.drmtx.util.AppServiceUtil;
import com.dallafen.drmtx.util.TimeUtil;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.dallafen.drmtx.widget.PregnantDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 医院租赁仪器 实名制
 */
public class HospitalRealNameActivity extends BaseMvpActivity<IRealNameContract.View, IRealNameContract.Presenter>
        implements IRealNameContract.View {

    @BindView(R.id.status_bar_fix)
    View statusBarFix;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.iv_check)
    ImageView ivCheckForNote;
    @BindView(R.id.et_relation_name)
    EditText etRelationName;
    @BindView(R.id.tv_select_relation)
    TextView tvSelectRelation;
    @BindView(R.id.et_relation_mobile)
    EditText etRelationMobile;
    @BindView(R.id.tv_hos_name)
    TextView tvHosName;
    @BindView(R.id.iv_check_doctor)
    ImageView ivCheckDoctor;
    @BindView(R.id.doctor_list)
    RecyclerView doctorList;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.tv_hos_inpatient_area)
    TextView tvHosInpatientArea;
    @BindView(R.id.ll_place)
    LinearLayout llPlace;
    @BindView(R.id.et_inpatient_info_no)
    EditText etInpatientInfoNo;
    @BindView(R.id.et_inpatient_info_bed_no)
    EditText etInpatientInfoBedNo;
    @BindView(R.id.ll_inpatient_info)
    LinearLayout llInpatientInfo;
    @BindView(R.id.ll_doctor)
    LinearLayout llDoctor;
    /**
     * Parallel to items_id: the picker index selects the label here and the id at the same index
     * there, so both lists must keep the same length and order.
     */
    private ArrayList<String> items = new ArrayList<>();
    private ArrayList<Integer> items_id = new ArrayList<>();
    /**
     * Stays empty until a due date is picked or loaded; submit refuses to send while it is empty.
     */
    private String expectedChildbirthDate = "";
    /**
     * Id of the chosen doctor, sent as doctorId; reset to empty when "not bind" is chosen.
     */
    private String doctor_id = "";
    private String doctor_name = "";
    /**
     * -1 means no row is selected; changeStateForList receives it to clear every row's mark.
     */
    private int doctor_postion = -1;
    private OptionsPickerView pickerView;
    private AlertDialog dialog;
    private EditText et_card;
    /**
     * Set either by the iv_check toggle or by the agreement screen's result; submit only reaches
     * the confirmation dialog while it is true.
     */
    private boolean isAgree;
    private int relation_id;
    /**
     * Starts at "1"; it is replaced by the user's hospital id when that id is positive, and is
     * reset to "1" whenever the doctor section is hidden.
     */
    private String hospital_id = "1";
    private Map<String, String> map;
    private DoctorAdapter doctorAdapter;
    /**
     * Built in getLeaseUserInfo and null before that; both row-click handlers index into it by
     * adapter position.
     */
    private List<CardInfoBean.DoctorListBean> doctorListBeans;
    /**
     * Set to 1 when a due date is picked and to 0 when it is cleared.
     */
    private int pregnancyStatus;//是否选择怀孕
    private LeaseUserBean leaseUserBean;
    /**
     * Together with isCheckDoctor this records the doctor choice: each handler sets at most one of
     * the two to true, and submit needs one of them to be true.
     */
    private boolean withNoDoctor = false;
    private boolean isCheckDoctor = false;
    private String doctorNo;
    private String doctorName;
    private int hospitalId;//医院id
    /**
     * Read from the launching intent; when true, the back button also logs the user out.
     */
    private boolean isLogoutback = false;//点击返回是否注销登录
    private BaseDialog mTypeDialog;

    @Override
    public void init(Bundle savedInstanceState) {
        // Read before initView so the back handler sees the right value from the first click.
        isLogoutback = getIntent().getBooleanExtra("isLogoutback", false);
        initView();
    }

    private void initView() {
        // Sizes the spacer view to the status bar height so the title sits below the bar.
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));
        titleName.setText("实名认证");
        // Caps the inpatient number at 30 characters and the bed number at 15; showCardDialog
        // applies the same limits to the dialog's copies.
        EditTextManager.setInputRule(etInpatientInfoNo, 30);
        EditTextManager.setInputRule(etInpatientInfoBedNo, 15);
        initData();
        initList();
        listener();
    }

    /**
     * Fills the relation picker data, then requests the lease user. getLeaseUserInfo below is the
     * view method that fills the form from a LeaseUserBean.
     */
    private void initData() {
        items.clear();
        items.add("夫妻");
        items.add("父女");
        items.add("母女");
        items.add("家人");
        items.add("亲戚");
        items.add("朋友");
        //dialog选择id
        items_id.clear();
        // Ids line up with the labels above by index: for example, index 3 is "家人" with id 24.
        items_id.add(21);
        items_id.add(22);
        items_id.add(23);
        items_id.add(24);
        items_id.add(25);
        items_id.add(26);
        //调用用户信息
        mPresenter.getLeaseUserInfo(UserInfoUtils.getToken(mActivity), UserInfoUtils.getUid(mActivity));
    }

    private void listener() {
        EditTextManager.setInputRule(etName, 6);//6个字
        EditTextManager.setInputRule(etIdNumber, 18);//18个字符
        EditTextManager.setInputRule(etAddress);
        EditTextManager.setInputRule(etRelationName, 6);//6个字
    }

    /**
     * Wires the activity's own doctor list. A row click copies that doctor's id, name and number,
     * marks the row through changeStateForList, and clears the "not bind" state.
     */
    private void initList() {
        doctorAdapter = new DoctorAdapter(doctorList);
        doctorList.setAdapter(doctorAdapter);
        doctorAdapter.setOnRVItemClickListener((parent, view, position) -> {
            doctor_id = doctorListBeans.get(position).getDoctorId();
            doctorName = doctorListBeans.get(position).getRealName();
            doctorNo = doctorListBeans.get(position).getDoctorNo();
            AppServiceUtil.changeStateForList(doctorListBeans, position);
            doctorAdapter.notifyDataSetChanged();
            doctor_postion = position;
            ivCheckDoctor.setImageResource(R.mipmap.icon_no_check);
            withNoDoctor = false;
            isCheckDoctor = true;
        });
        //暂不绑定
        ivCheckDoctor.setOnClickListener(view -> {
            if (withNoDoctor) {
                isCheckDoctor = false;
                withNoDoctor = false;
                ivCheckDoctor.setImageResource(R.mipmap.icon_no_check);
            } else {
                isCheckDoctor = false;
                withNoDoctor = true;
                ivCheckDoctor.setImageResource(R.mipmap.icon_yes_check);
            }
            doctor_id = "";
            doctorName = "";
            doctor_postion = -1;
            doctorNo = "";
            AppServiceUtil.changeStateForList(doctorListBeans, doctor_postion);
            doctorAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public IRealNameContract.View createView() {
        return this;
    }

    @Override
    public IRealNameContract.Presenter createPresenter() {
        return new RealNamePresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.smartbox_realname_activity;
    }

    /**
     * One handler covers every clickable view listed in the annotation, dispatching on the view
     * id.
     */
    @OnClick({R.id.title_back, R.id.tv_select_relation, R.id.ll_date, R.id.iv_check, R.id.tv_submit, R.id.tv_agreement,
            R.id.et_card_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_card_number:
                showDoctorListDialog();
                break;
            case R.id.iv_check:
                if (isAgree) {
                    ivCheckForNote.setImageResource(R.mipmap.icon_no_check);
                    isAgree = false;
                } else {
                    ivCheckForNote.setImageResource(R.mipmap.icon_yes_check);
                    isAgree = true;
                }
                break;
            case R.id.title_back:
                // On logout-back it clears the login flag and stored user info, then posts a
                // sticky "logout" event so that subscribers registering later still receive it.
                if (isLogoutback) {
                    MyApp.getInstance().setIsLogin(false);
                    UserInfoUtils.setUserInfo(mActivity, null);
                    EventBus.getDefault().postSticky(new MsgEvent("logout"));
                }
                mSwipeBackHelper.backward();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.tv_select_relation://选择关系
                // Closes the keyboard first so it does not cover the bottom picker.
                BGAKeyboardUtil.closeKeyboard(mActivity);
                showPicker(tvSelectRelation);
                break;
            case R.id.tv_agreement://获取用户授权知情同意条款
                // Request code 101 is matched in onActivityResult to read the consent result.
                mSwipeBackHelper.forward(AgreementActivity.class, 101);
                break;
            case R.id.ll_date://选选预产期
                // Hides the soft keyboard only when an EditText currently holds focus.
                View v = getCurrentFocus();
                if (v instanceof EditText) {
                    InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // An empty date from the dialog clears the due date and hides the week label.
                // Otherwise the week count is clamped: period 12 shows "孕12周", 45 shows "孕40+周",
                // and 1 shows "孕2周".
                PregnantDialog pregnantDialog = new PregnantDialog(this);
                pregnantDialog.setOnCallBack(date -> {
                    if (TextUtils.isEmpty(date)) {
                        tvWeek.setVisibility(View.GONE);
                        pregnancyStatus = 0;
                        expectedChildbirthDate = "";
                        tvDate.setText("");
                    } else {
                        tvWeek.setVisibility(View.VISIBLE);
                        pregnancyStatus = 1;
                        expectedChildbirthDate = date;
                        tvDate.setText("预产期" + expectedChildbirthDate);
                        tvWeek.setVisibility(View.VISIBLE);
                        int period = TimeUtil.calculationPeriod(expectedChildbirthDate);
                        if (period > 40) {
                            tvWeek.setText("孕" + 40 + "+周");
                        } else if (period >= 2 && period <= 40) {
                            tvWeek.setText("孕" + period + "周");
                        } else {
                            tvWeek.setText("孕" + 2 + "周");
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 底部选中框
     */
    private void showPicker(TextView view) {
        // options1 is the picked index; the label and relation_id are both taken from that same
        // index.
        pickerView = new OptionsPickerBuilder(mActivity, (options1, options2, options3, v) -> {
            view.setText(items.get(options1));
            relation_id = items_id.get(options1);
        }).setCyclic(false, false, false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).build();
        pickerView.setPicker(items);
        pickerView.show();
    }

    /**
     * Validation runs in this order: name, ID empty, ID format, doctor choice, address, due date,
     * then all three contact fields. The first failure warns and returns. The map is built only
     * when checkMobile accepts the contact phone.
     */
    private void submit() {
        String name = etName.getText().toString();
        String idCard = etIdNumber.getText().toString();
        String address = etAddress.getText().toString();
        String relationName = etRelationName.getText().toString();
        String relationDoc = tvSelectRelation.getText().toString();
        String relationMobile = etRelationMobile.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.warn("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            ToastUtil.warn("请输入身份证号");
            return;
        }
        if (!CheckUtil.checkIdCard(idCard)) {
            ToastUtil.warn("身份证号不正确");
            return;
        }
        if (!withNoDoctor && !isCheckDoctor) {
            ToastUtil.warn("请选择绑定医生");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.warn("请输入地址");
            return;
        }
        if (TextUtils.isEmpty(expectedChildbirthDate)) {
            ToastUtil.warn("请选择预产期");
            return;
        }
        if (TextUtils.isEmpty(relationName) || TextUtils.isEmpty(relationDoc) || TextUtils.isEmpty(relationMobile)) {
            ToastUtil.warn("请填写相关联系人信息");
            return;
        }
        //选择不绑定医院联系方式,默认互联网医院
        if (llDoctor.getVisibility() == View.GONE) {
            hospital_id = "1";
        }
        if (CheckUtil.checkMobile(relationMobile)) {
            map = new HashMap<>();
            map.put("userId", UserInfoUtils.getUid(mActivity));
            map.put("name", name);
            map.put("idCard", idCard);
            map.put("doctorId", doctor_id);
            map.put("Address", address);
            // Sends the due date converted by TimeUtil.getStringDateMis, concatenated with "" to
            // make it a string.
            map.put("expectedChildbirthDate", "" + TimeUtil.getStringDateMis(expectedChildbirthDate));

            map.put("relateName", relationName);
            map.put("relatePhone", relationMobile);
            map.put("relatetion", relationDoc);
            // Sends hospital_id, which follows the loaded user info or falls back to the internet
            // hospital default "1".
            map.put("hospitalId", hospital_id);
            map.put("token", UserInfoUtils.getToken(mActivity));
            // The confirmation text follows the doctor choice, and the doctor number is added in
            // brackets only when it is non-empty.
            if (isAgree) {
                String content = "";
                if (withNoDoctor) {
                    content = "您确定暂不绑定医生吗？";
                } else {
                    if (TextUtils.isEmpty(doctorNo)) {
                        content = "您确定绑定医生：" + doctorName + "吗？";
                    } else {
                        content = "您确定绑定医生：" + doctorName + "【" + doctorNo + "】" + "吗？";
                    }
                }
                DialogNormal dialog = DialogUtil.buildDialogNormal(mActivity, "提示", content);
                // The listener reads the map field when clicked, which is the map built on the
                // most recent submit, and sends it through the presenter after closing the dialog.
                dialog.setSureListener(view -> {
                    dialog.dismiss();
                    LogUtil.e("map=" + map.keySet());
                    mPresenter.updateLeaseUserInfo(map);
                });
                dialog.show();
            } else {//跳转到知情同意书
                // Without consent, the agreement screen opens instead; if the user agrees,
                // onActivityResult calls submit again.
                mSwipeBackHelper.forward(AgreementActivity.class, 101);
            }
        }
    }

    /**
     * No work is needed on this screen for this contract callback.
     */
    @Override
    public void getBoxCardInfo(CardInfoBean data) {
    }

    @Override
    public void setCardInfo(CardInfoBean data) {
    }

    /**
     * A card with is_expired equal to 0 counts as activated: this posts a sticky "card_refresh"
     * event, then opens HomeActivity with goMonitor and finishes this screen. Any other value only
     * warns.
     */
    @Override
    public void enableSuccess(CardInfoBean data) {
        if (data.getIs_expired() == 0) {
            ToastUtil.success("激活成功");
            EventBus.getDefault().postSticky(new MsgEvent("card_refresh"));
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("goMonitor", true);
            mSwipeBackHelper.forwardAndFinish(intent);
        } else {
            ToastUtil.warn("当前卡劵已经过期");
        }
    }

    /**
     * 选择绑定的医生
     */
    private void showDoctorListDialog() {
        // The dialog is built first because showCardDialog rebinds tvHosName, llDoctor and the
        // other view fields to the dialog's views; the lines below then configure those new views.
        showCardDialog();
        LeaseUserBean leaseUserBean = this.leaseUserBean;
        // A positive hospital id shows the doctor section with the hospital name and uses that id,
        // while the inpatient area and info stay hidden.
        if (leaseUserBean != null && leaseUserBean.getHospitalId() > 0) {//有所在医院
            tvHosName.setText(leaseUserBean.getHospitalName());
            llDoctor.setVisibility(View.VISIBLE);
            hospital_id = leaseUserBean.getHospitalId() + "";
            tvHosInpatientArea.setVisibility(View.GONE);
            llInpatientInfo.setVisibility(View.GONE);
            if (leaseUserBean.getBindingDoctors() != null) {
                // A non-empty list is handed to the new adapter, and the earlier selection is
                // re-marked using doctor_postion.
                if (doctorListBeans.size() > 0) {
                    doctorAdapter.setData(doctorListBeans);
                    doctorList.setVisibility(View.VISIBLE);
                    //刷新数据
                    AppServiceUtil.changeStateForList(doctorListBeans, doctor_postion);
                    doctorAdapter.notifyDataSetChanged();
                } else {//医生列表为空
                    doctorList.setVisibility(View.GONE);
                    ivCheckDoctor.setImageResource(R.mipmap.icon_no_check);
                }
            } else {//没有返回医生列表
                ivCheckDoctor.setImageResource(R.mipmap.icon_no_check);
            }
        } else {//进入互联网医院
            // A user without a hospital gets no doctor section and falls back to hospital id "1".
            llDoctor.setVisibility(View.GONE);
            hospital_id = "1";
        }
    }

    /**
     * Posts a sticky "refreshUserInfo" event and leaves the screen.
     */
    @Override
    public void enableBoxInfo(CardInfoBean data) {
        EventBus.getDefault().postSticky(new MsgEvent("refreshUserInfo"));
        mSwipeBackHelper.backward();
    }

    /**
     * A null data value is ignored. Each binding doctor becomes a DoctorListBean carrying only an
     * id and a name. Because no doctor number is copied, doctorNo stays empty for these rows, and
     * the confirmation text shows no brackets.
     */
    @Override
    public void getLeaseUserInfo(LeaseUserBean data) {
        LogUtil.d("用户回显信息:" + data);
        if (data != null) {
            leaseUserBean = data;
            doctorListBeans = new ArrayList<>();
            if (data.getBindingDoctors() != null) {
                if (data.getBindingDoctors() != null && data.getBindingDoctors().size() > 0) {
                    for (int i = 0; i < data.getBindingDoctors().size(); i++) {
                        LeaseUserBean.BindingDoctorsBean bindingDoctorsBean = data.getBindingDoctors().get(i);
                        CardInfoBean.DoctorListBean doctorListBean = new CardInfoBean.DoctorListBean();
                        doctorListBean.setDoctorId(bindingDoctorsBean.getDoctorId());
                        doctorListBean.setRealName(bindingDoctorsBean.getDoctorName());
                        doctorListBeans.add(doctorListBean);
                    }
                }
            }
            if (!TextUtils.isEmpty(data.getName())) {
                etName.setText(data.getName());
            }
            if (!TextUtils.isEmpty(data.getIdCard())) {
                etIdNumber.setText(data.getIdCard());
            }
            // Any address containing the text "null" is skipped rather than shown.
            if (!TextUtils.isEmpty(data.getAddress()) && !data.getAddress().contains("null")) {
                etAddress.setText(data.getAddress());
            }
            hospitalId = data.getHospitalId();
            // A user without a hospital (id 0) keeps the internet hospital default "1".
            if (hospitalId > 0) {
                hospital_id = hospitalId + "";
            }
            if (!TextUtils.isEmpty(data.getExpectedChildbirthDate())) {
                // Keeps only the first ten characters of the stored date before showing it and
                // computing the week, using the same clamping as the date dialog.
                expectedChildbirthDate = data.getExpectedChildbirthDate().substring(0, 10);
                tvDate.setText("预产期" + expectedChildbirthDate);
                tvWeek.setVisibility(View.VISIBLE);
                int period = TimeUtil.calculationPeriod(expectedChildbirthDate);
                if (period > 40) {
                    tvWeek.setText("孕" + 40 + "+周");
                } else if (period >= 2 && period <= 40) {
                    tvWeek.setText("孕" + period + "周");
                } else {
                    tvWeek.setText("孕" + 2 + "周");
                }
            }
            if (!TextUtils.isEmpty(data.getRelateName())) {
                etRelationName.setText(data.getRelateName());
            }
            if (!TextUtils.isEmpty(data.getRelatePhone())) {
                etRelationMobile.setText(data.getRelatePhone());
            }
            if (!TextUtils.isEmpty(data.getRelatetion())) {
                tvSelectRelation.setText(data.getRelatetion());
            }
        }
    }

    /**
     * On success this toasts, sets the static MyApp.updateUserInfo flag, and goes back.
     */
    @Override
    public void updateLeaseUserInfo(String data) {
        ToastUtils.show("提交成功");
        LogUtil.d("修改用户资料:" + data);
        MyApp.updateUserInfo = true;
        mSwipeBackHelper.backward();
    }

    /**
     * Only error code "10001" opens the contact dialog; other codes get no handling here.
     */
    @Override
    public void updateLeaseUserInfoError(String code, String data) {
        if ("10001".equals(code)) {
            showDialog();
        }
    }

    /**
     * Each call inflates a fresh dialog and rebinds several activity fields (tvHosName, llDoctor,
     * doctorList, doctorAdapter and others) to its views. Later reads, such as submit's llDoctor
     * check, therefore act on the latest dialog.
     */
    private void showCardDialog() {
        View cardView = LayoutInflater.from(this).inflate(R.layout.product_dialog_enable_card, null);
        dialog = new AlertDialog.Builder(this).setView(cardView).create();
        TextView titlename = cardView.findViewById(R.id.title_name);
        titlename.setText("绑定医生");
        et_card = cardView.findViewById(R.id.dialog_activation_txt);
        // The activation input is hidden because this layout is reused only for choosing a doctor.
        et_card.setVisibility(View.GONE);
        TextView sure_btn = cardView.findViewById(R.id.tv_sure);
        TextView cancel_btn = cardView.findViewById(R.id.tv_cancel);
        tvHosName = cardView.findViewById(R.id.tv_hos_name);
        llDoctor = cardView.findViewById(R.id.ll_doctor);
        tvHosInpatientArea = cardView.findViewById(R.id.tv_hos_inpatient_area);
        llInpatientInfo = cardView.findViewById(R.id.ll_inpatient_info);
        etInpatientInfoNo = cardView.findViewById(R.id.et_inpatient_info_no);
        etInpatientInfoBedNo = cardView.findViewById(R.id.et_inpatient_info_bed_no);
        EditTextManager.setInputRule(etInpatientInfoNo, 30);
        EditTextManager.setInputRule(etInpatientInfoBedNo, 15);
        doctorList = cardView.findViewById(R.id.doctor_list);
        // This local shadows the ivCheckDoctor field; inside the dialog, the "not bind" control is
        // the dialog's iv_check view.
        ImageView ivCheckDoctor = cardView.findViewById(R.id.iv_check);//不绑定
        doctorList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                // Height is capped at four rows plus half a row. Each pass measures the row at its
                // own position. With 6 items of 60px, count is 4, height is 240 and the measured
                // height is 240 + 30 = 270.
                int itemCount = state.getItemCount();
                if (itemCount> 0) {
                    int height = 0;
                    int count;
                    int maxSize = 4;//最多显示4条
                    int width=0;
                    if (itemCount >maxSize){
                        count = maxSize;
                    }else {
                        count = itemCount;
                    }
                    for (int i = 0; i < count; i++) {
                        View view = recycler.getViewForPosition(i);
                        measureChild(view, widthSpec, heightSpec);
                        int measuredWidth = View.MeasureSpec.getSize(widthSpec);
                        int measuredHeight = view.getMeasuredHeight();
                        width = Math.max(width, measuredWidth);
                        height += measuredHeight;
                        setMeasuredDimension(width, height + measuredHeight / 2);
                    }
                } else {
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                }
            }
        });
        // The new adapter starts without data; showDoctorListDialog calls setData on it after this
        // method returns.
        doctorAdapter = new DoctorAdapter(doctorList);
        doctorList.setAdapter(doctorAdapter);
        // Restores the earlier choice: the "not bind" icon, or the marked doctor row.
        if (withNoDoctor) {
            ivCheckDoctor.setImageResource(R.mipmap.icon_yes_check);
        } else if (isCheckDoctor) {
            //刷新数据
            AppServiceUtil.changeStateForList(doctorListBeans, doctor_postion);
            doctorAdapter.notifyDataSetChanged();
        }
        doctorAdapter.setOnRVItemClickListener((parent, view, position) -> {
            LogUtil.e("" + doctor_id);
            withNoDoctor = false;
            isCheckDoctor = true;
            doctor_id = doctorListBeans.get(position).getDoctorId();
            doctor_name = doctorListBeans.get(position).getRealName();
            doctorName = doctorListBeans.get(position).getRealName();
            doctorNo = doctorListBeans.get(position).getDoctorNo();
            AppServiceUtil.changeStateForList(doctorListBeans, position);
            doctorAdapter.notifyDataSetChanged();
            doctor_postion = position;
            ivCheckDoctor.setImageResource(R.mipmap.icon_no_check);
        });
        // Unlike the activity's toggle, this control only turns "not bind" on; the only way to
        // clear it is to pick a doctor row.
        ivCheckDoctor.setOnClickListener(view -> {
            doctor_id = "";
            doctor_name = "";
            doctor_postion = -1;
            withNoDoctor = true;
            isCheckDoctor = false;
            ivCheckDoctor.setImageResource(R.mipmap.icon_yes_check);
            AppServiceUtil.changeStateForList(doctorListBeans, -1);
            doctorAdapter.notifyDataSetChanged();
        });
        cancel_btn.setOnClickListener(v -> dialog.dismiss());
        // Confirm requires some choice to have been made. It writes the doctor's name, or "暂不绑定",
        // into the card-number field that opened the dialog.
        sure_btn.setOnClickListener(v -> {
            if (withNoDoctor || isCheckDoctor) {
                //选择不绑定医院联系方式,默认互联网医院
                if (llDoctor.getVisibility() == View.GONE) {
                    hospital_id = "1";
                }
                if (isCheckDoctor) {
                    etCardNumber.setText(doctor_name);
                }
                if (withNoDoctor) {
                    etCardNumber.setText("暂不绑定");
                }
                dialog.dismiss();
            } else {
                ToastUtil.warn("请选择绑定医生");
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Handles only request 101 with RESULT_OK. It reads the isAgree extra, and on consent updates
     * the icon and runs submit again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            isAgree = data.getBooleanExtra("isAgree", false);
            if (isAgree) {//同意了知情同意书
                ivCheckForNote.setImageResource(R.mipmap.icon_yes_check);
                //自动提交
                submit();
            } else {
                ivCheckForNote.setImageResource(R.mipmap.icon_no_check);
                ToastUtil.warn("请先同意知情同意书");
            }
        }
    }

    /**
     * 弹窗提示
     */
    private void showDialog() {
        // The dialog width is 85% of the screen width, with the height kept from the window
        // attributes; for example, a 1080 px wide screen gives 918 px.
        mTypeDialog = new BaseDialog(mActivity);
        View typeDialogView = View.inflate(mActivity, R.layout.dialog_base, null);
        mTypeDialog.setContentView(typeDialogView);
        DisplayMetrics metric = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metric);
        Window dialogWindow = mTypeDialog.getWindow();
        dialogWindow.setLayout((int) (metric.widthPixels * 0.85), mTypeDialog.getWindow().getAttributes().height);
        TextView tvWarn = typeDialogView.findViewById(R.id.tv_warn);
        // The HTML message highlights the contact number in bold color, and the confirm button
        // dials that same number through callPhone.
        tvWarn.setText(Html.fromHtml("您当前信息与医院预留信息不符合,请联系<strong><font color='#169BD4' >555-0100</font></strong>进行确认"));
        TextView tvSure = typeDialogView.findViewById(R.id.tv_dialog_determine);
        TextView tvCancel = typeDialogView.findViewById(R.id.tv_dialog_cancel);
        tvCancel.setOnClickListener(v -> mTypeDialog.dismiss());
        tvSure.setOnClickListener(v -> {
            mTypeDialog.dismiss();
            callPhone("555-0100");
        });
        mTypeDialog.show();
    }
}
