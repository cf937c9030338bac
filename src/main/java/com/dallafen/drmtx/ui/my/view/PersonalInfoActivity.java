/*
 * Shows and edits the user's personal profile. init asks the presenter for patientInfo, and
 * patientInfo(UserResponse) fills the rows. The title bar's right button checks the edited fields
 * and sends them through updateContacts. Avatar changes go from PictureSelector to
 * onActivityResult, which uploads the cropped file; base64upload then keeps the returned value for
 * the next save. The birthday and last-period rows share one DatePicker flow chosen by timeType.
 * Their year/month/day fields are seeded by parsing server dates or by onDatePicked, so the picker
 * reopens on the last value.
 */
package com.dallafen.drmtx.ui.my.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.ActivityStackManager;
import com.dl.common.utils.DisplayUtil;
import com.dl.common.utils.ToastUtil;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.XXPermissions;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.param.ContactsParam;
import com.dallafen.drmtx.net.response.DialogBean;
import com.dallafen.drmtx.net.response.UserResponse;
import com.dallafen.drmtx.picker.common.DialogColor;
import com.dallafen.drmtx.picker.common.DialogConfig;
import com.dallafen.drmtx.picker.wheel.picke.DatePicker;
import com.dallafen.drmtx.picker.wheel.picke.contract.OnDatePickedListener;
import com.dallafen.drmtx.picker.wheel.picke.entity.DateEntity;
import com.dallafen.drmtx.picker.wheel.picke.impl.UnitDateFormatter;
import com.dallafen.drmtx.picker.wheel.picke.widget.DateWheelLayout;
import com.dallafen.drmtx.ui.home.dialog.DialogXXPermissions;
import com.dallafen.drmtx.ui.my.contract.IPersonalInfoContract;
import com.dallafen.drmtx.ui.my.dialog.DialogList;
import com.dallafen.drmtx.ui.my.presenter.PersonalInfoPresenter;
import com.dallafen.drmtx.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own MVP view, title-bar listener and date-picked listener, so every callback
 * lands back here and updates the rows and fields below.
 */
