/*
 * Runs an admission-monitoring screen. The user picks a hospital, picks a branch when that
 * hospital has any, and types or scans a record number. Each step goes to the presenter, and its
 * callbacks move the flow on. Hospital, branch, search and scan choices come in as MsgEvent
 * objects through onEvent, which updates the held selection fields. tvNext checks the selection
 * and asks recordnumber; a found patient triggers verify, whose boolean chooses between committing
 * at once and opening BeInHospitalInfoActivity with the collected values, while error codes either
 * open the activation result screen or show a toast.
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

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.AppUtil;
import com.dl.common.utils.ToastUtil;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.param.BeInHospitalParam;
import com.dallafen.drmtx.net.param.PatientNoParam;
import com.dallafen.drmtx.net.response.BeInHospitalResponse;
import com.dallafen.drmtx.net.response.DoctorResponse;
import com.dallafen.drmtx.net.response.HospitalBranchResponse;
import com.dallafen.drmtx.net.response.HospitalResponse;
import com.dallafen.drmtx.net.response.PatientInfoResponse;
import com.dallafen.drmtx.ui.guardianship.zxing.view.ZXingActivity;
import com.dallafen.drmtx.ui.home.contract.IBeInHospitalContract;
import com.dallafen.drmtx.ui.home.dialog.DialogHospital;
import com.dallafen.drmtx.ui.home.dialog.DialogHospitalBranch;
import com.dallafen.drmtx.ui.home.dialog.DialogNoUser;
import com.dallafen.drmtx.ui.home.dialog.DialogXXPermissions;
import com.dallafen.drmtx.ui.home.presenter.BeInHospitalPresenter;
import com.dallafen.drmtx.utils.TipUtils;
import com.view.text.TagTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : 住院监护
 */
public class BeInHospitalActivity extends BaseMvpActivity<IBeInHospitalContract.View, IBeInHospitalContract.Presenter> implements IBeInHospitalContract.View {

    /**
     * Holds only the camera permission; btnScan uses it for the granted check and checkPermission
     * uses it for the request.
     */
    public final static String[] CALENDAR = new String[]{Manifest.permission.CAMERA};

