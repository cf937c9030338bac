/*
 * Lets the user type or scan a card password and requests card activation, then sends the outcome
 * to BeInHospitalActivationResultActivity. Scanning goes through a permission step: btnScan checks
 * camera access and shows an explanation dialog if it is not yet granted. checkPermission then
 * requests the permission and opens the scanner, whose result returns as an EventBus event that
 * fills etPatient. tvNext sends the entered text to the presenter, and activationInCard and
 * onErrorCode decide which screen or toast follows.
 */
package com.dallafen.drmtx.ui.home.view.hospital;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.AppUtil;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.response.BeInHospitalResponse;
import com.dallafen.drmtx.net.response.DoctorResponse;
import com.dallafen.drmtx.net.response.HospitalBranchResponse;
import com.dallafen.drmtx.net.response.HospitalResponse;
import com.dallafen.drmtx.net.response.PatientInfoResponse;
import com.dallafen.drmtx.ui.guardianship.zxing.view.ZXingActivity;
import com.dallafen.drmtx.ui.home.contract.IBeInHospitalContract;
import com.dallafen.drmtx.ui.home.dialog.DialogNoUser;
import com.dallafen.drmtx.ui.home.dialog.DialogXXPermissions;
import com.dallafen.drmtx.ui.home.presenter.BeInHospitalPresenter;
import com.dallafen.drmtx.utils.TipUtils;
import com.dallafen.drmtx.widget.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BeInHospitalPwdActivity
    extends BaseMvpActivity<IBeInHospitalContract.View, IBeInHospitalContract.Presenter>
    implements IBeInHospitalContract.View {
  @BindView(R.id.etPatient)
  EditText etPatient;
  @BindView(R.id.titlebar)
  TitleBar titlebar;
  @BindView(R.id.tv_tip)
  TextView tvTip;

  @Override
  public void init(Bundle savedInstanceState) {

    tvTip.setText(TipUtils.getTipVaule("住院监护"));

    titlebar.setOnTitleBarListener(new OnTitleBarListener() {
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
    });
  }

  @Override
  public IBeInHospitalContract.Presenter createPresenter() {
    return new BeInHospitalPresenter();
  }

  @OnClick(R.id.btnScan)
  void btnScan() {
    // CALENDAR holds only the camera permission, so this checks camera access; when it is granted,
    // the explanation dialog is skipped.
    if (XXPermissions.isGranted(this, CALENDAR)) {
      // 已经获取权限
      checkPermission();
    }else {
      // 申请权限
      DialogXXPermissions dialogXXPermissions = new DialogXXPermissions();
      dialogXXPermissions.BottomDialog(this, "相机使用权限说明：便于您使用该功能扫描二维码快速识别激活卡券、更换头像等功能，请您先授权否则无法使用该功能");
      // The permission is requested only when the user agrees; refusing leaves the screen as it
      // is, with no request and no scanner.
      dialogXXPermissions.setOnDialogClickListener(new DialogXXPermissions.OnDialogClickListener() {
        @Override
        public void onAgreeListener() {
          checkPermission();
        }

        @Override
        public void onRefuseListener() {

        }
      });
    }
  }


  // 相机权限
  public static final String[] CALENDAR = new String[]{
      Manifest.permission.CAMERA
  };

  /**
   * 申请相机权限，授权后打开扫码页面
   */
  public void checkPermission() {
    // A denial does nothing, so the user can still type the password by hand.
    XXPermissions.with(this)
        .permission(CALENDAR)
        .unchecked()
        .request(new OnPermissionCallback() {
          @Override
          public void onGranted(List<String> permissionList, boolean isAll) {
            Bundle bundle = new Bundle();
            // Opens the scanner with scan set to true, whereas commitBeInHospital opens the same
            // scanner with false.
            bundle.putBoolean("scan", true);
            AppUtil.startActivityWithBundle(BeInHospitalPwdActivity.this, ZXingActivity.class, bundle);
          }

          @Override
          public void onDenied(List<String> permissionList, boolean isNever) {

          }
        });
  }

  @OnClick(R.id.tvNext)
  void tvNext() {
    String patientNo = etPatient.getText().toString();
    // Empty input is rejected here with a toast, so no activation request is sent.
    if (TextUtils.isEmpty(patientNo)) {
      ToastUtil.show("请输入卡券密码");
      return;
    }
    // The text is sent exactly as typed, without trimming.
    mPresenter.activationInCard(patientNo);
  }

  @Override
  public void onEvent(MsgEvent event) {
    super.onEvent(event);
    switch (event.getRequest()) {
      case "event_scan_qrcode_return_result":
        String pwd = (String) event.getData();
        // The scanned text only fills the field; activation still waits for tvNext.
        etPatient.setText(pwd);
        break;
    }
    // Removed from the sticky store after handling, matched or not, so the same scan result is not
    // delivered again.
    EventBus.getDefault().removeStickyEvent(event);
  }

  @Override
  public void getHospital(List<HospitalResponse> list) {

  }

  @Override
  public void getHospitalBranch(List<HospitalBranchResponse> list) {

  }

  @Override
  public void getDoctor(List<DoctorResponse> list) {

  }

  @Override
  public void verify(Boolean data) {

  }

  @Override
  public void commitBeInHospital(BeInHospitalResponse data) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("scan", false);
    AppUtil.startActivityWithBundle(this,
        ZXingActivity.class, bundle);
  }

  @Override
  public void activationInCard(String data) {
    Bundle bundle = new Bundle();
    bundle.putInt("code", 0);
    AppUtil.startActivityWithBundle(this, BeInHospitalActivationResultActivity.class, bundle);
  }

  @Override
  public void onErrorCode(int code, String msg) {
    // Code 0 and the listed codes open the result screen with the code and message, and any other
    // code only shows a toast.
    if (code == 0 || code == 10034 || code == 10032 || code == 10033 || code == 10040) {
      Bundle bundle = new Bundle();
      bundle.putInt("code", code);
      bundle.putString("msg", msg);
      AppUtil.startActivityWithBundle(this, BeInHospitalActivationResultActivity.class, bundle);
      return;
    }
    // Fully qualified because the imported ToastUtil is the widget one, which this class uses for
    // show.
    com.dl.common.utils.ToastUtil.error(msg);
  }
  private PatientInfoResponse patientInfoResponse;

  @Override
  public void recordnumber(PatientInfoResponse data) {
    // A null record shows DialogNoUser; otherwise the record is kept and verification is
    // requested, and the verify callback here does nothing.
    if (data == null) {
      DialogNoUser dialogNoUser = new DialogNoUser();
      dialogNoUser.BottomDialog(this);
    }else {
      patientInfoResponse = data;
      mPresenter.verify();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  public IBeInHospitalContract.View createView() {
    return this;
  }

  @Override
  public int getContentViewId() {
    return R.layout.activity_be_in_hospital_pwd;
  }
}
