/*
 * Shows a confirmation form for a patient record, prefilled from the shared MyApp.recardInfo. The
 * user edits fields through input dialogs and pickers, and the fields are validated and sent as a
 * map to RecardActiveActivity. init fills the views from the intent extras and the shared record,
 * then asks the presenter for the hospital's doctors. The answer comes back through getDoctorList,
 * which builds the doctor picker lists with a leading no-binding entry. doctorId and selectIndex
 * are shared by the prefill, that callback, the doctor picker and submit. A "colse_recard" event
 * clears the shared record and closes the screen.
 */
package com.dallafen.drmtx.ui.inner.recard_info.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.CheckUtil;
import com.dl.common.utils.DialogUtil;
import com.dl.common.utils.DisplayUtil;
import com.dl.common.utils.LogUtil;
import com.dl.common.utils.ToastUtil;
import com.dl.common.widget.dialog.DialogInput;
import com.dl.common.widget.dialog.DialogNormal;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.inner.recard_active.view.RecardActiveActivity;
import com.dallafen.drmtx.ui.inner.recard_info.bean.DoctorBean;
import com.dallafen.drmtx.ui.inner.recard_info.contract.IRecardInfoContract;
import com.dallafen.drmtx.ui.inner.recard_info.presenter.RecardInfoPresenter;
import com.dallafen.drmtx.net.response.PatientInfoResponse;
import com.dallafen.drmtx.ui.user.bean.UserBean;
import com.dallafen.drmtx.util.StringUtil;
import com.dallafen.drmtx.util.TimeUtil;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.dallafen.drmtx.widget.PregnantDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

