/*
 * Collects a patient's admission details, submits them, then activates a card with a password and
 * sends the outcome to a result screen. init reads the patient record and hospital ids from the
 * intent, prefills the form and asks the presenter for doctors. Doctor choice, doctor search and
 * scanned passwords come back as EventBus events in onEvent, and the date comes from the picker
 * through onDatePicked. Submission runs in a fixed order: tvCommit validates and sends the
 * admission, commitBeInHospital then requests activation with pwd, and success or any listed error
 * code opens BeInHospitalActivationResultActivity.
 */
package com.dallafen.drmtx.ui.home.view.hospital;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.AppUtil;
import com.dl.common.utils.DisplayUtil;
import com.dl.common.utils.ToastUtil;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.param.BeInHospitalParam;
import com.dallafen.drmtx.net.response.BeInHospitalResponse;
import com.dallafen.drmtx.net.response.DoctorResponse;
import com.dallafen.drmtx.net.response.HospitalBranchResponse;
import com.dallafen.drmtx.net.response.HospitalResponse;
import com.dallafen.drmtx.net.response.PatientInfoResponse;
import com.dallafen.drmtx.picker.common.DialogColor;
import com.dallafen.drmtx.picker.common.DialogConfig;
import com.dallafen.drmtx.picker.wheel.picke.DatePicker;
import com.dallafen.drmtx.picker.wheel.picke.contract.OnDatePickedListener;
import com.dallafen.drmtx.picker.wheel.picke.entity.DateEntity;
import com.dallafen.drmtx.picker.wheel.picke.impl.UnitDateFormatter;
import com.dallafen.drmtx.picker.wheel.picke.widget.DateWheelLayout;
import com.dallafen.drmtx.ui.guardianship.zxing.view.ZXingActivity;
import com.dallafen.drmtx.ui.home.contract.IBeInHospitalContract;
import com.dallafen.drmtx.ui.home.dialog.DialogActivation;
import com.dallafen.drmtx.ui.home.dialog.DialogDoctor;
import com.dallafen.drmtx.ui.home.presenter.BeInHospitalPresenter;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BeInHospitalInfoActivity
    extends BaseMvpActivity<IBeInHospitalContract.View, IBeInHospitalContract.Presenter>
    implements IBeInHospitalContract.View, OnDatePickedListener, OnTitleBarListener {

  @BindView(R.id.btnLastMenstruation)
  SuperTextView btnLastMenstruation;
  @BindView(R.id.titlebar)
  TitleBar titlebar;
  @BindView(R.id.tvDoctor)
  SuperTextView tvDoctor;
  @BindView(R.id.tvCommit)
  SuperTextView tvCommit;
  @BindView(R.id.et_name)
  EditText etName;
  @BindView(R.id.etPhone)
  EditText etPhone;
  @BindView(R.id.et_ward)
  EditText etWard;
  @BindView(R.id.et_bed)
  EditText etBed;
  @BindView(R.id.tvPwd)
  SuperTextView tvPwd;

  /**
   * Created once in initDoctor and reused: getDoctor refreshes its list, and onClick shows it with
   * the current selection.
   */
  private DialogDoctor dialogDoctor;
  private String searchKey = "";
  private List<DoctorResponse> doctors = new ArrayList<>();
  private PatientInfoResponse patientInfo;
  /**
   * Is -1 when the intent lacks the extra; tvCommit sends -1 as a null hospitalAreaId.
   */
  public int hospitalAreaId;
  /**
   * Stays null until an event_select_doctor event arrives, and tvCommit refuses to submit while it
   * is null.
   */
  private DoctorResponse doctor;
  /**
   * Set either by the DialogActivation callback or by a scan result event, whichever came last;
   * tvCommit requires it and commitBeInHospital sends it.
   */
  private String pwd;

  @Override
  public void init(Bundle savedInstanceState) {
    titlebar.setOnTitleBarListener(this);
    patientInfo = (PatientInfoResponse) getIntent().getSerializableExtra(
        "PatientInfoResponse");
    // Defaults to -1 when absent and is passed unchanged to every doctor query and to the
    // admission request.
    belongHospitalId = getIntent().getIntExtra("belongHospitalId", -1);
    hospitalAreaId = getIntent().getIntExtra("hospitalAreaId", -1);
    medicalRecordNumber =
        getIntent().getStringExtra("medicalRecordNumber");
    // initDoctor creates dialogDoctor, which the getDoctor callback fills, so it runs before the
    // request is made.
    initDoctor();
    mPresenter.getDoctor(belongHospitalId, searchKey);
    DialogActivation dialogActivation = new DialogActivation();

    // The right-hand text opens manual password entry, and the right icon opens the scanner, whose
    // result comes back through onEvent.
    tvPwd.getRightTextView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialogActivation.BottomDialog(BeInHospitalInfoActivity.this, true);
      }
    });
    tvPwd.getRightIconIV().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("scan", true);
        AppUtil.startActivityWithBundle(BeInHospitalInfoActivity.this, ZXingActivity.class, bundle);
      }
    });

    dialogActivation.setOnDialogClickListener(new DialogActivation.OnDialogClickListener() {
      @Override
      public void onActivation(String pwd) {
        BeInHospitalInfoActivity.this.pwd = pwd;
        tvPwd.setRightString(BeInHospitalInfoActivity.this.pwd);
      }
    });
  }

  private void initDoctor() {
    dialogDoctor = new DialogDoctor();
    dialogDoctor.BottomDialog(this);
    // patientInfo is read without a null check, so the launching intent must carry the
    // PatientInfoResponse extra.
    etName.setText(patientInfo.patientName);
    etPhone.setText(patientInfo.phone);
    etWard.setText(patientInfo.wardName);
    etBed.setText(patientInfo.bedNo);

    // Only the label is prefilled; dueDate stays unset until a date is picked, so tvCommit still
    // needs a pick.
    if (!TextUtils.isEmpty(patientInfo.expectedBirth)) {
      btnLastMenstruation.setRightString(patientInfo.expectedBirth);
    }
  }

  @Override
  public IBeInHospitalContract.Presenter createPresenter() {
    return new BeInHospitalPresenter();
  }

  @OnClick(R.id.btnLastMenstruation)
  void btnLastMenstruation() {
    showDateDialog();
  }

  @OnClick(R.id.tvCommit)
  void tvCommit() {
    // The password is checked before any field is read, so its message wins even when other fields
    // are empty too.
    if (TextUtils.isEmpty(pwd)) {
      ToastUtil.error("请输入密码");
      return;
    }

    name = etName.getText().toString();
    mobile = etPhone.getText().toString();
    inpatientWard = etWard.getText().toString();
    bedNum = etBed.getText().toString();

    // dueDate comes only from onDatePicked, and an empty string fails this check just as null
    // does.
    if (TextUtils.isEmpty(name)
        || TextUtils.isEmpty(mobile)
        || TextUtils.isEmpty(inpatientWard)
        || TextUtils.isEmpty(dueDate)
        || TextUtils.isEmpty(bedNum)) {
      ToastUtil.error("请完善信息");
      return;
    }
    if (doctor == null) {
      ToastUtil.error("请完善信息");
      return;
    }

    BeInHospitalParam beInHospitalParam = new BeInHospitalParam();
    beInHospitalParam.doctorId = doctor.id;
    beInHospitalParam.bedNum = bedNum;
    beInHospitalParam.belongHospitalId = belongHospitalId;
    beInHospitalParam.dueDate = dueDate;
    if (hospitalAreaId == -1) {
      beInHospitalParam.hospitalAreaId = null;
    } else {
      beInHospitalParam.hospitalAreaId = hospitalAreaId;
    }
    beInHospitalParam.inpatientWard = inpatientWard;
    beInHospitalParam.medicalRecordNumber = medicalRecordNumber;
    beInHospitalParam.mobile = mobile;
    beInHospitalParam.name = name;

    // This is only the first step; on success, commitBeInHospital follows with card activation.
    mPresenter.commitBeInHospital(beInHospitalParam);
  }

  private void showDateDialog() {
    // These are static DialogConfig settings, set before the DatePicker is built so that it picks
    // them up.
    DialogColor colors = new DialogColor();
    colors.okEllipseColor(Color.parseColor("#7E82ED"));
    DialogConfig.setDialogColor(colors);
    DialogConfig.setDialogStyle(2);
    DatePicker picker = new DatePicker(this);
    picker.getTopLineView().setVisibility(View.GONE);
    View bodyView = picker.getBodyView();
    int padding = DisplayUtil.dp2px(getApplicationContext(), 20);
    bodyView.setPadding(padding, 0, padding, 0);
    picker.setTitle("末次月经");
    DateWheelLayout wheelLayout = picker.getWheelLayout();
    wheelLayout.setDateMode(0);
    wheelLayout.setDateFormatter(new UnitDateFormatter());
    wheelLayout.setRange(DateEntity.yearOnFuture(-1), DateEntity.today());
    // year stays 0 until the first pick, so the first open shows today and later opens return to
    // the last picked date.
    if (year == 0) {
      wheelLayout.setDefaultValue(DateEntity.today());
    } else {
      wheelLayout.setDefaultValue(DateEntity.target(year, month, day));
    }
    wheelLayout.setCurtainEnabled(true);
    wheelLayout.setCurtainColor(0xFFF7F7F7);
    wheelLayout.setCurtainCorner();
    wheelLayout.setCurtainRadius(padding);
    wheelLayout.setIndicatorEnabled(false);
    wheelLayout.setIndicatorColor(0xFFF8F8F8);
    wheelLayout.setIndicatorSize(getResources().getDisplayMetrics().density * 2f);
    wheelLayout.setTextColor(0xCC1E1E1E);
    // The size follows the font scale: with a scaledDensity of 3 it is 14 × 3 = 42 pixels.
    wheelLayout.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    wheelLayout.setSelectedTextColor(0xFF000000);

    picker.setOnDatePickedListener(this);
    picker.getWheelLayout().setResetWhenLinkage(false);
    picker.setCancelable(false);
    picker.show();
  }

  private int year;
  private int month;
  private int day;
  public String dueDate;

  @Override
  public void onDatePicked(int year, int month, int day) {
    this.year = year;
    this.month = month;
    this.day = day;
    // The single-letter pattern parses unpadded parts and the output pattern pads them, so month 3
    // and day 7 become 03 and 07.
    LocalDate date = LocalDate.parse(year + "-" + month + "-" + day,
        DateTimeFormatter
            .ofPattern("yyyy-M-d"));
    dueDate = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
    btnLastMenstruation.setRightString(dueDate);
  }

  @Override
  public void getHospital(List<HospitalResponse> list) {

  }

  @Override
  public void getHospitalBranch(List<HospitalBranchResponse> list) {

  }

  @Override
  public void recordnumber(PatientInfoResponse data) {

  }

  @Override
  public void getDoctor(List<DoctorResponse> list) {
    doctors = list;
    dialogDoctor.setNewData(list);
  }

  @Override
  public void verify(Boolean data) {

  }

  public int belongHospitalId;
  public String name;
  public String mobile;
  public String inpatientWard;
  public String bedNum;
  public String medicalRecordNumber;

  @Override
  public void commitBeInHospital(BeInHospitalResponse data) {
    // Activation is requested only after the admission succeeds, using the pwd that tvCommit
    // checked.
    mPresenter.activationInCard(pwd);
  }

  @Override
  public void activationInCard(String data) {
    Bundle bundle = new Bundle();
    bundle.putInt("code", 0);
    AppUtil.startActivityWithBundle(this, BeInHospitalActivationResultActivity.class, bundle);
  }

  @Override
  public void onErrorCode(int code, String msg) {
    // Code 0 and the listed codes open the result screen with the code and the server message; any
    // other code shows a toast and stays on the form.
    if (code == 0 || code == 10034 || code == 10032 || code == 10033 || code == 10040) {
      Bundle bundle = new Bundle();
      bundle.putInt("code", code);
      bundle.putString("msg", msg);
      AppUtil.startActivityWithBundle(this, BeInHospitalActivationResultActivity.class, bundle);
      return;
    }
    ToastUtil.error(msg);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds the annotated views and click handlers through the generated
    // BeInHospitalInfoActivity_ViewBinding.
    ButterKnife.bind(this);
  }

  @Override
  public void onEvent(MsgEvent event) {
    super.onEvent(event);
    switch (event.getRequest()) {
      case "event_select_doctor":
        doctor = (DoctorResponse) event.getData();
        tvDoctor.setRightString(doctor.realName);
        break;
      case "event_search_doctor":
        searchKey = (String) event.getData();
        // Each search queries again with the same hospital id, and the results arrive in
        // getDoctor.
        mPresenter.getDoctor(belongHospitalId, searchKey);
        break;
      case "event_scan_qrcode_return_result":
        pwd = (String) event.getData();
        tvPwd.setRightString(pwd);
        break;
    }
    // Every delivered event is removed from the sticky store, matched or not, so it is not
    // delivered again to later subscribers.
    EventBus.getDefault().removeStickyEvent(event);
  }

  @Override
  public void onLeftClick(View view) {
    finish();
  }

  @Override
  public void onTitleClick(View view) {

  }

  @Override
  public void onRightClick(View view) {

  }

  @Override
  public IBeInHospitalContract.View createView() {
    return this;
  }

  @Override
  public int getContentViewId() {
    return R.layout.activity_be_in_hospital_info;
  }

  @OnClick(R.id.tvDoctor)
  public void onClick() {
    // Passes the current selection and the latest list each time, because both can change between
    // openings.
    dialogDoctor.setDoctor(doctor);
    dialogDoctor.setDoctors(doctors);
    dialogDoctor.show();
  }
}
