/*
 * Collects a patient's emergency contact name, phone and relation, a birthday and a
 * last-menstruation date, plus a doctor choice when the `validId` extra is non-zero, and saves
 * them through the presenter. `init` reads the intent extras, requests the hospital's doctor list
 * and pre-fills every row from the stored user. Row clicks open a list dialog, a doctor dialog or
 * a date picker; the first two report back through EventBus `onEvent`, and the picker reports back
 * through `onDatePicked`. `btnComplete` validates the rows and calls `updateContacts`; on success
 * the presenter callbacks chain through `replenish_doc` (only when `validId` is non-zero) to
 * `patientInfo`, which stores the refreshed user and closes the screen. The shared field
 * `SELECT_TIME` decides whether the picker and the date parser write to the birthday fields or to
 * the due-date fields.
 */
package com.dallafen.drmtx.ui.guardianship.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.ActivityStackManager;
import com.dl.common.utils.DisplayUtil;
import com.dl.common.utils.ToastUtil;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.param.ContactsParam;
import com.dallafen.drmtx.net.param.ReplenishParam;
import com.dallafen.drmtx.net.response.DialogBean;
import com.dallafen.drmtx.net.response.DoctorResponse;
import com.dallafen.drmtx.net.response.UserResponse;
import com.dallafen.drmtx.picker.common.DialogColor;
import com.dallafen.drmtx.picker.common.DialogConfig;
import com.dallafen.drmtx.picker.wheel.picke.DatePicker;
import com.dallafen.drmtx.picker.wheel.picke.contract.OnDatePickedListener;
import com.dallafen.drmtx.picker.wheel.picke.entity.DateEntity;
import com.dallafen.drmtx.picker.wheel.picke.impl.UnitDateFormatter;
import com.dallafen.drmtx.picker.wheel.picke.widget.DateWheelLayout;
import com.dallafen.drmtx.ui.guardianship.contract.IPlugContract;
import com.dallafen.drmtx.ui.guardianship.presenter.PlugPresenter;
import com.dallafen.drmtx.ui.home.dialog.DialogDoctor;
import com.dallafen.drmtx.ui.my.dialog.DialogList;
import com.dallafen.drmtx.utils.TipUtils;
import com.dallafen.drmtx.utils.UserInfoUtils;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the view contract, the title-bar listener and the date-picked listener, so this one
 * instance receives presenter results, back clicks and picked dates.
 */
public class PlugActivity extends BaseMvpActivity<IPlugContract.View, IPlugContract.Presenter> implements IPlugContract.View, OnTitleBarListener, OnDatePickedListener {

    @BindView(R.id.etDoctor)
    SuperTextView etDoctor;

    @BindView(R.id.etContacts)
    SuperTextView etContacts;

    @BindView(R.id.etContactsMobile)
    SuperTextView etContactsMobile;

    @BindView(R.id.etContactsRelation)
    SuperTextView etContactsRelation;

    @BindView(R.id.etBirthday)
    SuperTextView etBirthday;

    @BindView(R.id.etMenstruation)
    SuperTextView etMenstruation;

    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @BindView(R.id.btnComplete)
    SuperButton btnComplete;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Read from the intent in `init` and passed to every doctor-list query, including searches.
     */
    private int belongHospitalId;
    /**
     * Zero (also the default when the extra is absent) hides the doctor row, drops the doctor from
     * validation, and makes `updateContacts` go straight to `patientInfo`.
     */
    private int validId;
    /**
     * Holds the four relation options; each `DialogBean` id equals the numeric code kept in
     * `contactsRelation` and matched by the switch in `init`.
     */
    private List<DialogBean> list;
    private DialogList dialogList;
    /**
     * -1 means no relation chosen yet, and `btnComplete` refuses to submit while it stays -1; it
     * is set from stored user data or from an `event_dialog_list_select` event.
     */
    private int contactsRelation = -1;
    private String contacts = "";
    private String contactsMobile = "";
    /**
     * Holds the last search text from `event_search_doctor`; it is only passed on to the
     * presenter.
     */
    private String searchKey = "";
    @Override
    public IPlugContract.Presenter createPresenter() {
        return new PlugPresenter();
    }