public class RecardInfoActivity extends BaseMvpActivity<IRecardInfoContract.View, IRecardInfoContract.Presenter> implements IRecardInfoContract.View {


    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.id_card)
    TextView idCard;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.recard_no)
    TextView recardNoTv;
    @BindView(R.id.bed_no)
    TextView bedNo;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.dector)
    TextView dector;
    @BindView(R.id.status_bar_fix)
    View statusBarFix;
    @BindView(R.id.date)
    TextView dateTv;
    @BindView(R.id.relation_name)
    TextView relationName;
    @BindView(R.id.relation)
    TextView relation;
    @BindView(R.id.relation_mobile)
    TextView relationMobile;

    /**
     * Request parameters built fresh by submit and handed to the next activity as a Serializable
     * extra.
     */
    private Map<String, String> map;
    private OptionsPickerView pickerView;
    private OptionsPickerView pickerViewForDoctor;
    /**
     * Relationship choices for the relation picker; the picker's first index maps straight into
     * this list.
     */
    private ArrayList<String> items = new ArrayList<>();
    /**
     * Read from the intent in initData and static, so every instance of this activity shares them;
     * submit sends them as medicalNo and hospitalId.
     */
    private static String recardNo;
    private static String hospitalId;
    private String token;
    private String userId;
    /**
     * Id of the chosen responsible doctor: "-1" marks the no-binding choice and an empty string
     * means nothing chosen yet.
     */
    private String doctorId;
    /**
     * Kept parallel to doctorList, so label i describes doctorList.get(i); after getDoctorList,
     * index 0 of both is the no-binding entry.
     */
    private ArrayList<String> doctorItems = new ArrayList<>();
    private List<DoctorBean> doctorList = new ArrayList<>();
    /**
     * Position in doctorList of the chosen doctor; it preselects the doctor picker and names the
     * doctor in submit's confirmation text.
     */
    private int selectIndex = 0;
    @BindView(R.id.week)
    TextView week;

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initData();
    }

    private void initData() {
        // Missing extras leave these null; submit sends a null recardNo as an empty string.
        recardNo = getIntent().getStringExtra("recard_no");
        hospitalId = getIntent().getStringExtra("hospital_id");
        LogUtil.d("recardno=" + recardNo);

        token = UserInfoUtils.getToken(mActivity);
        userId = UserInfoUtils.getUid(mActivity);

        // Without a shared record the fields keep their layout text, and only the relation choices
        // and the doctor request are set up.
        if (MyApp.recardInfo != null) {
            PatientInfoResponse bean = MyApp.recardInfo;
            name.setText(bean.getPatientName());
            String idNumber = bean.getIdNumber();
            // An id number that is empty or the literal text "null" or "(null)" counts as missing
            // and shows the placeholder prompt, which submit rejects. If the formatted text
            // contains "**", submit later sends the stored number instead.
            if (!TextUtils.isEmpty(idNumber) && !"null".equals(idNumber) && !"(null)".equals(idNumber)) {
                idCard.setText(StringUtil.getIDCardFormat(idNumber));
            } else {
                idCard.setText("请输入身份证号");
            }
            area.setText(bean.getWardName());
            recardNoTv.setText(bean.getCaseCode());
            bedNo.setText(bean.getBedNo());
            String addressText = bean.getAddress();
            if (!TextUtils.isEmpty(addressText) && !"null".equals(addressText) && !"(null)".equals(addressText)) {
                address.setText(bean.getAddress());
            } else {
                address.setText("请输入地址");
            }
            // An existing responsible doctor is shown as its name followed by its number in
            // brackets, and its id is prefilled; getDoctorList overwrites both once the doctor
            // list arrives.
            if (TextUtils.isEmpty(bean.getResponseDoctor())) {
                dector.setText("请选择责任医生");
            } else {
                dector.setText(bean.getResponseDoctorName() + "【" + bean.getResponseDoctorNo() + "】");
                doctorId = bean.getResponseDoctor();
            }
            dateTv.setText("请选择预产期");
            if (TextUtils.isEmpty(MyApp.recardInfo.getRelateName())) {
                relationName.setText("请输入您的联系人姓名");
            } else {
                relationName.setText(MyApp.recardInfo.getRelateName());
            }
            if (TextUtils.isEmpty(MyApp.recardInfo.getRelatePhone())) {
                relationMobile.setText("请输入您的联系人电话");
            } else {
                relationMobile.setText(MyApp.recardInfo.getRelatePhone());
            }
            if (TextUtils.isEmpty(MyApp.recardInfo.getRelatetion())) {
                relation.setText("请选择您与联系人关系");
            } else {
                relation.setText(MyApp.recardInfo.getRelatetion());
            }
            // The expected birth date drives both the date label and the pregnancy-week label
            // below it.
            String doctorTime = MyApp.recardInfo.getExpectedBirth();
            LogUtil.d("预产期:" + doctorTime);
            if (TextUtils.isEmpty(doctorTime)) {
                week.setVisibility(View.GONE);
                dateTv.setText("请选择预产期");
            } else {
                // A value carrying a midnight time keeps only its date part, so the label shows
                // just the date.
                if (doctorTime.contains("00:00:00")) {
                    doctorTime = doctorTime.replace("00:00:00", "").trim();
                }
                week.setVisibility(View.VISIBLE);
                dateTv.setText("预产期" + doctorTime);
                week.setVisibility(View.VISIBLE);
                // The week count from TimeUtil.calculationPeriod is clamped for display: 45 shows
                // the 40+ label, 12 shows as 12, and 0 shows as 2 weeks.
                int mTime = TimeUtil.calculationPeriod(doctorTime);
                if (mTime > 40) {
                    week.setText("孕40+周");
                } else if (mTime >= 2 && mTime <= 40) {
                    week.setText("孕" + TimeUtil.calculationPeriod(doctorTime) + "周");
                } else {
                    week.setText("孕2周");//计算结果小于2周时按2周显示
                }
            }
        }

        // Clearing first keeps exactly six choices even if initData runs again.
        items.clear();
        items.add("夫妻");
        items.add("父女");
        items.add("母女");
        items.add("家人");
        items.add("亲戚");
        items.add("朋友");

        // Asynchronous request; the result arrives in getDoctorList, which the doctor picker and
        // submit's doctor naming depend on.
        mPresenter.getDoctorList(hospitalId, token, userId);
    }

    private void initView() {
        titleName.setText("确认信息");
        // Sizes the spacer view to the status bar height so the title sits below it.
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));
    }

    @Override
    public IRecardInfoContract.Presenter createPresenter() {
        return new RecardInfoPresenter();
    }

    @Override
    public IRecardInfoContract.View createView() {
        return this;
    }


    /**
     * Each input dialog opens with the field's current text, or empty when the field still shows
     * its placeholder prompt, and accepts only non-empty content.
     */
    @OnClick({R.id.title_back, R.id.ll_date, R.id.ll_address, R.id.ll_dector, R.id.rl_relation, R.id.tv_submit, R.id.ll_idcard, R.id.rl_relation_mobile, R.id.rl_relation_name, R.id.tv_relation_mobile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();

                break;

            case R.id.ll_dector:
                showDoctorPicker(dector);
                break;
            case R.id.rl_relation:
                showPicker(relation);
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.ll_idcard:
                // A formatted number containing '*' is not offered for editing, so the user types
                // a full number from scratch.
                String idCardText = idCard.getText().toString();
                if ("请输入身份证号".equals(idCardText)) {
                    idCardText = "";
                } else {
                    if (idCardText.contains("*")) {
                        idCardText = "";
                    }
                }
                DialogInput idCardDia = DialogUtil.buildInputDialog(mActivity, "身份证号", idCardText, DialogInput.TYPE_ID_CARD);
                // The dialog stays open on empty input; only non-empty content is written back and
                // closes it.
                idCardDia.setSureListener(v -> {
                    if (!TextUtils.isEmpty(idCardDia.getContent())) {
                        idCardDia.dismiss();
                        idCard.setText(idCardDia.getContent());
                    } else {
                        ToastUtil.warn("身份证号不能为空");
                    }
                });
                idCardDia.show();
                break;

            case R.id.ll_address:
                String addText = address.getText().toString();
                if ("请输入地址".equals(addText)) {
                    addText = "";
                }
                DialogInput addressDia = DialogUtil.buildInputDialog(mActivity, "地址", addText, 2);
                addressDia.setSureListener(v -> {
                    if (!TextUtils.isEmpty(addressDia.getContent())) {
                        addressDia.dismiss();
                        address.setText(addressDia.getContent());
                    } else {
                        ToastUtil.warn("地址不能为空");
                    }
                });
                addressDia.show();
                break;
            case R.id.ll_date:
                // An empty date resets the label to its prompt and hides the week view; otherwise
                // the week is clamped the same way as in initData.
                new PregnantDialog(this).setOnCallBack(date -> {
                    if (TextUtils.isEmpty(date)) {
                        week.setVisibility(View.GONE);
                        dateTv.setText("请选择预产期");
                    } else {
                        week.setVisibility(View.VISIBLE);
                        dateTv.setText("预产期" + date);
                        week.setVisibility(View.VISIBLE);
                        int mTime = TimeUtil.calculationPeriod(date);
                        if (mTime > 40) {
                            week.setText("孕40+周");
                        } else if (mTime >= 2 && mTime <= 40) {
                            week.setText("孕" + mTime + "周");
                        } else {
                            week.setText("孕2周");//计算结果小于2周时按2周显示
                        }
                    }
                });
                break;
            // Both views open the same phone dialog.
            case R.id.tv_relation_mobile:
            case R.id.rl_relation_mobile:
                String telText = relationMobile.getText().toString();
                if ("请输入您的联系人电话".equals(telText)) {
                    telText = "";
                }
                DialogInput telDia = DialogUtil.buildInputDialog(mActivity, "联系人电话", telText, DialogInput.TYPE_PHONE);
                telDia.setSureListener(v -> {
                    if (!TextUtils.isEmpty(telDia.getContent())) {
                        telDia.dismiss();
                        relationMobile.setText(telDia.getContent());
                    } else {
                        ToastUtil.warn("联系人电话不能为空");
                    }
                });
                telDia.show();
                break;
            case R.id.rl_relation_name:
                String relationName1 = this.relationName.getText().toString();
                if ("请输入您的联系人姓名".equals(relationName1)) {
                    relationName1 = "";
                }
                // The name dialog follows the same pattern: the prompt text becomes an empty
                // starting value, and empty input is refused with a warning.
                DialogInput nameDia = DialogUtil.buildInputDialog(mActivity, "联系人姓名", relationName1, 8);
                nameDia.setSureListener(v -> {
                    if (!TextUtils.isEmpty(nameDia.getContent())) {
                        nameDia.dismiss();
                        relationName.setText(nameDia.getContent());
                    } else {
                        ToastUtil.warn("联系人姓名不能为空");
                    }
                });
                nameDia.show();


        }
    }

    /**
     * Validates the fields in a fixed order and stops at the first failure with an error toast. It
     * then builds the request map and asks for confirmation before moving on.
     */
    private void submit() {

        String bedNumber = bedNo.getText().toString();


        String mIdCard = idCard.getText().toString();
        //身份证
        if ("请输入身份证号".equals(mIdCard) || "".equals(mIdCard)) {
            ToastUtil.error("请输入身份证号");
            return;
        } else {
            // Text containing '*' is the stored number, so it skips checkIdCard; the real number
            // is put back further down.
            if (mIdCard.contains("*")) {

            } else {
                if (!CheckUtil.checkIdCard(mIdCard)) {
                    ToastUtil.error("请输入正确的身份证号");
                    return;
                }
            }
        }
        //责任医生

        String doctorId = dector.getText().toString();
        if ("请选择责任医生".equals(doctorId) || "".equals(doctorId)) {
            ToastUtil.error("请选择责任医生");
            return;
        }
        if ("暂不绑定".equals(doctorId)) {
            this.doctorId = "-1";
        }
        //地址
        String mAddress = address.getText().toString();
        if ("请输入地址".equals(mAddress) || "".equals(mAddress)) {
            ToastUtil.error("请输入地址");
            return;
        }
        //预产期
        String mDate = dateTv.getText().toString();
        // The date is checked only against its prompt, since the label is otherwise always "预产期"
        // plus a date.
        if ("请选择预产期".equals(mDate)) {
            ToastUtil.error("请选择预产期");
            return;
        }
        String realName = relationName.getText().toString();
        if ("请输入您的联系人姓名".equals(realName) || "".equals(realName)) {
            ToastUtil.error("请输入您的联系人姓名");
            return;
        }
        String mRelation = relation.getText().toString();
        if ("请选择您与联系人关系".equals(mRelation) || "".equals(mRelation)) {
            ToastUtil.error("请选择您与联系人关系");
            return;
        }
        //手机号

        String mPhone = relationMobile.getText().toString();
        if ("请输入您的联系人电话".equals(mPhone) || "".equals(mPhone)) {
            ToastUtil.error("请输入您的联系人电话");
            return;
        } else {


            // A number that fails CheckUtil.checkMobile is refused even though it is non-empty.
            if (!CheckUtil.checkMobile(mPhone)) {
                ToastUtil.error("请输入正确的电话");
                return;
            }
        }


        // A new map on each submit, so values from an earlier cancelled confirmation do not carry
        // over.
        map = new HashMap<>();

        map.put("token", UserInfoUtils.getToken(mActivity));
        map.put("userId", UserInfoUtils.getUid(mActivity));
        map.put("hospitalId", hospitalId);
        map.put("medicalNo", recardNo == null ? "" : recardNo);
        map.put("relateName", realName);
        map.put("relatePhone", mPhone);
        map.put("relatetion", mRelation);

        map.put("realName", name.getText().toString());
        map.put("bedNumber", bedNumber);

        map.put("responseDoctor", this.doctorId);
        map.put("address", mAddress);
        // Removes the label prefix so only the date itself is sent.
        mDate = mDate.replace("预产期", "");
        map.put("expectedBirth", mDate);
        // A masked id is replaced by the full number from the shared record, or by an empty string
        // when there is no record.
        if (mIdCard.contains("**")) {
            if (MyApp.recardInfo != null)
                mIdCard = MyApp.recardInfo.getIdNumber();
            else
                mIdCard = "";
        }
        map.put("idCard", mIdCard);
        //病区
        map.put("medicalArea", area.getText().toString());
        //手机号
        if (MyApp.recardInfo == null) {
            map.put("mobile", UserInfoUtils.getMobile(mActivity));
        } else {
            if(TextUtils.isEmpty(MyApp.recardInfo.getMphone())){
                map.put("mobile", UserInfoUtils.getMobile(mActivity));
            }else{
                map.put("mobile", MyApp.recardInfo.getMphone());
            }

        }


        String mShow = "";
        // An empty or "-1" doctor id asks about skipping the binding. Otherwise the doctor at
        // selectIndex is named, with its number in brackets unless that number is empty or "null".
        // If selectIndex is out of range, the message stays empty.
        if (TextUtils.isEmpty(this.doctorId) || this.doctorId.equals("-1")) {
            mShow = "您确定暂不绑定医生吗？";
        } else if (doctorList != null && selectIndex < doctorList.size()) {
            String realnameDoctor = doctorList.get(selectIndex).getRealName();
            String doctorNo = doctorList.get(selectIndex).getDoctorNo();
            if (TextUtils.isEmpty(doctorNo) || doctorNo.equals("null")) {
                mShow = "您确定绑定医生：" + realnameDoctor + "吗？";
            } else {
                mShow = "您确定绑定医生：" + realnameDoctor + "【" + doctorNo + "】吗？";
            }
        }


        //确认后进入下一步
        DialogNormal dialog = DialogUtil.buildDialogNormal(mActivity, "提示", mShow);

        // Confirming sets MyApp.updateUserInfo and forwards the map with isFirst set to 0;
        // cancelling leaves the form as it is.
        dialog.setSureListener(v -> {
            dialog.dismiss();
            MyApp.updateUserInfo = true;
            Intent intent = new Intent(mActivity, RecardActiveActivity.class);
            intent.putExtra("map", (Serializable) map);
            intent.putExtra("isFirst", 0);
            mSwipeBackHelper.forward(intent);
        });

        dialog.show();
    }

    @Override
    public void saveRecardInfo() {
    }

    /**
     * Walks the doctors once, remembering the name, id and index of the one whose id matches the
     * record's responsible doctor, and builds a label for each doctor. It then inserts the
     * no-binding entry at index 0 of both lists and sets the doctor label and doctorId from the
     * record.
     */
    @Override
    public void getDoctorList(List<DoctorBean> data) {
        LogUtil.d("所有医生的数量:" + (data == null ? 0 : data.size()));
        //选择医生弹出框中的数据项
        String doctorName = "";
        String doctorId = "";
        String responseDoctor = MyApp.recardInfo == null ? null : MyApp.recardInfo.getResponseDoctor();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // With no responsible doctor on record, the name and id stay empty throughout the
                // loop.
                if (TextUtils.isEmpty(responseDoctor)) {
                    //这是没有绑定的情况下
                    doctorId = "";
                    doctorName = "";
                } else {
                    if (responseDoctor.equals(data.get(i).getDoctorId())) {
                        //已绑定该医生的情况
                        doctorName = data.get(i).getRealName();
                        doctorId = data.get(i).getDoctorId();
                        selectIndex = i;
                    }
                }
                // The doctor number is shown in brackets only when it is non-null and non-empty.
                if (data.get(i).getDoctorNo() == null || "".equals(data.get(i).getDoctorNo())) {
                    doctorItems.add(data.get(i).getRealName());
                } else {
                    doctorItems.add(data.get(i).getRealName() + "【" + data.get(i).getDoctorNo() + "】");
                }
                doctorList.add(data.get(i));

            }
        }
        doctorItems.add(0, "暂不绑定");
        // The no-binding entry carries only a name, and the doctor picker turns a null id into
        // "-1".
        DoctorBean bean = new DoctorBean();
        bean.setRealName("暂不绑定");
        doctorList.add(0, bean);

        if (TextUtils.isEmpty(responseDoctor)) {
            dector.setText("请选择责任医生");
            this.doctorId = "";
        } else {
            // A stored "-1" means no binding was chosen earlier, so the no-binding label is shown.
            if ("-1".equals(responseDoctor)) {
                dector.setText("暂不绑定");
                this.doctorId = "-1";
            } else {
                // The shared record is non-null here because responseDoctor came from it.
                dector.setText(doctorName + "【" + MyApp.recardInfo.getResponseDoctorNo() + "】");
                this.doctorId = doctorId;
                // Moves past the no-binding entry inserted at index 0: a match at data index 2
                // becomes position 3 in doctorItems and doctorList.
                selectIndex++;
            }

        }


    }

    /**
     * Fills the form straight from a UserBean with no placeholder handling; null data changes
     * nothing.
     */
    @Override
    public void getRecardInfo(UserBean data) {
        if (data != null) {
            name.setText(data.getRealName());
            idCard.setText(data.getCard());
            area.setText(data.getAreacode());
            recardNoTv.setText(data.getRecordnumber());
            bedNo.setText(data.getBednumber());
            address.setText(data.getMyAddress());
            dateTv.setText(data.getExpectedChildbirthDate());
        }
    }

    /**
     * Builds a fresh non-cyclic picker on each call, attached to the content view, and writes the
     * chosen relationship into the given TextView.
     */
    private void showPicker(TextView show) {
        pickerView = new OptionsPickerBuilder(mActivity, (options1, option2, option3, v) -> {
            //返回的分别是三个级别的选中位置
            String opt1 = items.get(options1);

            show.setText(opt1);
        }).setCyclic(false, false, false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pickerView.setPicker(items);
        pickerView.show();
    }

    /**
     * Builds the doctor picker over doctorItems with selectIndex preselected. A choice updates the
     * label, doctorId and selectIndex together; the no-binding entry's null id becomes "-1".
     */
    private void showDoctorPicker(TextView show) {
        pickerViewForDoctor = new OptionsPickerBuilder(mActivity, (options1, option2, option3, v) -> {
            //返回的分别是三个级别的选中位置
            String opt1 = doctorItems.get(options1);
            show.setText(opt1);
            doctorId = doctorList.get(options1).getDoctorId();
            selectIndex = options1;
            if (doctorId == null) {
                doctorId = "-1";
            }
            LogUtil.d("用户选择的绑定医生的" + doctorItems.get(options1) + "," + doctorId);
        }).setCyclic(false, false, false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pickerViewForDoctor.setPicker(doctorItems);
        pickerViewForDoctor.setSelectOptions(selectIndex);
        pickerViewForDoctor.show();
    }


    /**
     * Calls the base handler first. On "colse_recard" it drops the shared record and closes the
     * screen. The sticky event is removed in every case, so it is not delivered again to later
     * subscribers.
     */
    @Override
    public void onEvent(MsgEvent event) {
        super.onEvent(event);
        if (event.getRequest().equals("colse_recard")) {
            // The binding is saved, so the record of the lookup is no longer needed.
            MyApp.recardInfo = null;
            finish();
        }
        EventBus.getDefault().removeStickyEvent(event);

    }

    @Override
    public int getContentViewId() {
        // Layout that supplies the bound views and click targets above.
        return R.layout.activity_recode_info;
    }
}