    @BindView(R.id.tvHospital)
    SuperTextView tvHospital;
    @BindView(R.id.etPatient)
    EditText etPatient;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tagTextView)
    TagTextView tagTextView;
    @BindView(R.id.tvHospitalBranch)
    SuperTextView tvHospitalBranch;
    @BindView(R.id.btnScan)
    SuperButton btnScan;
    @BindView(R.id.tvNext)
    SuperTextView tvNext;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    private DialogHospital dialogHospital;
    private DialogHospitalBranch dialogHospitalBranch;

    /**
     * The hospital list from the last getHospital callback for the current searchKey; it stays
     * null until that callback arrives.
     */
    private List<HospitalResponse> hospitals;
    /**
     * Branches of the selected hospital, null until the first getHospitalBranch callback; tvNext
     * requires a branch only when this list is non-empty.
     */
    private List<HospitalBranchResponse> hospitalBranchs;
    /**
     * The current selection; hospital must be set before tvNext goes on, and hospitalBranch is
     * cleared whenever a new hospital is chosen.
     */
    private HospitalResponse hospital;
    private HospitalBranchResponse hospitalBranch;
    /**
     * Starts empty and is replaced by the text from each search event before initData runs the
     * query again.
     */
    private String searchKey = "";
    /**
     * Read from the input in tvNext and reused in verify, so the number sent is the one present
     * when Next was pressed.
     */
    private String patientNo;
    private PatientInfoResponse patientInfoResponse;

    private String medicalRecordNumber;

    @Override
    public int getContentViewId() {
        return R.layout.activity_be_in_hospital;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Both dialogs are built before initData, so the getHospital callback finds dialogHospital
        // ready to take the list.
        dialogHospital = new DialogHospital();
        dialogHospital.BottomDialog(this);
        dialogHospitalBranch = new DialogHospitalBranch();
        dialogHospitalBranch.BottomDialog(this);
        initData();

        tvTip.setText(TipUtils.getTipVaule("住院监护"));

        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    /**
     * Sends the current searchKey to the hospital query, whose result comes back through
     * getHospital; it runs at startup and on every search event.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("searchKey", searchKey);
        mPresenter.getHospital(params);
    }

    @Override
    public IBeInHospitalContract.Presenter createPresenter() {
        return new BeInHospitalPresenter();
    }

    @Override
    public IBeInHospitalContract.View createView() {
        return this;
    }

    /**
     * With the camera already granted it requests at once; otherwise it first shows an explanation
     * dialog, requests only on agree, and does nothing on refuse.
     */
    @OnClick(R.id.btnScan)
    void btnScan() {
        if (XXPermissions.isGranted(this, CALENDAR)) {
            checkPermission();
        } else {
            DialogXXPermissions dialogXXPermissions = new DialogXXPermissions();
            dialogXXPermissions.BottomDialog(this, "相机使用权限说明：便于您使用该功能扫描二维码快速识别激活卡券、更换头像等功能，请您先授权否则无法使用该功能");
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

    /**
     * A grant opens ZXingActivity with "scan" set to true; a denial is ignored, so the tap has no
     * further effect.
     */
    public void checkPermission() {
        XXPermissions.with(this)
                .permission(CALENDAR)
                .unchecked()//关闭权限错误检测
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("scan", true);
                        AppUtil.startActivityWithBundle(BeInHospitalActivity.this, ZXingActivity.class, bundle);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                    }
                });
    }

    /**
     * The checks run in order and stop at the first failure. If the hospital has zero branches, or
     * the branch list has not arrived yet (null), no branch is demanded. A valid set sends the
     * hospital id and number to recordnumber, whose answer arrives in
     * recordnumber(PatientInfoResponse).
     */
    @OnClick(R.id.tvNext)
    void tvNext() {
        if (null == hospital) {
            ToastUtil.error("请选择医院");
            return;
        }
        if (null != hospitalBranchs && hospitalBranchs.size() != 0 && null == hospitalBranch) {
            ToastUtil.error("请选择院区");
            return;
        }
        patientNo = etPatient.getText().toString();
        if (TextUtils.isEmpty(patientNo)) {
            ToastUtil.error("请输入病案号");
            return;
        }

        PatientNoParam patientNoParam = new PatientNoParam();
        patientNoParam.hospitalId = hospital.id;
        patientNoParam.medicalRecordNumber = patientNo;
        mPresenter.recordnumber(patientNoParam);
    }

    /**
     * Shows the dialog with the current choice and list; the list may still be null if getHospital
     * has not answered.
     */
    @OnClick(R.id.tvHospital)
    void tvHospital() {
        dialogHospital.setHospital(hospital);
        dialogHospital.setHospitals(hospitals);
        dialogHospital.show();
    }

    @Override
    public void onEvent(MsgEvent msgEvent) {
        super.onEvent(msgEvent);
        switch (msgEvent.getRequest()) {
            case "event_select_hospital"://选择医院

                // The branch is reset to null and the label to "选择" before new branches are
                // requested, so a branch of the old hospital cannot be submitted. hospitalBranchs
                // keeps the old list until the new one arrives.
                hospital = (HospitalResponse) msgEvent.getData();
                tvHospital.setRightString(hospital.hospitalName);

                hospitalBranch = null;
                tvHospitalBranch.setRightString("选择");
                mPresenter.getHospitalBranch(hospital.id);

                break;
            case "event_search_hospital"://医院搜素
                //刷新列表
                searchKey = (String) msgEvent.getData();
                initData();
                break;
            case "event_select_hospital_branch"://选择院区

                hospitalBranch = (HospitalBranchResponse) msgEvent.getData();
                tvHospitalBranch.setRightString(hospitalBranch.branchName);

                break;
            // This scan result only fills the input; the "_next" variant below instead sends the
            // code to activationInCard.
            case "event_scan_qrcode_return_result"://扫码返回结果
                medicalRecordNumber = (String) msgEvent.getData();
                etPatient.setText(medicalRecordNumber);
                break;
            case "event_scan_qrcode_return_result_next"://扫码返回结果
                String qrcode = (String) msgEvent.getData();
                mPresenter.activationInCard(qrcode);
                break;
        }
        //防止重复接收
        EventBus.getDefault().removeStickyEvent(msgEvent);
    }

    @Override
    public void getHospital(List<HospitalResponse> list) {
        this.hospitals = list;
        if (null != dialogHospital) {
            dialogHospital.setNewData(hospitals);
        }
    }

    /**
     * Expects a non-null list; an empty one hides the branch row, which matches tvNext not
     * requiring a branch in that case.
     */
    @Override
    public void getHospitalBranch(List<HospitalBranchResponse> list) {
        this.hospitalBranchs = list;
        if (list.size() == 0) {
            tvHospitalBranch.setVisibility(View.GONE);
        } else {
            tvHospitalBranch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getDoctor(List<DoctorResponse> list) {

    }

    /**
     * A successful commit leads to BeInHospitalPwdActivity.
     */
    @Override
    public void commitBeInHospital(BeInHospitalResponse beInHospitalResponse) {
        AppUtil.startActivity(this, BeInHospitalPwdActivity.class);
    }

    /**
     * Success always opens the result screen with code 0, whatever the result string holds.
     */
    @Override
    public void activationInCard(String result) {
        Bundle bundle = new Bundle();
        bundle.putInt("code", 0);
        AppUtil.startActivityWithBundle(this, BeInHospitalActivationResultActivity.class, bundle);
    }

    /**
     * The listed codes, including 0, open the same result screen with their code and message; any
     * other code only shows the message as a toast.
     */
    @Override
    public void onErrorCode(int code, String msg) {
        if (code == 0
                || code == 10034
                || code == 10032
                || code == 10033
                || code == 10040) {
            Bundle bundle = new Bundle();
            bundle.putInt("code", code);
            bundle.putString("msg", msg);
            AppUtil.startActivityWithBundle(this, BeInHospitalActivationResultActivity.class, bundle);
        } else {
            ToastUtil.error(msg);
        }
    }

    /**
     * A null response shows the no-user dialog and ends the flow; otherwise the patient is kept
     * for the info screen and verify is requested.
     */
    @Override
    public void recordnumber(PatientInfoResponse response) {
        if (null == response) {
            DialogNoUser dialogNoUser = new DialogNoUser();
            dialogNoUser.BottomDialog(this);
        } else {
            patientInfoResponse = response;
            mPresenter.verify();
        }
    }

    /**
     * True builds the admission parameters and commits at once, with doctorId set to null and the
     * branch id only when a branch was chosen. False passes the same values plus the kept patient
     * info to BeInHospitalInfoActivity. Both branches read hospital.id, relying on tvNext having
     * checked it.
     */
    @Override
    public void verify(Boolean bool) {
        if (bool) {

            BeInHospitalParam beInHospitalParam = new BeInHospitalParam();
            beInHospitalParam.belongHospitalId = hospital.id;
            if (null != hospitalBranch) {
                beInHospitalParam.hospitalAreaId = hospitalBranch.id;
            }
            beInHospitalParam.medicalRecordNumber = patientNo;
            beInHospitalParam.doctorId = null;

            mPresenter.commitBeInHospital(beInHospitalParam);
        } else {
            Bundle beInHospitalStep1Response = new Bundle();
            beInHospitalStep1Response.putInt("belongHospitalId", hospital.id);
            if (null != hospitalBranch) {
                beInHospitalStep1Response.putInt("hospitalAreaId", hospitalBranch.id);
            }
            beInHospitalStep1Response.putString("medicalRecordNumber", patientNo);
            beInHospitalStep1Response.putSerializable("PatientInfoResponse", patientInfoResponse);
            AppUtil.startActivityWithBundle(this, BeInHospitalInfoActivity.class, beInHospitalStep1Response);
        }
    }

    /**
     * Binds the annotated fields and click handlers once super.onCreate has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Opens the branch dialog preset with the current branch and the latest branch list.
     */
    @OnClick(R.id.tvHospitalBranch)
    public void onClick() {
        dialogHospitalBranch.setHospitalBranch(hospitalBranch);
        dialogHospitalBranch.setNewData(hospitalBranchs);
        dialogHospitalBranch.show();
    }

}