    @Override
    public IPlugContract.View createView() {
        return this;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_plug;
    }

    /**
     * Created in `init` and refilled by `getDoctor`; `etDoctor` calls `BottomDialog` again before
     * each `show`.
     */
    private DialogDoctor dialogDoctor;
    @Override
    public void init(Bundle savedInstanceState) {

        belongHospitalId = getIntent().getIntExtra("belongHospitalId",0);
        validId = getIntent().getIntExtra("validId",0);
        // Starts with an empty search key; the list arrives later in `getDoctor`.
        mPresenter.getDoctor(belongHospitalId,"");
        tvTip.setText(TipUtils.getTipVaule("首次使用提醒"));

        titlebar.setOnTitleBarListener(this);
        editText2 = etContacts.getEditText();
        editText3 = etContactsMobile.getEditText();

        // The edit texts inside the two contact rows get a 150 dp left margin and a 6 dp right
        // margin; the cast requires their layout params to be margin params.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) editText2.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams3 = (ViewGroup.MarginLayoutParams) editText3.getLayoutParams();
        marginLayoutParams.setMargins(DisplayUtil.dp2px(this,150),0, DisplayUtil.dp2px(this,6),0);
        marginLayoutParams3.setMargins(DisplayUtil.dp2px(this,150),0, DisplayUtil.dp2px(this,6),0);

        // The ids 1 to 4 must stay in step with the string cases "1" to "4" in the relation switch
        // below.
        list = new ArrayList<>();
        list.add(new DialogBean("夫妻",1));
        list.add(new DialogBean("父母",2));
        list.add(new DialogBean("亲戚",3));
        list.add(new DialogBean("朋友",4));
        dialogList = new DialogList();
        dialogList.BottomDialog(this,"选择紧急联系人关系");

        // Kept in a field because `btnComplete` later sends its avatar back unchanged.
        user = UserInfoUtils.getUser();

        // The doctor row is only visible when a `validId` was passed.
        if(validId == 0)etDoctor.setVisibility(View.GONE);
        else etDoctor.setVisibility(View.VISIBLE);


        editText2.setText(user.contacts);
        editText3.setText(user.contactsMobile);

        // An empty stored date leaves the placeholder text, which `btnComplete` treats as "not
        // chosen".
        if(TextUtils.isEmpty(user.birthday)){
            etBirthday.setRightString("请选择");
        }else{
            // `SELECT_TIME` must be set before `parseAndExtract`, because that method uses it to
            // choose between the birthday fields and the due-date fields. The click handlers set
            // it again before the picker opens, so the value left after `init` does not matter.
            SELECT_TIME = 1;
            parseAndExtract(user.birthday,etBirthday);
        }

        if(TextUtils.isEmpty(user.dueDate)){
            etMenstruation.setRightString("请选择");
        }else{
            SELECT_TIME = 2;
            parseAndExtract(user.dueDate,etMenstruation);
        }


        // Only the codes "1" to "4" are recognised; null or any other value leaves
        // `contactsRelation` at -1, so the user must pick a relation before saving.
        if(user.contactsRelation != null)
        {
            switch (user.contactsRelation) {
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
                default:
                    break;
            }
        }

        dialogDoctor = new DialogDoctor();
        dialogDoctor.BottomDialog(this);
    }


    private List<DoctorResponse> doctors = new ArrayList<>();
    private DoctorResponse doctor;
    @Override
    public void getDoctor(List<DoctorResponse> doctors) {
        this.doctors = doctors;
        dialogDoctor.setNewData(doctors);
    }

    @OnClick(R.id.etDoctor)
    public void etDoctor(){
        dialogDoctor.BottomDialog(this);
        dialogDoctor.show();
    }

