/*
 * Shows a real-name verification form that collects identity, a card password, a doctor choice,
 * address, due date and an emergency contact, then activates the card through the presenter.
 * Entering exactly 8 characters in the card field calls the presenter's getCardInfo, and its
 * answer comes back in setCardInfo, which fills in the hospital, doctor list and inpatient
 * section. submit checks the fields in a fixed order and builds the request map. It also needs the
 * agreement flag; without it, submit opens AgreementActivity with request code 101, and
 * onActivityResult runs submit again once the user agrees. After the user confirms, the
 * presenter's enableCard result arrives in enableSuccess, which posts a sticky refresh event and
 * moves on to HomeActivity.
 */
package com.dallafen.drmtx.ui.user.info.view;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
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
import com.dl.common.utils.ToastUtil;
import com.dl.common.widget.dialog.DialogNormal;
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
 * Acts as the view side of the real-name contract; only setCardInfo and enableSuccess react to
 * presenter results here, and the other five contract callbacks have empty bodies.
 */
public class RealNameActivity extends BaseMvpActivity<IRealNameContract.View, IRealNameContract.Presenter> implements IRealNameContract.View {

    @BindView(R.id.status_bar_fix)
    View statusBarFix;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.tv_hos_name)
    TextView tvHosName;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_hos_inpatient_area)
    TextView tvHosInpatientArea;
    @BindView(R.id.et_inpatient_info_no)
    EditText etInpatientInfoNo;
    @BindView(R.id.et_inpatient_info_bed_no)
    EditText etInpatientInfoBedNo;
    @BindView(R.id.ll_inpatient_info)
    LinearLayout llInpatientInfo;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_relationName)
    EditText etRelationName;
    @BindView(R.id.tv_select_relation)
    TextView tvSelectRelation;
    @BindView(R.id.et_relationMobile)
    EditText etRelationMobile;
    @BindView(R.id.doctor_list)
    RecyclerView doctorList;
    @BindView(R.id.ll_doctor)
    LinearLayout llDoctor;
    @BindView(R.id.iv_check_doctor)
    ImageView ivCheckDoctor;
    @BindView(R.id.ll_place)
    LinearLayout llPlace;

    /**
     * Built again on every showPicker call.
     */
    private OptionsPickerView pickerView;
    /**
     * doctorNo, doctor_id and doctorName hold the current doctor selection; each is set to "" when
     * the no-doctor box is toggled.
     */
    private String doctorNo;
    private DoctorAdapter doctorAdapter;
    /**
     * Toggled by the iv_check tap and overwritten by the agreement screen's result; submit shows
     * the confirm dialog only when it is true.
     */
    private boolean isAgree;
    /**
     * Holds the id from items_id at the same index as the label the picker chose.
     */
    private int relation_id;
    /**
     * 0 means no due date; it becomes 1 when the date dialog returns a value and is sent as a
     * string.
     */
    private int pregnancyStatus;
    /**
     * Filled in submit and read later by the confirm dialog's listener, so it must stay unchanged
     * until the user confirms.
     */
    private Map<String, String> map;
    /**
     * items and items_id are parallel lists: the label at index i pairs with the id at index i.
     */
    private ArrayList<String> items = new ArrayList<>();
    private ArrayList<Integer> items_id = new ArrayList<>();
    /**
     * Empty means no due date, and submit refuses to continue while it is empty.
     */
    private String expectedChildbirthDate = "";
    private String doctor_id = "";
    private String doctorName;
    private List<CardInfoBean.DoctorListBean> doctorListBeans;
    /**
     * Defaults to "1" and falls back to "1" whenever no valid hospital comes from the card lookup.
     */
    private String hospital_id = "1";
    /**
     * True only when the user has ticked the no-doctor box.
     */
    private boolean withNoDoctor = false;
    /**
     * True when either a doctor row or the no-doctor box has been chosen; submit stops without it.
     */
    private boolean isCheckDoctor = false;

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
        return R.layout.personal_realname_activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
    }


    private void initView() {
        // Gives the spacer view the system status bar height so the title row sits below the
        // status bar.
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));
        titleName.setText("实名认证");
        EditTextManager.setInputRule(etInpatientInfoNo, 30);
        EditTextManager.setInputRule(etInpatientInfoBedNo, 15);
        // initList must run before any card lookup, because setCardInfo writes into the
        // doctorAdapter it creates.
        initData();
        setUserInfo();
        initList();
        listener();
    }

    /**
     * Clears both lists before filling them, so calling this again does not duplicate entries; for
     * example, picker index 0 gives items[0] and id 21.
     */
    private void initData() {
        items.clear();
        items.add("夫妻");
        items.add("父女");
        items.add("母女");
        items.add("家人");
        items.add("亲戚");
        items.add("朋友");
        items_id.clear();
        items_id.add(21);
        items_id.add(22);
        items_id.add(23);
        items_id.add(24);
        items_id.add(25);
        items_id.add(26);
    }

    private void listener() {
        EditTextManager.setInputRule(etName, 6);
        EditTextManager.setInputRule(etIdNumber, 18);
        // The 8 here matches the exact-length checks in afterTextChanged and submit.
        EditTextManager.setInputRule(etCardNumber, 8);
        EditTextManager.setInputRule(etAddress);
        EditTextManager.setInputRule(etRelationName, 6);
        etCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a length of exactly 8 starts a lookup. Typing the 8th character sends the
                // request, and deleting back to 7 hides the doctor section, which makes submit
                // reset hospital_id to "1".
                if (s.length() == 8) {
                    mPresenter.getCardInfo(UserInfoUtils.getToken(mActivity), UserInfoUtils.getUid(mActivity), s.toString());
                } else {
                    llDoctor.setVisibility(View.GONE);
                }
            }
        });
    }


    private void initList() {
        doctorAdapter = new DoctorAdapter(doctorList);
        doctorList.setAdapter(doctorAdapter);

        // Records the tapped doctor and clears the no-doctor box, so only one kind of choice is
        // active at a time.
        doctorAdapter.setOnRVItemClickListener((group, view, position) -> {
            doctor_id = doctorListBeans.get(position).getDoctorId();//获取医生的id
            doctorName = doctorListBeans.get(position).getRealName();
            doctorNo = doctorListBeans.get(position).getDoctorNo();
            // Called here with the tapped position, and with -1 wherever the doctor selection is
            // cleared.
            AppServiceUtil.changeStateForList(doctorListBeans, position);
            doctorAdapter.notifyDataSetChanged();
            ivCheckDoctor.setImageResource(R.mipmap.icon_no_check);
            withNoDoctor = false;
            isCheckDoctor = true;
        });

        // The first tap sets both flags to true (no doctor chosen). The second tap clears both,
        // leaving no choice, so submit will warn. Either way any selected doctor row is cleared.
        ivCheckDoctor.setOnClickListener(v -> {
            if (withNoDoctor) {
                isCheckDoctor = false;
                withNoDoctor = false;
                ivCheckDoctor.setImageResource(R.mipmap.icon_no_check);
            } else {
                isCheckDoctor = true;
                withNoDoctor = true;
                ivCheckDoctor.setImageResource(R.mipmap.icon_yes_check);
            }
            doctor_id = "";
            doctorName = "";
            doctorNo = "";
            AppServiceUtil.changeStateForList(doctorListBeans, -1);
            doctorAdapter.notifyDataSetChanged();
        });

    }


    /**
     * Fills the form from the stored UserBean, skipping empty values so the layout's defaults
     * stay.
     */
    private void setUserInfo() {
        UserBean userInfo = UserInfoUtils.getUserInfo(mActivity);

        if (!TextUtils.isEmpty(userInfo.getNickname())) {
            etName.setText(userInfo.getNickname());
        }

        // An address containing the text "null" anywhere is not shown.
        if (!TextUtils.isEmpty(userInfo.getMyAddress()) && !userInfo.getMyAddress().contains("null")) {
            etAddress.setText(userInfo.getMyAddress());
        }

        pregnancyStatus = userInfo.getPregnancyStatus();

        // With status 0 the due date stays empty, so submit blocks until a date is chosen. A
        // non-zero status with no stored date also leaves it empty.
        if (userInfo.getPregnancyStatus() == 0) {
            tvWeek.setVisibility(View.GONE);
            expectedChildbirthDate = "";
        } else {
            if (!TextUtils.isEmpty(userInfo.getExpectedChildbirthDate())) {
                // Keeps only the first 10 characters of the stored date, so the value must be at
                // least that long.
                expectedChildbirthDate = userInfo.getExpectedChildbirthDate().substring(0, 10);

                tvDate.setText("预产期" + expectedChildbirthDate);
                tvWeek.setVisibility(View.VISIBLE);
                // Limits the shown week: above 40 shows the 40+ label, 2 to 40 shows the number,
                // and anything below 2 (including negatives) shows 2. For example, 45 shows 40+
                // and 0 shows 2.
                int week = TimeUtil.calculationPeriod(expectedChildbirthDate);
                if (week > 40) {
                    tvWeek.setText("孕40+周");
                } else if (week >= 2 && week <= 40) {
                    tvWeek.setText("孕" + week + "周");
                } else {
                    tvWeek.setText("孕2周");
                }
            }
        }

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

    @OnClick({
            R.id.title_back,
            R.id.iv_check,
            R.id.tv_agreement,
            R.id.tv_submit,
            R.id.tv_select_relation,
            R.id.ll_date,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // mSwipeBackHelper handles the screen transitions, both going back here and the
                // forward calls below.
                mSwipeBackHelper.backward();
                break;
            case R.id.tv_select_relation:
                BGAKeyboardUtil.closeKeyboard(mActivity);
                showPicker(tvSelectRelation);
                break;
            case R.id.tv_agreement:
                // Request code 101 is the one onActivityResult checks for.
                mSwipeBackHelper.forward(AgreementActivity.class, 101);
                break;
            case R.id.iv_check:
                if (isAgree) {
                    ivCheck.setImageResource(R.mipmap.icon_no_check);
                    isAgree = false;
                } else {
                    ivCheck.setImageResource(R.mipmap.icon_yes_check);
                    isAgree = true;
                }
                break;
            case R.id.ll_date:
                PregnantDialog dialog = new PregnantDialog(this);
                // An empty date from the dialog clears the due date and sets status 0; any other
                // value sets status 1 and shows the week with the same limits as setUserInfo.
                dialog.setOnCallBack(date -> {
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
                        int week = TimeUtil.calculationPeriod(expectedChildbirthDate);
                        if (week > 40) {
                            tvWeek.setText("孕40+周");
                        } else if (week >= 2 && week <= 40) {
                            tvWeek.setText("孕" + week + "周");
                        } else {
                            tvWeek.setText("孕2周");
                        }
                    }
                });
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * 弹窗
     **/
    private void showPicker(TextView view) {
        // The callback uses only the first-level index, taking both the label and its id from the
        // parallel lists at that index.
        pickerView = new OptionsPickerBuilder(mActivity, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            view.setText(items.get(options1));
            relation_id = items_id.get(options1);

        }).setCyclic(false, false, false)
                .setDecorView(
                        (ViewGroup) ((ViewGroup) getWindow().getDecorView()).findViewById(android.R.id.content)
                ).build();
        // A single list gives the picker one column.
        pickerView.setPicker(items);//添加数据源
        pickerView.show();
    }

    /**
     * Checks fields in order and stops at the first failure with a warning toast: name, ID number
     * (empty, then CheckUtil.checkIdCard), card length, doctor choice, address, due date, the
     * three contact fields, then the contact mobile.
     */
    private void submit() {
        String name = etName.getText().toString();
        String idNumber = etIdNumber.getText().toString();
        String cardNumber = etCardNumber.getText().toString();
        String address = etAddress.getText().toString();
        String relationName = etRelationName.getText().toString();
        String relationType = tvSelectRelation.getText().toString();
        String relationMobile = etRelationMobile.getText().toString();


        if (TextUtils.isEmpty(name)) {
            ToastUtil.warn("请输入真实姓名");
            return;
        }

        if (TextUtils.isEmpty(idNumber)) {
            ToastUtil.warn("请输入身份证号");
            return;
        } else {
            if (!CheckUtil.checkIdCard(idNumber)) {
                ToastUtil.warn("身份证号不正确");
                return;
            }
        }

        if (TextUtils.isEmpty(cardNumber)) {
            ToastUtil.warn("请输入卡券密码");
            return;
        } else {
            if (cardNumber.length() != 8) {
                ToastUtil.warn("卡券密码不正确");
                return;
            }
        }


        // After each new card lookup this flag is false, so the user has to pick a doctor or tick
        // no-doctor again.
        if (!isCheckDoctor) {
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

        if (TextUtils.isEmpty(relationName) || TextUtils.isEmpty(relationType) || TextUtils.isEmpty(relationMobile)) {
            ToastUtil.warn("请填写相关联系人信息");
            return;
        }

        // A hidden doctor section means the card length is not 8, the card is expired, or it has
        // no hospital, so the default hospital id is used.
        if (llDoctor.getVisibility() == View.GONE) {
            hospital_id = "1";
        }

        // The request is built only when the contact mobile passes CheckUtil.checkMobile;
        // otherwise submit ends without a toast.
        if (CheckUtil.checkMobile(relationMobile)) {
            map = new HashMap<>();
            map.put("token", UserInfoUtils.getToken(mActivity));
            map.put("realName", name);
            // The nickname is sent with the same value as the real name.
            map.put("nickname", name);
            map.put("card", idNumber);
            map.put("userId", UserInfoUtils.getUid(mActivity));
            map.put("myAddress", address);
            map.put("pregnancyStatus", pregnancyStatus + "");
            map.put("expectedChildbirthDate", expectedChildbirthDate);
            map.put("relateName", relationName);
            map.put("relatePhone", relationMobile);
            map.put("relatetion", relationType);
            map.put("isInfoSupple", "2");
            // This is "" when the no-doctor box was ticked.
            map.put("doctorID", doctor_id);
            map.put("binding_mobile", UserInfoUtils.getMobile(mActivity));
            map.put("card_id", cardNumber);
            map.put("hospitalId",hospital_id);

            //住院信息
            if (llInpatientInfo.getVisibility() == View.VISIBLE) {
                String inpatientInfoNo = etInpatientInfoNo.getText().toString().trim();
                String inpatientInfoBedNo = etInpatientInfoBedNo.getText().toString().trim();
                if (TextUtils.isEmpty(inpatientInfoNo)) {
                    ToastUtil.warn("请填写病案号");
                    return;
                } else {
                    map.put("recordnumber", inpatientInfoNo);
                }
                if (TextUtils.isEmpty(inpatientInfoBedNo)) {
                    ToastUtil.warn("请填写病床号");
                    return;
                } else {
                    map.put("bednumber", inpatientInfoBedNo);
                }
            }

            // Without agreement, the agreement screen opens instead; if the user agrees there,
            // onActivityResult calls submit again, which repeats every check.
            if (isAgree) {
                String dialogContent;
                if (withNoDoctor) {
                    dialogContent = "您确定暂不绑定医生吗？";
                } else {
                    // The doctor number is added in brackets only when it is not empty.
                    if (TextUtils.isEmpty(doctorNo)) {
                        dialogContent = "您确定绑定医生：" + doctorName + "吗？";
                    } else {
                        dialogContent = "您确定绑定医生：" + doctorName + "【" + doctorNo + "】吗？";
                    }
                }
                DialogNormal dialog = DialogUtil.buildDialogNormal(mActivity, "提示", dialogContent);
                // enableCard runs only after the user confirms, and it uses the map built above.
                dialog.setSureListener((v) -> {
                    dialog.dismiss();
                    mPresenter.enableCard(map);
                });
                dialog.show();
            } else {
                mSwipeBackHelper.forward(AgreementActivity.class, 101);
            }
        }


    }


    /**
     * Clears any previous doctor choice first, so a choice made for an earlier card is never sent.
     * There are three outcomes: valid with a hospital shows the section; valid without a hospital
     * hides it and uses "1"; expired shows a toast, hides it and uses "1".
     */
    @Override
    public void setCardInfo(CardInfoBean bean) {
        isCheckDoctor=false;
        withNoDoctor = false;
        ivCheckDoctor.setImageResource(R.mipmap.icon_no_check);
        if (bean.getIs_expired() == 0) {
            if (bean.getHospital() != null) {
                HospitalBean hospital = bean.getHospital();
                tvHosName.setText(hospital.getHospitalName());
                // Set to a new empty list first, so a card without a doctor list leaves an empty
                // list rather than the previous card's doctors.
                doctorListBeans=new ArrayList<>();
                llDoctor.setVisibility(View.VISIBLE);
                hospital_id = bean.getHospital().getHospitalId();

                isCheckDoctor = false;
                withNoDoctor = false;

                doctorName = "";
                doctorNo = "";

                String areaCode = bean.getAreacode();

                // The area code is treated as missing when it is empty or is the literal text
                // "null".
                if (!TextUtils.isEmpty(areaCode) && !areaCode.equals("null")) {
                    tvHosInpatientArea.setVisibility(View.VISIBLE);
                    llInpatientInfo.setVisibility(View.VISIBLE);
                    tvHosInpatientArea.setText(areaCode);
                } else {
                    tvHosInpatientArea.setVisibility(View.GONE);
                    llInpatientInfo.setVisibility(View.GONE);
                }

                if (bean.getDoctorList() != null) {
                    doctorListBeans = bean.getDoctorList();
                    if (doctorListBeans.size() > 0) {
                        doctorAdapter.setData(doctorListBeans);
                        // The new list starts with no row selected.
                        AppServiceUtil.changeStateForList(doctorListBeans, -1);
                        doctorAdapter.notifyDataSetChanged();
                        doctorList.setVisibility(View.VISIBLE);
                    } else {
                        doctorList.setVisibility(View.GONE);
                        ivCheckDoctor.setImageResource(R.mipmap.icon_no_check);
                    }
                } else {
                    doctorList.setVisibility(View.GONE);
                    ivCheckDoctor.setImageResource(R.mipmap.icon_no_check);
                }


            } else {
                llDoctor.setVisibility(View.GONE);
                hospital_id = "1";
            }
        } else {

            hospital_id = "1";
            ToastUtil.warn("当前卡劵已经过期");
            llDoctor.setVisibility(View.GONE);
        }
    }

    @Override
    public void enableSuccess(CardInfoBean bean) {
        // The activation result is checked for expiry again before success is reported.
        if (bean.getIs_expired() == 0) {
            ToastUtil.success("激活成功");
            // Posted as a sticky event, so a subscriber that registers later still receives the
            // refresh.
            EventBus.getDefault().postSticky(new MsgEvent("card_refresh"));
            Intent intent = new Intent(this, HomeActivity.class);
            // The extra tells HomeActivity to open with goMonitor set, and this screen closes as
            // it leaves.
            intent.putExtra("goMonitor", true);
            mSwipeBackHelper.forwardAndFinish(intent);
        } else {
            ToastUtil.warn("当前卡劵已经过期");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only for code 101 with RESULT_OK, so other results leave isAgree unchanged.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            isAgree = data.getBooleanExtra("isAgree", false);
            if (isAgree) {
                ivCheck.setImageResource(R.mipmap.icon_yes_check);
                // Agreeing restarts submit, which leads to the confirm dialog because isAgree is
                // now true.
                submit();
            } else {
                ivCheck.setImageResource(R.mipmap.icon_no_check);
                ToastUtil.warn("请先同意知情同意书");
            }
        }
    }

    @Override
    public void getBoxCardInfo(CardInfoBean bean) {

    }

    @Override
    public void enableBoxInfo(CardInfoBean bean) {

    }

    @Override
    public void getLeaseUserInfo(LeaseUserBean bean) {

    }

    @Override
    public void updateLeaseUserInfo(String bean) {

    }

    @Override
    public void updateLeaseUserInfoError(String code, String msg) {

    }

}