public class PersonalInfoActivity extends BaseMvpActivity<IPersonalInfoContract.View, IPersonalInfoContract.Presenter> implements IPersonalInfoContract.View, OnTitleBarListener , OnDatePickedListener {
    /**
     * Checked with XXPermissions.isGranted before the gallery opens; if not all are granted, an
     * explanation dialog is shown instead of the gallery.
     */
    public static final String[] CALENDAR = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"
    };


    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.image)
    SuperTextView image;
    /**
     * Avatar image inside the image row, taken in init; Glide loads both the server avatar and the
     * local crop preview into it.
     */
    private ImageView rightIconIV;
    @BindView(R.id.tvDueTime)
    SuperTextView tvDueTime;
    @BindView(R.id.tvHouseHospitalIdText)
    SuperTextView tvHouseHospitalIdText;
    @BindView(R.id.tvHouseHospitalAreaIdText)
    SuperTextView tvHouseHospitalAreaIdText;
    @BindView(R.id.tvBelongHospitalIdText)
    SuperTextView tvBelongHospitalIdText;
    @BindView(R.id.tvHospitalAreaIdText)
    SuperTextView tvHospitalAreaIdText;
    @BindView(R.id.tvMedicalRecordNumber)
    SuperTextView tvMedicalRecordNumber;
    @BindView(R.id.tvInpatientWard)
    SuperTextView tvInpatientWard;
    @BindView(R.id.tvBedNum)
    SuperTextView tvBedNum;
    @BindView(R.id.etContactsRelation)
    SuperTextView etContactsRelation;
    @BindView(R.id.tvMenstruation)
    SuperTextView tvMenstruation;
    @BindView(R.id.tvBirthday)
    SuperTextView tvBirthday;
    @BindView(R.id.tvName)
    SuperTextView tvName;


    /**
     * Relation id; -1 means none chosen and makes onRightClick refuse to save, and 1 to 4 match
     * the DialogBean ids built in init.
     */
    private int contactsRelation = -1;


    private String contacts = "";
    private String contactsMobile = "";
    /**
     * Starts as the server's avatar value and is replaced by whatever base64upload returns, then
     * sent with the next save.
     */
    private String avatar = "";

    private List<DialogBean> list;
    private DialogList dialogList;
    @BindView(R.id.etContactsMobile)
    SuperTextView etContactsMobile;
    @BindView(R.id.etContacts)
    SuperTextView etContacts;
    // 声明 EditText 成员变量
    private AppCompatEditText editText;
    private AppCompatEditText editText1;
    private AppCompatEditText editText2;

    @Override
    public void init(Bundle savedInstanceState) {
        titlebar.setOnTitleBarListener(this);
        rightIconIV = image.getRightIconIV();

        // The response comes back asynchronously in patientInfo(UserResponse), which fills every
        // row.
        mPresenter.patientInfo();


        // The ids 1 to 4 must stay in line with the string cases in patientInfo's switch, or a
        // loaded relation would show a different label than the dialog.
        list = new ArrayList<>();
        list.add(new DialogBean("夫妻", 1));
        list.add(new DialogBean("父母", 2));
        list.add(new DialogBean("亲戚", 3));
        list.add(new DialogBean("朋友", 4));

        // Built once and reused; etContactsRelation only refreshes its data and selection before
        // each show.
        dialogList = new DialogList();
        dialogList.BottomDialog(this, "选择紧急联系人关系");


    }

    @Override
    public IPersonalInfoContract.Presenter createPresenter() {
        return new PersonalInfoPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    /**
     * Saves the profile: both contact fields and a relation must be set, then the name plus
     * birthday, last-period and due-time rows, else one shared toast is shown.
     */
    @Override
    public void onRightClick(View v) {
        // Tapping save before patientInfo has filled the rows lands here.
        if (editText == null || editText1 == null || editText2 == null) {
            ToastUtil.error("请完善信息");
            return;
        }
        contacts = editText.getText().toString();
        contactsMobile = editText1.getText().toString();
        String name = editText2.getText().toString();
        // A row still showing the placeholder 请选择 counts as not chosen, the same as an empty edit
        // text.
        if (editText.getText().toString().isEmpty() || editText1.getText().toString().isEmpty() || contactsRelation == -1) {
            ToastUtil.error("请完善信息");
        } else if (name.isEmpty() || tvBirthday.getRightString().equals("请选择") || tvMenstruation.getRightString().equals("请选择" )  || tvDueTime.getRightString().equals("请选择" )) {
            ToastUtil.error("请完善信息");
        } else {
            // dueDate carries the last-period text from tvMenstruation, and birthday the
            // yyyy-MM-dd text of tvBirthday.
            ContactsParam contactsParam = new ContactsParam();
            contactsParam.contacts = contacts;
            contactsParam.contactsMobile = contactsMobile;
            contactsParam.contactsRelation = contactsRelation;
            contactsParam.dueDate = tvMenstruation.getRightString();
            contactsParam.birthday = tvBirthday.getRightString();
            contactsParam.name = name;
            // avatar is null only when the server sent none and no upload has replaced it; then
            // the param keeps its own default.
            if (avatar != null) {
                contactsParam.avatar = avatar;
            }

            // The outcome arrives in updateContacts(Boolean).
            mPresenter.updateContacts(contactsParam);
        }
    }

    /**
     * A null profile is treated as an expired login and handed to onTokenFail.
     */
    @Override
    public void patientInfo(UserResponse result) {
        if (result == null) {
            onTokenFail();
            return;

        }
        avatar = result.avatar;

        // The editable parts live inside the SuperTextView rows and are fetched here, after the
        // layout exists.
        editText = etContacts.getEditText();
        editText1 = etContactsMobile.getEditText();
        editText2 = tvName.getEditText();

// 获取布局参数
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) editText.getLayoutParams();
        // The casts need the edit texts' parents to hand out MarginLayoutParams; each gets a 150dp
        // left and 6dp right margin.
        ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) editText1.getLayoutParams();
        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) editText2.getLayoutParams();

