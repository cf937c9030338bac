/*
 * Collects a user's real-name details, an expected due date, a related contact and a doctor
 * binding, then sends them to the presenter to activate a box card. The activity's own form fields
 * are filled from the stored user profile. Tapping the card-number field fetches card info, and
 * getBoxCardInfo then opens a dialog to pick a doctor or choose not to bind one. submit checks the
 * fields, requires agreement to the consent document (it round-trips through AgreementActivity
 * with request code 101), confirms the doctor choice and calls enableBoxInfo. The doctor flags and
 * the selected position are fields shared by the activity's list listeners and the dialog's
 * listeners.
 */
package com.dallafen.drmtx.ui.user.info.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.dl.common.widget.dialog.DialogNormal;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.home.view.HomeActivity;
import com.dallafen.drmtx.ui.product.adapter.DoctorAdapter;
import com.dallafen.drmtx.ui.inner.hospital.bean.HospitalBean;
import com.dallafen.drmtx.ui.product.card.bean.CardInfoBean;
import com.dallafen.drmtx.ui.user.agreement.view.AgreementActivity;
import com.dallafen.drmtx.ui.user.bean.UserBean;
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
 * 描述: 实名认证Activity
 */
public class SmartBoxRealNameActivity extends BaseMvpActivity<IRealNameContract.View, IRealNameContract.Presenter> implements IRealNameContract.View {
    View statusBarFix;
    TextView titleName;
    EditText etName;
    EditText etIdNumber;
    EditText etAddress;
    TextView tvDate;
    TextView tvWeek;
    EditText etRelationName;
    EditText etRelationMobile;
    TextView tvSelectRelation;
    ImageView ivCheckForNote;
    EditText etCardNumber;
    private boolean isAgree;//是否同意知情同意书
    private OptionsPickerView pickerView;
    /**
     * Parallel lists: the label at an index in items pairs with the relation id at the same index
     * in items_id, so the two must stay the same length and order.
     */
    private ArrayList<String> items = new ArrayList<>();
    private ArrayList<Integer> items_id = new ArrayList<>();

    /**
     * Set to 0 when no due date is chosen and to 1 when the pregnancy dialog returns a date; it is
     * first loaded from the stored profile.
     */
    private int pregnancyStatus;
    /**
     * Taken from items_id at the index the relation picker returns.
     */
    private int relation_id;
    /**
     * Empty means no due date; submit refuses to continue while it is empty.
     */
    private String expectedChildbirthDate = "";
    LinearLayout llDoctor;
    ImageView ivCheckDoctor;
    RecyclerView doctorList;
    /**
     * Empty string means no doctor is selected; it goes into the request map as doctorID.
     */
    private String doctor_id = "";
    /**
     * Set only by the dialog's row listener and written into etCardNumber when the dialog is
     * confirmed.
     */
    private String doctor_name = "";
    //当前选中的医生位置
    private int doctor_postion = -1;
    /**
     * Built fresh by each submit and read later by the confirmation dialog's listener, so it must
     * be filled before that dialog is shown.
     */
    private Map<String, String> map;
    private List<CardInfoBean.DoctorListBean> doctorListBeans;
    private AlertDialog dialog;
    TextView tvHosName;
    TextView tvHosInpatientArea;
    LinearLayout llInpatientInfo;
    EditText etInpatientInfoNo;
    EditText etInpatientInfoBedNo;

    private DoctorAdapter doctorAdapter;
    private EditText et_card;

    /**
     * Fallback value "1" is used whenever the card has no hospital or the doctor section is
     * hidden.
     */
    private String hospital_id = "1";
    private String doctorName;
    private String doctorNo;
    private boolean withNoDoctor = false;//是否暂不绑定医生
    /**
     * The row listeners set this and clear withNoDoctor, while the "no doctor" checkboxes clear
     * it, so both flags are never true at once; submit requires exactly one of them to be true.
     */
    private boolean isCheckDoctor = false;
    LinearLayout llPlace;

    private boolean isLogoutback = false;//当前返回时是不是退出并登出

    @Override
    public IRealNameContract.Presenter createPresenter() {
        return new RealNamePresenter();
    }

