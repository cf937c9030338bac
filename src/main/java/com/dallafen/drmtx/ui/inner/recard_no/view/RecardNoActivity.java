/*
 * Screen where the user picks a hospital and enters or scans a case number, then asks the
 * presenter for that case's details. On init the stored token and user id are read and a hospital
 * list request is sent; the presenter answers through getHospitalList, which fills two
 * index-aligned lists that the picker shows and reads back from. The scan button first ensures
 * storage and camera permissions, then starts ScanActivity with request code 103, and its result
 * fills the input box. Submit checks the hospital choice and the number before calling
 * getRecardInfoNew, whose answer arrives in getRecardInfo and opens RecardInfoActivity.
 */
package com.dallafen.drmtx.ui.inner.recard_no.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.DisplayUtil;
import com.dl.common.utils.LogUtil;
import com.dl.common.utils.ToastUtil;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.inner.hospital.bean.HospitalBean;
import com.dallafen.drmtx.ui.inner.recard_info.view.RecardInfoActivity;
import com.dallafen.drmtx.net.response.PatientInfoResponse;
import com.dallafen.drmtx.ui.inner.recard_no.contract.IRecardNoContract;
import com.dallafen.drmtx.ui.inner.recard_no.presenter.RecardNoPresenter;
import com.dallafen.drmtx.ui.inner.zxing.view.ScanActivity;
import com.dallafen.drmtx.ui.user.bean.UserBean;
import com.dallafen.drmtx.ui.user.login.view.LoginActivity;
import com.dallafen.drmtx.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecardNoActivity extends BaseMvpActivity<IRecardNoContract.View, IRecardNoContract.Presenter> implements IRecardNoContract.View {

    View statusBarFix;

    TextView titleName;

    EditText recodeNoEdit;

    public static final String KEY_HOSPITAL_ID = "hospitalId";

    TextView hospitalName;

    /**
     * hospitalItems and hospitalList are filled together, so index i in both refers to the same
     * hospital: the picker shows the names, and its callback reads the id at that same index.
     */
    private ArrayList<String> hospitalItems = new ArrayList<>();
    private List<HospitalBean> hospitalList = new ArrayList<>();

    private OptionsPickerView pickerView;
    /**
     * Row last chosen in the picker, restored when it is opened again; starts at the first row.
     */
    private int selectIndex = 0;

    /**
     * Stays null until a picker choice is made, and submit is blocked while it is empty.
     */
    private String hospitalId;
    private String recardNo;
    /**
     * Set in initData; the submit branch reads fresh values into locals of the same name instead
     * of using these.
     */
    private static String token;
    private static String userId;

    private static UserBean userInfo;

    @Override
    public int getContentViewId() {
        return R.layout.activity_recode_no;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initData();
    }

    private void initView() {
        LogUtil.d("mobile:" + UserInfoUtils.getMobile(mActivity) + ",userId:" + UserInfoUtils.getUid(mActivity));
        titleName.setText("入住医院");
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));

        userInfo = UserInfoUtils.getUserInfo(mActivity);
    }

    private void initData() {
        token = UserInfoUtils.getToken(mActivity);
        userId = UserInfoUtils.getUid(mActivity);
        // Answered later through getHospitalList; until then the picker has no rows.
        mPresenter.getHospitalList(token, userId);
    }

    @Override
    public IRecardNoContract.View createView() {
        return this;
    }

    @Override
    public IRecardNoContract.Presenter createPresenter() {
        return new RecardNoPresenter();
    }

    /**
     * Shared click handler for the four views wired in the binding class, told apart by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.go_zxing:      //跳转扫码扫描
                // When a permission is missing, a request is made instead and the scanner is
                // started from onRequestPermissionsResult.
                if (checkPublishPermission()) {
                    Intent intent = new Intent(mActivity, ScanActivity.class);
                    // Request code 103 is the one onActivityResult matches to read the scanned
                    // text.
                    mSwipeBackHelper.forward(intent, 103);
                }
                break;
            case R.id.hospital_layout://点击选择医院
                showHospitalPicker(hospitalName);
                break;

            case R.id.tv_submit:    //提交
                // Fails when no hospital id was set or when the label still shows the same prompt
                // text used in the toast.
                if (TextUtils.isEmpty(hospitalId) || hospitalName.getText().toString().equals("请选择入住医院")) {
                    ToastUtil.error("请选择入住医院");
                    return;
                }
                String userId = UserInfoUtils.getUid(mActivity);
                recardNo = recodeNoEdit.getText().toString();
                String token = UserInfoUtils.getToken(mActivity);
                // Trimming is only used for the empty check; the untrimmed text is sent, so "  A12
                // " goes out with its spaces.
                if (TextUtils.isEmpty(recardNo.trim())) {
                    ToastUtil.error("请输入病案号");
                    return;
                }

                LogUtil.d(userId + "用戶輸入的病案号" + recardNo);
                // The presenter reports back through getRecardInfo, or login when the session must
                // be renewed.
                mPresenter.getRecardInfoNew(token, userId, recardNo);
                break;
        }
    }

    private final int WRITE_PERMISSION_REQ_CODE = 100;

    private boolean checkPublishPermission() {
        // Stays true only when both permissions are already granted; all missing ones go into one
        // request, and the caller then waits for the dialog.
        boolean flag = true;

        List<String> permissions = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }

        if (permissions.size() != 0) {
            ActivityCompat.requestPermissions(this,
                    permissions.toArray(new String[0]),
                    WRITE_PERMISSION_REQ_CODE);
            flag = false;
        }

        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues the scan flow that checkPublishPermission deferred when it had to request
        // permissions.
        if (requestCode == WRITE_PERMISSION_REQ_CODE) {
            Intent intent = new Intent(mActivity, ScanActivity.class);
            mSwipeBackHelper.forward(intent, 103);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the scanner is handled; its "result" extra is put in the
        // box and the cursor is moved to the end.
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            recardNo = data.getStringExtra("result");
            recodeNoEdit.setText(recardNo);
            recodeNoEdit.setSelection(recardNo.length());
            LogUtil.d("解析出来的病案号" + recardNo);
        }
    }

    @Override
    public void getHospitalList(int status, List<HospitalBean> hostLists) {
        // Each hospital adds one name and one bean, keeping the two lists aligned; a null or empty
        // list leaves both unchanged.
        if (hostLists != null && hostLists.size() > 0) {
            for (int i = 0; i < hostLists.size(); i++) {
                hospitalItems.add(hostLists.get(i).getHospitalName());
                hospitalList.add(hostLists.get(i));
            }
        }
    }

    @Override
    public void login() {
        // Opens the login screen and finishes this one.
        mSwipeBackHelper.forwardAndFinish(LoginActivity.class);
    }

    @Override
    public void getRecardInfo(PatientInfoResponse info) {
        // A null answer means the number was not found; otherwise the details are kept in
        // MyApp.recardInfo for the next screen, and the number and hospital id travel as extras.
        if (info != null) {
            MyApp.recardInfo = info;
            Intent intent = new Intent(mActivity, RecardInfoActivity.class);
            intent.putExtra("recard_no", recardNo);
            intent.putExtra("hospital_id", hospitalId);
            mSwipeBackHelper.forward(intent);
        } else {
            ToastUtil.error("该病案号信息不存在");
        }
    }

    /**
     * A new picker is built on each tap, so it always shows the current contents of hospitalItems.
     */
    private void showHospitalPicker(TextView textView) {
        pickerView = new OptionsPickerBuilder(mActivity, (options1, option2, options3, v) -> {
            // Ignores an index outside the list, such as a confirm with no hospitals loaded.
            if (options1 < 0 || options1 >= hospitalList.size()) {
                return;
            }
            textView.setText(hospitalItems.get(options1));
            hospitalId = hospitalList.get(options1).getHospitalId();
            selectIndex = options1;

            // A hospital without an id gets "-1", so the submit check still passes for it.
            if (hospitalId == null) {
                hospitalId = "-1";

            }
            LogUtil.d("用户选择的医院的" + hospitalItems.get(options1) + "," + hospitalId);
        })
                .setCyclic(false, false, false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pickerView.setPicker(hospitalItems);
        pickerView.setSelectOptions(selectIndex);
        pickerView.show();
    }

    @Override
    public void onEvent(MsgEvent event) {
        super.onEvent(event);
        // The "colse_recard" request closes this screen; the event is then removed from EventBus's
        // sticky cache so it is not delivered again.
        if (event.getRequest().equals("colse_recard")) {
            finish();
        }
        EventBus.getDefault().removeStickyEvent(event);
    }
}