    private UserResponse user;
    private AppCompatEditText editText2;
    private AppCompatEditText editText3;

    @OnClick(R.id.btnComplete)
    public void btnComplete(){

        // Both fields are copied before validation, so they hold the latest typed text even when
        // submission is rejected.
        contacts = editText2.getText().toString();
        contactsMobile = editText3.getText().toString();

        if(editText2.getText().toString().isEmpty() || editText3.getText().toString().isEmpty() || contactsRelation == -1){
            ToastUtil.error("请完善信息");
            return;
        }

        // A doctor counts as chosen only once the row text differs from the placeholder, which
        // happens in the `event_select_doctor` case of `onEvent`.
        if(validId != 0 && etDoctor.getRightString().equals("请选择")){
            ToastUtil.error("请完善信息");
            return;
        }

        if(etBirthday.getRightString().equals("请选择")){
            ToastUtil.error("请完善信息");
            return;
        }
        if(etMenstruation.getRightString().equals("请选择")){
            ToastUtil.error("请完善信息");
            return;
        }

        ContactsParam contactsParam = new ContactsParam();
        contactsParam.contacts = contacts;
        contactsParam.contactsMobile = contactsMobile;
        contactsParam.contactsRelation = contactsRelation;
        // Dates are sent as the displayed text, always in `yyyy-MM-dd` form as built by
        // `onDatePicked` or `parseAndExtract`, for example "1990-03-07".
        contactsParam.birthday = etBirthday.getRightString();
        contactsParam.dueDate = etMenstruation.getRightString();
        contactsParam.avatar = user.avatar;
        // The result comes back in `updateContacts`.
        mPresenter.updateContacts(contactsParam);
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onLeftClick(View v) {
        // The left title-bar button leaves without saving anything.
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after `super.onCreate`, and the fields are used by `init`.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.etContactsRelation)
    public void etContactsRelation(){
        // Passes the current code so the dialog can show the existing choice; it is -1 when
        // nothing is chosen.
        dialogList.setNewData(list);
        dialogList.setData(contactsRelation);
        dialogList.show();
    }

    @OnClick(R.id.etBirthday)
    public void etBirthday(){
        // Value 1 selects the birthday and 2 the due date. It is set before `showDateDialog`
        // because the picker's title, range and default value, and `onDatePicked`, all read it.
        SELECT_TIME = 1;
        showDateDialog();
    }

    @OnClick(R.id.etMenstruation)
    public void etMenstruation(){
        SELECT_TIME = 2;
        showDateDialog();
    }

    @Override
    public void onEvent(MsgEvent event) {
        super.onEvent(event);
        switch (event.getRequest()) {
            case "event_dialog_list_select":
                DialogBean data = (DialogBean) event.getData();
                etContactsRelation.setRightString(data.name);
                contactsRelation = data.id;
                break;
            case "event_select_doctor":
                doctor = (DoctorResponse) event.getData();
                etDoctor.setRightString(doctor.realName);
                break;
            case "event_search_doctor":
                // A search re-queries the same hospital with the new key, and the filtered list
                // arrives in `getDoctor`.
                searchKey = (String) event.getData();
                mPresenter.getDoctor(belongHospitalId,searchKey);
                break;
            default:
                break;
        }
        // Runs for every event, including unknown keys, so a sticky event is not delivered again.
        EventBus.getDefault().removeStickyEvent(event);
    }


    @Override
    public void replenish_doc(Boolean aBoolean) {
        if(aBoolean){
            mPresenter.patientInfo();
            EventBus.getDefault().postSticky(new MsgEvent("event_guardianship_tip","event_guardianship_tip",""));
        }else
            ToastUtil.error("失败");
    }

    @Override
    public void updateContacts(Boolean aBoolean) {
        if(!aBoolean){
            ToastUtil.error("失败");
            return;
        }
        if(validId != 0){
            ReplenishParam replenishParam = new ReplenishParam();
            // `doctor` is only set by the `event_select_doctor` event, and the placeholder check
            // in `btnComplete` is what requires that event before this line runs.
            replenishParam.doctorId = doctor.id;
            replenishParam.id = validId;
            mPresenter.replenish_doc(replenishParam);
        }else{
            mPresenter.patientInfo();
        }

    }

    @Override
    public void patientInfo(UserResponse response) {
        UserInfoUtils.setUser(response);
        ToastUtil.success("完成");
        finish();
    }

    private void showDateDialog() {
        // The colour and style go into the global `DialogConfig` before the picker is built, on
        // every call.
        DialogColor color = new DialogColor();
        color.okEllipseColor(Color.parseColor("#7E82ED"));
        DialogConfig.setDialogColor(color);
        DialogConfig.setDialogStyle(2);
        // The picker is attached to the activity on top of `ActivityStackManager`'s stack, not to
        // `this` directly.
        DatePicker picker = new DatePicker(ActivityStackManager.getInstance().top());
        picker.getTopLineView().setVisibility(View.GONE);
        View bodyView = picker.getBodyView();
        int dp2px = DisplayUtil.dp2px(MyApp.getmContext(),20);
        bodyView.setPadding(dp2px, 0, dp2px, 0);
        picker.setTitle(SELECT_TIME == 1 ? "请选择出生日期" : "请选择末次月经");
        DateWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setDateMode(0);
        wheelLayout.setDateFormatter(new UnitDateFormatter());
        // The birthday picker spans `yearOnFuture(-100)` to `yearOnFuture(0)`, and the due-date
        // picker spans `yearOnFuture(-1)` to `yearOnFuture(0)`.
        if(SELECT_TIME == 1){
            wheelLayout.setRange(DateEntity.yearOnFuture(-100), DateEntity.yearOnFuture(0));
            // A year of 0 (the int default) means no date has been picked or parsed yet, so the
            // picker opens on today; otherwise it reopens on the stored date.
            if (yearBirthday == 0)
                wheelLayout.setDefaultValue(DateEntity.today());
            else
                wheelLayout.setDefaultValue(DateEntity.target(yearBirthday, monthBirthday, dayBirthday));
        }else{
            wheelLayout.setRange(DateEntity.yearOnFuture(-1), DateEntity.yearOnFuture(0));
            if (yearDue == 0)
                wheelLayout.setDefaultValue(DateEntity.today());
            else
                wheelLayout.setDefaultValue(DateEntity.target(yearDue, monthDue, dayDue));
        }

        wheelLayout.setCurtainEnabled(true);
        wheelLayout.setCurtainColor(0xFFF7F7F7);
        wheelLayout.setCurtainCorner();
        wheelLayout.setCurtainRadius(dp2px);
        wheelLayout.setIndicatorEnabled(false);
        wheelLayout.setIndicatorColor(0xFFF8F8F8);
        wheelLayout.setIndicatorSize(2 * MyApp.getmContext().getResources().getDisplayMetrics().density);
        wheelLayout.setTextColor(0xCC1E1E1E);
        wheelLayout.setTextSize(14 * MyApp.getmContext().getResources().getDisplayMetrics().scaledDensity);
        wheelLayout.setSelectedTextColor(0xFF000000);
        // The picked date is delivered to `onDatePicked` on this activity.
        picker.setOnDatePickedListener(this);
        picker.getWheelLayout().setResetWhenLinkage(false);
        picker.setCancelable(false);
        picker.show();
    }

    /**
     * Value 1 selects the birthday fields and 2 selects the due-date fields; it is shared by
     * `init`, `showDateDialog`, `onDatePicked` and `parseAndExtract`.
     */
    private int SELECT_TIME = 1;

    /**
     * The last picked or parsed date parts, kept so the picker can reopen on them.
     */
    private int yearBirthday,monthBirthday,dayBirthday;
    private int yearDue,monthDue,dayDue;
    private String monthBirthdayStr;
    private String dayBirthdayStr;
    private String monthDueStr;
    private String dayDueStr;
    @Override
    public void onDatePicked(int year, int month, int day) {

        if(SELECT_TIME == 1){

            yearBirthday = year ;
            monthBirthday = month ;
            dayBirthday = day ;

            if(monthBirthday < 10) monthBirthdayStr = "0" + monthBirthday; else monthBirthdayStr = "" + monthBirthday;
            if(dayBirthday < 10) dayBirthdayStr = "0" + dayBirthday; else dayBirthdayStr = "" + dayBirthday;

            etBirthday.setRightString(year+"-"+monthBirthdayStr+"-"+dayBirthdayStr);

        }else{
            yearDue = year ;
            monthDue = month ;
            dayDue = day ;

            if(monthDue < 10) monthDueStr = "0" + monthDue; else monthDueStr = "" + monthDue;
            if(dayDue < 10) dayDueStr = "0" + dayDue; else dayDueStr = "" + dayDue;

            etMenstruation.setRightString(year+"-"+monthDueStr+"-"+dayDueStr);
        }
    }

    /**
     * First tries `yyyy-MM-dd`; on any exception it retries with `yyyy-MM-dd HH:mm:ss`. For
     * example, "1990-03-07 00:00:00" fails the first pattern and then yields 1990, 3 and 7, shown
     * as "1990-03-07". If the second parse also fails, its exception propagates to the caller. The
     * shown date is written to `superTextView`, while the stored parts go to the fields chosen by
     * `SELECT_TIME`.
     */
    public void parseAndExtract(String dateString, SuperTextView superTextView) {
        try {
            // 尝试解析只有年月日的日期
            LocalDate date = LocalDate.parse(dateString, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            if(SELECT_TIME == 1){

                yearBirthday = date.getYear() ;
                monthBirthday = date.getMonthValue() ;
                dayBirthday = date.getDayOfMonth() ;

                if(monthBirthday < 10) monthBirthdayStr = "0" + monthBirthday; else monthBirthdayStr = "" + monthBirthday;
                if(dayBirthday < 10) dayBirthdayStr = "0" + dayBirthday; else dayBirthdayStr = "" + dayBirthday;

                superTextView.setRightString(yearBirthday+"-"+monthBirthdayStr+"-"+dayBirthdayStr);

            }else{
                yearDue = date.getYear() ;
                monthDue = date.getMonthValue() ;
                dayDue = date.getDayOfMonth() ;

                if(monthDue < 10) monthDueStr = "0" + monthDue; else monthDueStr = "" + monthDue;
                if(dayDue < 10) dayDueStr = "0" + dayDue; else dayDueStr = "" + dayDue;

                superTextView.setRightString(yearDue+"-"+monthDueStr+"-"+dayDueStr);
            }
        } catch (Exception e) {
            // 尝试解析包含完整日期时间的字符串
            LocalDateTime dateTime = LocalDateTime.parse(dateString, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            if(SELECT_TIME == 1){

                yearBirthday = dateTime.getYear() ;
                monthBirthday = dateTime.getMonthValue() ;
                dayBirthday = dateTime.getDayOfMonth() ;

                if(monthBirthday < 10) monthBirthdayStr = "0" + monthBirthday; else monthBirthdayStr = "" + monthBirthday;
                if(dayBirthday < 10) dayBirthdayStr = "0" + dayBirthday; else dayBirthdayStr = "" + dayBirthday;

                superTextView.setRightString(yearBirthday+"-"+monthBirthdayStr+"-"+dayBirthdayStr);

            }else{
                yearDue = dateTime.getYear() ;
                monthDue = dateTime.getMonthValue() ;
                dayDue = dateTime.getDayOfMonth() ;

                if(monthDue < 10) monthDueStr = "0" + monthDue; else monthDueStr = "" + monthDue;
                if(dayDue < 10) dayDueStr = "0" + dayDue; else dayDueStr = "" + dayDue;

                superTextView.setRightString(yearDue+"-"+monthDueStr+"-"+dayDueStr);
            }
        }
    }

}