    @Override
    public IRealNameContract.View createView() {
        return this;
    }

    @Override
    public int getContentViewId() {
        return R.layout.smartbox_realname_activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Defaults to false when the launching intent does not carry the extra.
        isLogoutback = getIntent().getBooleanExtra("isLogoutback", false);
        initView();
    }

    private void initView() {
        // Sizes the spacer view to the status bar height so the title sits below it.
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));
        titleName.setText("实名认证");
        EditTextManager.setInputRule(etInpatientInfoNo, 30);
        EditTextManager.setInputRule(etInpatientInfoBedNo, 15);
        // initData must run before the relation picker can be shown, because the picker reads
        // items and items_id.
        initData();
        setUserInfo();
        initList();
        listener();
    }

    private void initData() {
        // Clearing first keeps the lists from growing if this method runs again.
        items.clear();
        items.add("夫妻");
        items.add("父女");
        items.add("母女");
        items.add("家人");
        items.add("亲戚");
        items.add("朋友");

        items_id.clear();
        // Ids line up by index with the labels above, e.g. index 0 "夫妻" maps to 21 and index 5
        // "朋友" maps to 26.
        items_id.add(21);
        items_id.add(22);
        items_id.add(23);
        items_id.add(24);
        items_id.add(25);
        items_id.add(26);
    }

    /**
     * 过滤
     */
    private void listener() {
        EditTextManager.setInputRule(etName, 6);
        EditTextManager.setInputRule(etIdNumber, 18);
        EditTextManager.setInputRule(etAddress);
        EditTextManager.setInputRule(etRelationName, 6);
    }

    /**
     * Wires the activity's own doctor list and "no doctor" checkbox; showCardDialog later replaces
     * doctorList and doctorAdapter with the dialog's views.
     */
    private void initList() {
        //绑定医生
        doctorAdapter = new DoctorAdapter(doctorList);
        doctorList.setAdapter(doctorAdapter);
        doctorAdapter.setOnRVItemClickListener((parent, itemView, position) -> {
            // Reads doctorListBeans, which is filled only by getBoxCardInfo, so rows exist only
            // after card info has arrived.
            doctor_id = (doctorListBeans.get(position).getDoctorId());
            doctorName = doctorListBeans.get(position).getRealName();
            doctorNo = doctorListBeans.get(position).getDoctorNo();
            // Passes the tapped position to changeStateForList and then refreshes the adapter so
            // the row's selected look updates; doctor_postion records the position so it can be
            // reapplied later.
            AppServiceUtil.changeStateForList(doctorListBeans, position);
            doctorAdapter.notifyDataSetChanged();
            doctor_postion = position;
            ivCheckDoctor.setImageResource(R.mipmap.icon_no_check);
            withNoDoctor = false;
            isCheckDoctor = true;
        });
        //不绑定
        ivCheckDoctor.setOnClickListener(view -> {
            // Acts as a toggle: tapping while "no doctor" is already set clears both flags, and
            // submit will then ask for a choice again.
            if (withNoDoctor) {
                isCheckDoctor = false;
                withNoDoctor = false;
                ivCheckDoctor.setImageResource(R.mipmap.icon_no_check);
            } else {
                isCheckDoctor = false;
                withNoDoctor = true;
                ivCheckDoctor.setImageResource(R.mipmap.icon_yes_check);
            }
            // Both branches drop any chosen doctor and pass -1 to changeStateForList so that no
            // row stays highlighted.
            doctor_id = "";
            doctorName = "";
            doctor_postion = -1;
            doctorNo = "";
            AppServiceUtil.changeStateForList(doctorListBeans, -1);
            doctorAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Pre-fills the form from the stored user profile, skipping empty values so that the fields
     * keep whatever they already show.
     */
    private void setUserInfo() {
        UserBean userInfo = UserInfoUtils.getUserInfo(mActivity);
        if (!TextUtils.isEmpty(userInfo.getNickname())) {
            etName.setText(userInfo.getNickname());
        }
        if (!TextUtils.isEmpty(userInfo.getCard())) {
            etIdNumber.setText(userInfo.getCard());
        }
        // An address containing the text "null" is treated as missing and is not shown.
        if (!TextUtils.isEmpty(userInfo.getMyAddress()) && !userInfo.getMyAddress().contains("null")) {
            etAddress.setText(userInfo.getMyAddress());
        }
        pregnancyStatus = userInfo.getPregnancyStatus();
        // Status 0 means not pregnant, so the week label is hidden and the due date is cleared.
        if (userInfo.getPregnancyStatus() == 0) {
            tvWeek.setVisibility(View.GONE);
            expectedChildbirthDate = "";
        } else {
            if (!TextUtils.isEmpty(userInfo.getExpectedChildbirthDate())) {
                // Keeps only the first ten characters of the stored date, which are passed to
                // TimeUtil.calculationPeriod and shown after "预产期".
                expectedChildbirthDate = userInfo.getExpectedChildbirthDate().substring(0, 10);
                tvDate.setText("预产期" + expectedChildbirthDate);
                tvWeek.setVisibility(View.VISIBLE);
                int calculationPeriod = TimeUtil.calculationPeriod(expectedChildbirthDate);
                // Clamps the displayed week: a result of 41 shows "孕40+周", 20 shows "孕20周", and 1
                // or anything lower shows "孕2周".
                if (calculationPeriod > 40) {
                    tvWeek.setText("孕" + "40+" + "周");
                } else if (calculationPeriod >= 2 && calculationPeriod <= 40) {
                    tvWeek.setText("孕" + calculationPeriod + "周");
                } else {
                    tvWeek.setText("孕" + "2" + "周");
                }
            }
        }
        //相关联系人赋值
        if (!TextUtils.isEmpty(userInfo.getRelateName())) {
            etRelationName.setText(userInfo.getRelateName());
        }
        if (!TextUtils.isEmpty(userInfo.getRelatePhone())) {
            etRelationMobile.setText(userInfo.getRelatePhone());
        }
        if (!TextUtils.isEmpty(userInfo.getRelatetion())) {
            tvSelectRelation.setText(userInfo.getRelatetion());
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // When the screen was opened with isLogoutback, going back also clears the login
                // flag and the stored user and posts a sticky "logout" event before leaving.
                if (isLogoutback) {
                    MyApp.getInstance().setIsLogin(false);
                    UserInfoUtils.setUserInfo(mActivity, null);
                    EventBus.getDefault().postSticky(new MsgEvent("logout"));
                }
                mSwipeBackHelper.backward();
                break;
            case R.id.tv_agreement:
                // Request code 101 is what onActivityResult checks for the agreement result.
                mSwipeBackHelper.forward(AgreementActivity.class, 101);
                break;
            case R.id.iv_check:
                // Flips consent locally; submit reads isAgree to choose between the confirmation
                // dialog and the agreement screen.
                if (isAgree) {
                    ivCheckForNote.setImageResource(R.mipmap.icon_no_check);
                    isAgree = false;
                } else {
                    ivCheckForNote.setImageResource(R.mipmap.icon_yes_check);
                    isAgree = true;
                }
                break;
            case R.id.tv_select_relation:
                // Closes the keyboard first so the picker is not covered by it.
                BGAKeyboardUtil.closeKeyboard(mActivity);
                showPicker(tvSelectRelation);
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.ll_date:
                View localView = getCurrentFocus();
                // Hides the keyboard only when an EditText has focus; the clicked view's window
                // token is used to do it.
                if ((localView instanceof EditText)) {
                    InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                new PregnantDialog(this).setOnCallBack(date -> {
                    // An empty date from the dialog resets the pregnancy state; otherwise status
                    // becomes 1 and the same week clamp as in setUserInfo is applied.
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
                        int calculationPeriod = TimeUtil.calculationPeriod(expectedChildbirthDate);
                        if (calculationPeriod > 40) {
                            tvWeek.setText("孕" + "40+" + "周");
                        } else if (calculationPeriod >= 2 && calculationPeriod <= 40) {
                            tvWeek.setText("孕" + calculationPeriod + "周");
                        } else {
                            tvWeek.setText("孕" + "2" + "周");
                        }
                    }
                });
                break;
            case R.id.et_card_number:
                // Asks the presenter for the user's box card; the reply arrives in getBoxCardInfo,
                // which opens the doctor dialog.
                mPresenter.getBoxCardInfo(UserInfoUtils.getToken(mActivity), UserInfoUtils.getUid(mActivity));
                break;
            default:
                break;
        }
    }

    /**
     * 显示关系选择器
     */
    private void showPicker(TextView tvSelectRelation) {
        // options1 is the chosen index; it selects both the label from items and the id from
        // items_id.
        pickerView = new OptionsPickerBuilder(mActivity, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            tvSelectRelation.setText(items.get(options1));
            relation_id = items_id.get(options1);
        }).setCyclic(false, false, false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).build();
        pickerView.setPicker(items);
        pickerView.show();
    }

    /**
     * 提交
     */
    private void submit() {
        // Checks run in a fixed order and the first failure shows a warning and returns, e.g. a
        // filled name with an empty ID number stops at "请输入身份证号" before the doctor check is
        // reached.
        String name = etName.getText().toString();
        String idNumber = etIdNumber.getText().toString();
        String address = etAddress.getText().toString();
        String relationName = etRelationName.getText().toString();
        String relation = tvSelectRelation.getText().toString();
        String relationMobile = etRelationMobile.getText().toString();

        if (TextUtils.isEmpty(name)) {
            ToastUtil.warn("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(idNumber)) {
            ToastUtil.warn("请输入身份证号");
            return;
        }
        if (!CheckUtil.checkIdCard(idNumber)) {
            ToastUtil.warn("身份证号不正确");
            return;
        }

        // Requires either a selected doctor or an explicit "no doctor" choice.
        if (withNoDoctor == false && isCheckDoctor == false) {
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
        if (TextUtils.isEmpty(relationName) || TextUtils.isEmpty(relation) || TextUtils.isEmpty(relationMobile)) {
            ToastUtil.warn("请填写相关联系人信息");
            return;
        }
        //所属医院
        if (llDoctor.getVisibility() == View.GONE) {
            hospital_id = "1";
        }
        // A relation mobile number that fails the check ends submit here without building the
        // request.
        if (!CheckUtil.checkMobile(relationMobile)) {
            return;
        }

        // Key names such as "Address" and "relatetion" are sent exactly as written; the token
        // travels in the same map as the form data.
        map = new HashMap<>();
        map.put("userId", UserInfoUtils.getUid(mActivity));
        map.put("realName", name);
        map.put("card", idNumber);
        map.put("doctorID", doctor_id);
        map.put("Address", address);
        map.put("expectedChildbirthDate", expectedChildbirthDate);
        map.put("relateName", relationName);
        map.put("relatePhone", relationMobile);
        map.put("relatetion", relation);
        map.put("token", UserInfoUtils.getToken(mActivity));

        // Without consent the agreement screen opens instead, and onActivityResult calls submit
        // again once the user agrees, so every check runs a second time.
        if (isAgree) {
            String message = "";
            if (withNoDoctor) {
                message = "您确定暂不绑定医生吗？";
            } else if (TextUtils.isEmpty(doctorNo)) {
                message = "您确定绑定医生：" + doctorName + "吗？";
            } else {
                message = "您确定绑定医生：" + doctorName + "【" + doctorNo + "】吗？";
            }
            DialogNormal dialogNormal = DialogUtil.buildDialogNormal(mActivity, "提示", message);
            dialogNormal.setSureListener((v) -> {
                dialogNormal.dismiss();
                LogUtil.e("map keys=" + map.keySet());
                mPresenter.enableBoxInfo(map);
            });
            dialogNormal.show();
        } else {
            //跳转到知情同意书
            mSwipeBackHelper.forward(AgreementActivity.class, 101);
        }
    }

    @Override
    public void setCardInfo(CardInfoBean bean) {

    }

    @Override
    public void enableSuccess(CardInfoBean bean) {
        // is_expired 0 means the card is valid: a sticky "card_refresh" event is posted and
        // HomeActivity opens with goMonitor set while this screen finishes; any other value only
        // shows a warning.
        if (bean.getIs_expired() == 0) {
            ToastUtil.success("激活成功");
            EventBus.getDefault().postSticky(new MsgEvent("card_refresh"));
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("goMonitor", true);
            mSwipeBackHelper.forwardAndFinish(intent);
        } else {
            ToastUtil.warn("当前卡劵已经过期");
        }
    }

    @Override
    public void updateLeaseUserInfo(String msg) {
    }

    @Override
    public void updateLeaseUserInfoError(String msg, String code) {
    }

    @Override
    public void getLeaseUserInfo(LeaseUserBean bean) {

    }

    @Override
    public void getBoxCardInfo(CardInfoBean bean) {
        // The dialog is built first because showCardDialog reassigns tvHosName, llDoctor and
        // doctorList to the dialog's own views; the lines below then fill that dialog.
        showCardDialog();
        if (bean.getIs_expired() == 0) {
            if (bean.getHospital() != null) {
                HospitalBean hospital = bean.getHospital();
                tvHosName.setText(hospital.getHospitalName());
                // Starts from an empty list so that later taps and changeStateForList have a list
                // to work with even if the card lists no doctors.
                doctorListBeans = new ArrayList<>();
                llDoctor.setVisibility(View.VISIBLE);
                hospital_id = bean.getHospital().getHospitalId();
                tvHosInpatientArea.setVisibility(View.GONE);
                llInpatientInfo.setVisibility(View.GONE);
                if (bean.getDoctorList() != null) {
                    doctorListBeans = bean.getDoctorList();
                    if (doctorListBeans.size() > 0) {
                        doctorAdapter.setData(doctorListBeans);
                        doctorList.setVisibility(View.VISIBLE);
                        // Reapplies the earlier selection stored in doctor_postion so that a
                        // reopened dialog highlights the same doctor; -1 highlights none.
                        AppServiceUtil.changeStateForList(doctorListBeans, doctor_postion);
                        doctorAdapter.notifyDataSetChanged();
                    } else {
                        doctorList.setVisibility(View.GONE);
                        ivCheckDoctor.setImageResource(R.mipmap.icon_no_check);
                    }
                } else {
                    ivCheckDoctor.setImageResource(R.mipmap.icon_no_check);
                }
            } else {
                llDoctor.setVisibility(View.GONE);
                hospital_id = "1";
            }
        } else {
            // An expired card falls back to hospital "1" and hides the doctor section.
            hospital_id = "1";
            ToastUtil.warn("当前卡劵已经过期");
            llDoctor.setVisibility(View.GONE);
        }
    }

    @Override
    public void enableBoxInfo(CardInfoBean bean) {
        // A sticky "refreshUserInfo" event is posted before going back.
        EventBus.getDefault().postSticky(new MsgEvent("refreshUserInfo"));
        mSwipeBackHelper.backward();
    }

    /**
     * 绑定医生弹窗
     */
    private void showCardDialog() {
        // A new dialog and adapter are created on every call and replace the previous field
        // references, so this dialog's listeners act on the newest views.
        View view = LayoutInflater.from(this).inflate(R.layout.product_dialog_enable_card, null);
        dialog = new AlertDialog.Builder(this).setView(view).create();
        TextView tv_title = view.findViewById(R.id.title_name);
        tv_title.setText("绑定医生");
        et_card = view.findViewById(R.id.dialog_activation_txt);
        et_card.setVisibility(View.GONE);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvHosName = (TextView) view.findViewById(R.id.tv_hos_name);
        llDoctor = (LinearLayout) view.findViewById(R.id.ll_doctor);
        tvHosInpatientArea = (TextView) view.findViewById(R.id.tv_hos_inpatient_area);
        llInpatientInfo = (LinearLayout) view.findViewById(R.id.ll_inpatient_info);
        etInpatientInfoNo = (EditText) view.findViewById(R.id.et_inpatient_info_no);
        etInpatientInfoBedNo = (EditText) view.findViewById(R.id.et_inpatient_info_bed_no);
        //过滤
        EditTextManager.setInputRule(etInpatientInfoNo, 30);
        EditTextManager.setInputRule(etInpatientInfoBedNo, 15);
        doctorList = (RecyclerView) view.findViewById(R.id.doctor_list);
        ImageView iv_Check = (ImageView) view.findViewById(R.id.iv_check);
        doctorList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                // Caps the list height at four rows plus half a row. For example, six rows of 100
                // px each are cut to four, so mH reaches 400 and the final size is 400 + 50 = 450.
                // The width is always the full size from widthSpec, and with no items the default
                // measuring is used.
                int itemCount = state.getItemCount();
                if (itemCount > 0) {
                    int maxCount = 4;
                    int mW = 0;
                    int mH = 0;
                    if (itemCount > maxCount) {
                        itemCount = maxCount;
                    }
                    for (int i = 0; i < itemCount; i++) {
                        View view = recycler.getViewForPosition(i);
                        measureChild(view, widthSpec, heightSpec);
                        int measuredWidth = View.MeasureSpec.getSize(widthSpec);
                        int measuredHeight = view.getMeasuredHeight();
                        mW = Math.max(mW, measuredWidth);
                        mH = mH + measuredHeight;
                        // Called on every pass of the loop; only the last call, after the final
                        // row, decides the size.
                        setMeasuredDimension(mW, mH + measuredHeight / 2);
                    }
                } else {
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                }
            }
        });
        doctorAdapter = new DoctorAdapter(doctorList);
        doctorList.setAdapter(doctorAdapter);
        // Restores the earlier choice in the new dialog: the checkbox shows as ticked for "no
        // doctor", or the previously chosen row is highlighted again.
        if (withNoDoctor) {
            iv_Check.setImageResource(R.mipmap.icon_yes_check);
        } else {
            if (isCheckDoctor) {
                AppServiceUtil.changeStateForList(doctorListBeans, doctor_postion);
                doctorAdapter.notifyDataSetChanged();
            }
        }
        doctorAdapter.setOnRVItemClickListener((parent, itemView, position) -> {
            LogUtil.e("" + doctor_id);
            withNoDoctor = false;
            isCheckDoctor = true;
            doctor_id = (doctorListBeans.get(position).getDoctorId());
            // doctor_name is kept apart from doctorName because only the dialog's confirm button
            // writes it into etCardNumber.
            doctor_name = (doctorListBeans.get(position).getRealName());
            doctorName = doctorListBeans.get(position).getRealName();
            doctorNo = doctorListBeans.get(position).getDoctorNo();
            AppServiceUtil.changeStateForList(doctorListBeans, position);
            doctorAdapter.notifyDataSetChanged();
            doctor_postion = position;
            iv_Check.setImageResource(R.mipmap.icon_no_check);
        });
        // Unlike the activity's checkbox, this one always sets "no doctor" and never toggles it
        // back off.
        iv_Check.setOnClickListener(view12 -> {
            doctor_id = "";
            doctor_name = "";
            doctor_postion = -1;
            withNoDoctor = true;
            isCheckDoctor = false;
            iv_Check.setImageResource(R.mipmap.icon_yes_check);
            AppServiceUtil.changeStateForList(doctorListBeans, -1);
            doctorAdapter.notifyDataSetChanged();
        });
        tv_cancel.setOnClickListener(view1 -> dialog.dismiss());
        // Confirming only checks that a choice was made and mirrors it into etCardNumber (the
        // doctor's name or "暂不绑定"); nothing is sent until submit runs.
        tv_sure.setOnClickListener(view1 -> {
            //既未选择医生也未选择暂不绑定
            if (withNoDoctor == false && isCheckDoctor == false) {
                ToastUtil.warn("请选择绑定医生");
                return;
            }
            //所属医院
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
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 接收返回的数据
     *
     * @param requestCode
     * @param resultCode
     * @param intentBack
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intentBack) {
        super.onActivityResult(requestCode, resultCode, intentBack);
        // Only results for request code 101 that come back with RESULT_OK are handled; the
        // returned intent's "isAgree" flag decides the outcome.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            //是否同意
            isAgree = intentBack.getBooleanExtra("isAgree", false);
            if (isAgree) {
                ivCheckForNote.setImageResource(R.mipmap.icon_yes_check);
                // Calls submit again, which now passes the consent check and shows the doctor
                // confirmation dialog.
                submit();
            } else {
                //不同意知情同意书
                ivCheckForNote.setImageResource(R.mipmap.icon_no_check);
                ToastUtil.warn("请先同意知情同意书");
            }
        }
    }
}