// 修改外边距
        layoutParams.setMargins(
                DisplayUtil.dp2px(this, 150),  // 左边距（像素值）
                0,                                 // 上边距
                DisplayUtil.dp2px(this, 6),  // 右边距
                0                                    // 下边距
        );
        layoutParams1.setMargins(
                DisplayUtil.dp2px(this, 150),  // 左边距（像素值）
                0,                                 // 上边距
                DisplayUtil.dp2px(this, 6),  // 右边距
                0                                    // 下边距
        );
        layoutParams2.setMargins(
                DisplayUtil.dp2px(this, 150),  // 左边距（像素值）
                0,                                 // 上边距
                DisplayUtil.dp2px(this, 6),  // 右边距
                0                                    // 下边距
        );


        // Falls back to the default avatar drawable when the load fails.
        Glide.with(this).load(avatar).error(R.mipmap.wode_touxiang).into(rightIconIV);
        // An empty date shows the placeholder, which onRightClick rejects until a date is picked.
        if (TextUtils.isEmpty(result.dueDate)) {
            tvMenstruation.setRightString("请选择");
        } else {
            // Besides formatting the row, this seeds year2, month2 and day2 so the picker opens on
            // the stored date.
            parseAndExtract2(result.dueDate, tvMenstruation);
        }
        if (TextUtils.isEmpty(result.birthday)) {
            tvBirthday.setRightString("请选择");
        } else {
            parseAndExtract1(result.birthday, tvBirthday);
        }
        tvDueTime.setRightString(result.dueTime);
        tvHouseHospitalIdText.setRightString(result.houseHospitalIdText);

        tvHouseHospitalAreaIdText.setRightString(result.houseHospitalAreaIdText);

        tvBelongHospitalIdText.setRightString(result.belongHospitalIdText);

        tvHospitalAreaIdText.setRightString(result.hospitalAreaIdText);
        tvMedicalRecordNumber.setRightString(result.medicalRecordNumber);

        tvInpatientWard.setRightString(result.inpatientWard);

        tvBedNum.setRightString(result.bedNum);
        editText.setText(result.contacts);
        editText1.setText(result.contactsMobile);
        editText2.setText(result.name);

        // Only "1" to "4" are mapped; any other value leaves contactsRelation at -1 and the
        // relation row unchanged.
        if (result.contactsRelation != null) {
            switch (result.contactsRelation) {
                case "1":
                    contactsRelation = 1;
                    etContactsRelation.setRightString("夫妻");

                    break;
                case "2":
                    contactsRelation = 2;
                    etContactsRelation.setRightString("父母");

                    break;
                case "3":
                    contactsRelation = 3;
                    etContactsRelation.setRightString("亲戚");

                    break;
                case "4":
                    contactsRelation = 4;
                    etContactsRelation.setRightString("朋友");

                    break;
            }

        }
    }

    /**
     * On true, toasts, posts a sticky event and closes; on false, only an error toast is shown.
     */
    @Override
    public void updateContacts(Boolean result) {
        if (!result) {
            ToastUtil.error("失败");
            return;
        }
        ToastUtil.success("修改成功");
        // Sticky, so a subscriber that registers later still receives it.
        EventBus.getDefault().postSticky(new MsgEvent("event_login_success", "event_login_success", ""));
        finish();

    }

    /**
     * Only stores the uploaded avatar's returned string; nothing reaches the profile until the
     * user taps save.
     */
    @Override
    public void base64upload(String result) {
        avatar = result;
    }



    /**
     * With storage and camera granted, the gallery opens directly; otherwise the explanation
     * dialog opens it when the user agrees.
     */
    @OnClick({R.id.image})
    public void onClick() {
        if (XXPermissions.isGranted(PersonalInfoActivity.this, CALENDAR)) {
            // Single image, square crop with a circular dim layer; request code 188 is matched in
            // onActivityResult.
            PictureSelector.create(PersonalInfoActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .enableCrop(true)
                    .withAspectRatio(1, 1)
                    .circleDimmedLayer(true)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .forResult(188);

        } else {

            //xxpermission框架
            DialogXXPermissions dialogXXPermissions = new DialogXXPermissions();
            dialogXXPermissions.BottomDialog(PersonalInfoActivity.this, "相机使用权限说明：便于您使用该功能扫描二维码快速识别激活卡券、更换头像等功能，请您先授权否则无法使用该功能\n存储使用权限说明：为了保存您的文件并在需要时访问它们，我们需要访问您的存储权限。请允许我们这么做吗？");
            // Agreeing opens the same gallery with the same settings and request code; refusing
            // does nothing.
            dialogXXPermissions.setOnDialogClickListener(new DialogXXPermissions.OnDialogClickListener() {
                @Override
                public void onAgreeListener() {


                    //相册
                    PictureSelector.create(PersonalInfoActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .enableCrop(true)
                            .withAspectRatio(1, 1)
                            .circleDimmedLayer(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .forResult(188);

                }

                @Override
                public void onRefuseListener() {

                }
            });
        }
    }

    /**
     * Uploads the cropped image and previews it at once, without waiting for base64upload to
     * return.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the avatar untouched.
        if (resultCode == RESULT_OK) {

            // Codes 188 and 909 are handled the same way.
            switch (requestCode) {
                //头像返回
                case 188:
                    //对外返回 选择好的图片集合
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    // Takes the first selected item and its cropped file path, since the gallery
                    // returns a list.
                    File file = new File(result.get(0).getCutPath());
                    // Sent as a multipart form part named "file" with type image/jpg.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    mPresenter.base64upload(body);

                    // The local crop is shown right away, while avatar only changes when the
                    // upload answers.
                    Glide.with(this).load(result.get(0).getCutPath()).into(rightIconIV);
                    break;
                case 909:
                    List<LocalMedia> result1 = PictureSelector.obtainMultipleResult(data);
                    File file1 = new File(result1.get(0).getCutPath());
                    RequestBody requestBody1 = RequestBody.create(MediaType.parse("image/jpg"), file1);
                    MultipartBody.Part body1 = MultipartBody.Part.createFormData("file", file1.getName(), requestBody1);
                    mPresenter.base64upload(body1);

                    Glide.with(this).load(result1.get(0).getCutPath()).into(rightIconIV);
                    break;
            }
        }
    }

    /**
     * Opens the relation dialog with the current id preselected; the choice comes back through
     * onEvent.
     */
    @OnClick({R.id.etContactsRelation})
    public void etContactsRelation() {
        dialogList.setNewData(list);
        dialogList.setData(contactsRelation);
        dialogList.show();
    }

    /**
     * Handles the relation dialog's selection event and copies the chosen bean's name and id.
     */
    @Override
    public void onEvent(MsgEvent msg) {
        super.onEvent(msg);
        switch (msg.getRequest()) {
            case "event_dialog_list_select": {
                DialogBean data = (DialogBean) msg.getData();
                etContactsRelation.setRightString(data.name);
                contactsRelation = data.id;
                break;
            }

        }
        // Every event reaching this method is removed from the sticky store after handling, so it
        // is not delivered again.
        EventBus.getDefault().removeStickyEvent(msg);
    }


    /**
     * 1 means birthday, 2 means last period; each click handler sets it before showDateDialog, and
     * onDatePicked reads it to pick which row and fields to write.
     */
    private int timeType = 1;

    @OnClick({R.id.tvMenstruation})
    public void tvMenstruation() {
        timeType = 2;
        showDateDialog("末次月经");

    }

    @OnClick({R.id.tvBirthday})
    public void tvBirthday() {
        timeType = 1;
        showDateDialog("出生日期");
    }


    //选择时间
    private void showDateDialog(String title) {
        // The color and style go into the global DialogConfig, so they apply to every picker
        // dialog built after this.
        DialogColor color = new DialogColor();
        color.okEllipseColor(Color.parseColor("#7E82ED"));
        // 将颜色主题设置在全局配置中，这样就会应用到所有Dialog上
        DialogConfig.setDialogColor(color);

        DialogConfig.setDialogStyle(2);
        // The picker is attached to the activity on top of ActivityStackManager's stack.
        DatePicker picker = new DatePicker(ActivityStackManager.getInstance().top());
        picker.getTopLineView().setVisibility(View.GONE);
        View bodyView = picker.getBodyView();
        // The 20dp value sets both the body's side padding and the curtain radius below.
        int margin = DisplayUtil.dp2px(MyApp.getmContext(), 20);
        bodyView.setPadding(margin, 0, margin, 0);
        picker.setTitle(title);

        DateWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setDateMode(0);
        wheelLayout.setDateFormatter(new UnitDateFormatter());


        // This wide range serves birthdays; for last-period picks the second setRange replaces it
        // with yearOnFuture(-1) to yearOnFuture(0).
        wheelLayout.setRange(DateEntity.yearOnFuture(-100), DateEntity.yearOnFuture(30));
        if (timeType == 1) {
            // year1 is still 0 only when no birthday was loaded or picked, so today is the
            // starting value.
            if (year1 == 0) {

                wheelLayout.setDefaultValue(DateEntity.today());
            } else {
                wheelLayout.setDefaultValue(DateEntity.target(year1, month1, day1));

            }
        } else {
            wheelLayout.setRange(DateEntity.yearOnFuture(-1), DateEntity.yearOnFuture(0));
            if (year2 == 0) {
                wheelLayout.setDefaultValue(DateEntity.today());
            } else {
                wheelLayout.setDefaultValue(DateEntity.target(year2, month2, day2));

            }

        }
        wheelLayout.setCurtainEnabled(true);
        wheelLayout.setCurtainColor(0xFFF7F7F7);


        wheelLayout.setCurtainCorner();
        wheelLayout.setCurtainRadius(margin);


        wheelLayout.setIndicatorEnabled(false);
        wheelLayout.setIndicatorColor(0xFFF8F8F8);
        wheelLayout.setIndicatorSize(2 * MyApp.getmContext().getResources().getDisplayMetrics().density);

        wheelLayout.setTextColor(0xCC1E1E1E);
        wheelLayout.setTextSize(14 * MyApp.getmContext().getResources().getDisplayMetrics().scaledDensity);
        wheelLayout.setSelectedTextColor(0xFF000000);
        picker.setOnDatePickedListener(this);

        // Turns off resetting when the wheels change together, passed as false to
        // setResetWhenLinkage.
        picker.getWheelLayout().setResetWhenLinkage(false);

        // The dialog cannot be dismissed by cancelling; it closes through its own buttons.
        picker.setCancelable(false);
        picker.show();
    }


    private int year1;
    private int month1;
    private int day1;
    private String monthStr1;
    private String dayStr1;

    private int year2;
    private int month2;
    private int day2;
    private String monthStr2;
    private String dayStr2;

    /**
     * Stores the parts and zero-pads month and day; for example, year y, month 3, day 7 becomes
     * "y-03-07" in the matching row.
     */
    @Override
    public void onDatePicked(int year, int month, int day) {

        if (timeType == 1) {
            year1 = year;
            month1 = month;
            day1 = day;

            if (month < 10) {
                monthStr1 = "0" + month;
            } else {
                monthStr1 = month + "";
            }
            if (day < 10) {
                dayStr1 = "0" + day;
            } else {
                dayStr1 = day + "";
            }
            tvBirthday.setRightString(year + "-" + monthStr1 + "-" + dayStr1);

        } else {

            year2 = year;
            month2 = month;
            day2 = day;

            if (month < 10) {
                monthStr2 = "0" + month;
            } else {
                monthStr2 = month + "";
            }
            if (day < 10) {
                dayStr2 = "0" + day;
            } else {
                dayStr2 = day + "";
            }
            tvMenstruation.setRightString(year + "-" + monthStr2 + "-" + dayStr2);

        }
    }

    /**
     * Tries yyyy-MM-dd first; if that throws, tries yyyy-MM-dd HH:mm:ss, and either way writes
     * year1, month1 and day1 and shows a zero-padded date. A string matching neither pattern makes
     * the second parse throw out of this method.
     */
    public void parseAndExtract1(String dateString, SuperTextView view) {


        try {
            // 首先尝试不包含时间的日期格式
            LocalDate date = LocalDate.parse(dateString, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            year1 = date.getYear();
            month1 = date.getMonthValue();
            day1 = date.getDayOfMonth();

            // 输出解析结果
            System.out.println("不包含时间的日期字符串解析结果:");
            System.out.println("年: " + year1);
            System.out.println("月: " + month1);
            System.out.println("日: " + day1);
            if (month1 < 10) {
                monthStr1 = "0" + month1;
            } else {
                monthStr1 = month1 + "";
            }
            if (day1 < 10) {
                dayStr1 = "0" + day1;
            } else {
                dayStr1 = day1 + "";
            }
            view.setRightString(year1 + "-" + monthStr1 + "-" + dayStr1);
        } catch (Exception e) {

            // 尝试包含时间的日期时间格式
            LocalDateTime dateTime = LocalDateTime.parse(dateString, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            year1 = dateTime.getYear();
            month1 = dateTime.getMonthValue();
            day1 = dateTime.getDayOfMonth();

            // 输出解析结果
            System.out.println("包含时间的日期时间字符串解析结果:");
            System.out.println("年: " + year1);
            System.out.println("月: " + month1);
            System.out.println("日: " + day1);
            if (month1 < 10) {
                monthStr1 = "0" + month1;
            } else {
                monthStr1 = month1 + "";
            }
            if (day1 < 10) {
                dayStr1 = "0" + day1;
            } else {
                dayStr1 = day1 + "";
            }
            view.setRightString(year1 + "-" + monthStr1 + "-" + dayStr1);


        }


    }

    /**
     * Same two-pattern parse as parseAndExtract1, but it writes year2, month2 and day2, the fields
     * used by the last-period picker.
     */
    public void parseAndExtract2(String dateString, SuperTextView view) {

        try {
            // 首先尝试不包含时间的日期格式
            LocalDate date = LocalDate.parse(dateString, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            year2 = date.getYear();
            month2 = date.getMonthValue();
            day2 = date.getDayOfMonth();

            // 输出解析结果
            System.out.println("不包含时间的日期字符串解析结果:");
            System.out.println("年: " + year2);
            System.out.println("月: " + month2);
            System.out.println("日: " + day2);
            if (month2 < 10) {
                monthStr2 = "0" + month2;
            } else {
                monthStr2 = month2 + "";
            }
            if (day2 < 10) {
                dayStr2 = "0" + day2;
            } else {
                dayStr2 = day2 + "";
            }
            view.setRightString(year2 + "-" + monthStr2 + "-" + dayStr2);
        } catch (Exception e) {

            // 尝试包含时间的日期时间格式
            LocalDateTime dateTime = LocalDateTime.parse(dateString, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            year2 = dateTime.getYear();
            month2 = dateTime.getMonthValue();
            day2 = dateTime.getDayOfMonth();

            // 输出解析结果
            System.out.println("包含时间的日期时间字符串解析结果:");
            System.out.println("年: " + year2);
            System.out.println("月: " + month2);
            System.out.println("日: " + day2);
            if (month2 < 10) {
                monthStr2 = "0" + month2;
            } else {
                monthStr2 = month2 + "";
            }
            if (day2 < 10) {
                dayStr2 = "0" + day2;
            } else {
                dayStr2 = day2 + "";
            }
            view.setRightString(year2 + "-" + monthStr2 + "-" + dayStr2);


        }

    }

    /**
     * Returns this activity as the view the presenter reports to.
     */
    @Override
    public IPersonalInfoContract.View createView() {
        return this;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_personal_info;
    }

}
