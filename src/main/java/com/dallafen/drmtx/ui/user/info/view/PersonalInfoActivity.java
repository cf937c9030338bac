/*
 * Shows the signed-in user's profile and lets the user edit the head image, address, expected
 * delivery date and related-contact fields, sending each edit to the presenter as a partial
 * update. On start it either asks the presenter for a fresh user when MyApp.updateUserInfo is set,
 * or fills the screen straight from the stored UserBean; in the first case setUser saves the
 * result, clears the flag and then fills the screen. Each edit writes the new value into a view or
 * field first. updateUser then builds the request from those values and records currentType, and
 * updateSuccess later copies the same values back into the stored UserBean according to that type.
 * A picked photo is compressed with Luban and uploaded as multipart, and uploadSuccess sends the
 * returned URL as a type-1 update.
 */
package com.dallafen.drmtx.ui.user.info.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.swipebacklayout.BGAKeyboardUtil;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dl.common.manager.GlideManager;
import com.dl.common.utils.DialogUtil;
import com.dl.common.utils.DisplayUtil;
import com.dl.common.utils.LogUtil;
import com.dl.common.utils.ToastUtil;
import com.dl.common.utils.VersionUtil;
import com.dl.common.widget.dialog.DialogInput;
import com.jph.takephoto.model.TResult;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.user.bean.UserBean;
import com.dallafen.drmtx.ui.user.info.contract.IPersonalInfoContract;
import com.dallafen.drmtx.ui.user.info.presenter.PersonalInfoPresenter;
import com.dallafen.drmtx.util.TimeUtil;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.dallafen.drmtx.widget.PregnantDialog;
import com.dallafen.drmtx.widget.RelationDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 个人资料
 */

public class PersonalInfoActivity extends BaseMvpActivity<IPersonalInfoContract.View, IPersonalInfoContract.Presenter> implements IPersonalInfoContract.View {

    /**
     * View references are assigned by PersonalInfoActivity_ViewBinding from the layout ids and set
     * back to null by its unbind, so they are only usable while bound.
     */
    View statusBarFix;
    TextView titleName;
    RoundedImageView ivUser;
    TextView tvName;
    TextView tvHos;
    TextView tvAddress;
    TextView tvDate;
    TextView tvWeek;
    TextView tvRelationName;
    TextView tvRelation;
    TextView tvRelationMobile;
    LinearLayout llInpatientArea;
    LinearLayout llMedicalRecordNo;
    LinearLayout llBedNo;
    TextView tvInpatientArea;
    TextView tvMedicalRecordNo;
    TextView tvBedNo;
    TextView tvOutHos;
    /**
     * Relation choices for the options picker, filled by initView; the picker's first-column index
     * is used directly as an index into this list.
     */
    private ArrayList<String> items = new ArrayList<>();
    private OptionsPickerView pickerView;
    private String versionName;
    /**
     * URL returned by the image upload, set in uploadSuccess and read both by updateUser(1) and by
     * updateSuccess case 1.
     */
    private String heagImgUrl;
    /**
     * 0 means no expected delivery date is set; the date dialog sets 1 when a date is chosen and 0
     * when it is cleared.
     */
    private int pregnancyStatus;
    /**
     * Either the first ten characters of the stored date, the string returned by PregnantDialog,
     * or empty when the status is 0.
     */
    private String expectedChildbirthDate = "";
    /**
     * Holds the type of the most recent updateUser call; updateSuccess reads it to decide which
     * stored UserBean fields to refresh from the screen.
     */
    private int currentType;// 1-头像 2-姓名 3-地址 4-日期 5-关系 6-病历号 7-床号

    /**
     * initView runs first so the status-bar spacer, title, versionName and relation items exist
     * before any user data is shown or sent.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        loadData();
    }


    /**
     * When the app-wide flag is set the screen waits for the presenter's setUser callback;
     * otherwise it renders the locally stored user at once.
     */
    private void loadData() {
        if (MyApp.updateUserInfo) {
            mPresenter.getUser(UserInfoUtils.getToken(mActivity), UserInfoUtils.getUid(mActivity));
        } else {
            setUserInfo();
        }
    }


    /**
     * Hospital rows are hidden when the value is empty or the literal text "null". Other text
     * fields are only overwritten when a value is present, so the layout's default text stays
     * otherwise.
     */
    private void setUserInfo() {
        UserBean userInfo = UserInfoUtils.getUserInfo(mActivity);
        if (userInfo != null) {
            if ("null".equals(userInfo.getAreacode()) || TextUtils.isEmpty(userInfo.getAreacode())) {
                llInpatientArea.setVisibility(View.GONE);
            } else {
                llInpatientArea.setVisibility(View.VISIBLE);
                tvInpatientArea.setText(userInfo.getAreacode());
            }
            if ("null".equals(userInfo.getBednumber()) || TextUtils.isEmpty(userInfo.getBednumber())) {
                llBedNo.setVisibility(View.GONE);
            } else {
                llBedNo.setVisibility(View.VISIBLE);
                tvBedNo.setText(userInfo.getBednumber());
            }
            if ("null".equals(userInfo.getRecordnumber()) || TextUtils.isEmpty(userInfo.getRecordnumber())) {
                llMedicalRecordNo.setVisibility(View.GONE);
            } else {
                llMedicalRecordNo.setVisibility(View.VISIBLE);
                tvMedicalRecordNo.setText(userInfo.getRecordnumber());
            }
            GlideManager.loadHead(mActivity, userInfo.getHeadimage(), ivUser, R.mipmap.user_default_img);
            if (!TextUtils.isEmpty(userInfo.getRealName()))
                tvName.setText(userInfo.getRealName());
            if (userInfo.getInnerHospitalName() != null)
                tvHos.setText(userInfo.getInnerHospitalName());
            if (userInfo.getHospital() != null)
                tvOutHos.setText(userInfo.getHospital().getHospitalName());
            if (!TextUtils.isEmpty(userInfo.getMyAddress()))
                tvAddress.setText(userInfo.getMyAddress());
            // When the status is non-zero but the date is empty, neither tvWeek's visibility nor
            // the expectedChildbirthDate field is touched here.
            pregnancyStatus = userInfo.getPregnancyStatus();
            if (userInfo.getPregnancyStatus() == 0) {
                tvWeek.setVisibility(View.GONE);
                this.expectedChildbirthDate = "";
            } else {
                if (!TextUtils.isEmpty(userInfo.getExpectedChildbirthDate())) {
                    // Keeps only the first ten characters, so the stored date must be at least
                    // that long or substring throws.
                    expectedChildbirthDate = userInfo.getExpectedChildbirthDate().substring(0, 10);
                    tvDate.setText("预产期" + expectedChildbirthDate);
                    tvWeek.setVisibility(View.VISIBLE);
                    // The week count is clamped for display: 45 shows "孕40+周", 12 shows "孕12周",
                    // and anything below 2 (for example 0 or a negative value) shows "孕2周".
                    int caPeriod = TimeUtil.calculationPeriod(expectedChildbirthDate);
                    if (caPeriod > 40)
                        tvWeek.setText("孕40+周");
                    else if (caPeriod >= 2 && caPeriod <= 40) {
                        tvWeek.setText("孕" + TimeUtil.calculationPeriod(expectedChildbirthDate) + "周");
                    } else
                        tvWeek.setText("孕2周");
                }
            }
            if (!TextUtils.isEmpty(userInfo.getRelateName()))
                tvRelationName.setText(userInfo.getRelateName());
            if (!TextUtils.isEmpty(userInfo.getRelatePhone()))
                tvRelationMobile.setText(userInfo.getRelatePhone());
            if (!TextUtils.isEmpty(userInfo.getRelatetion()))
                tvRelation.setText(userInfo.getRelatetion());
        }
    }

    /**
     * The status-bar spacer is resized to the device's status-bar height so content starts below
     * it.
     */
    private void initView() {
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));
        titleName.setText("个人资料");
        versionName = VersionUtil.getVersion(mActivity);
        items.clear();
        items.add("夫妻");
        items.add("父女");
        items.add("母女");
        items.add("家人");
        items.add("亲戚");
        items.add("朋友");
    }


    @Override
    public IPersonalInfoContract.Presenter createPresenter() {
        return new PersonalInfoPresenter();
    }

    /**
     * Dispatches the clicks forwarded by the binding class; each editing branch updates the views
     * first and then calls updateUser with its type.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:// 返回
                mSwipeBackHelper.backward();
                break;
            case R.id.ll_img:// 选择图片
                DialogUtil.uploadPhoto(mActivity, getTakePhoto(), 1);
                break;
            case R.id.ll_address:// 地址
                DialogInput inputDialog = DialogUtil.buildInputDialog(mActivity, "地址", tvAddress.getText().toString(), 2);
                inputDialog.setSureListener(v -> {
                    // An empty address shows a warning and leaves the dialog open; only a
                    // non-empty value closes it and is sent as type 3.
                    if (!TextUtils.isEmpty(inputDialog.getContent())) {
                        inputDialog.dismiss();
                        tvAddress.setText(inputDialog.getContent());
                        updateUser(3);
                    } else {
                        ToastUtil.warn("地址不能为空");
                    }
                });
                inputDialog.show();
                break;
            case R.id.ll_date:// 预产期
                // The lambda parameter shadows the field, so this.expectedChildbirthDate is used
                // to store it. An empty result clears the date and sets status 0, a non-empty one
                // sets status 1 and shows the week count, and both paths then send type 4.
                new PregnantDialog(this).setOnCallBack(expectedChildbirthDate -> {
                    if (TextUtils.isEmpty(expectedChildbirthDate)) {
                        tvWeek.setVisibility(View.GONE);
                        pregnancyStatus = 0;
                        this.expectedChildbirthDate = "";
                        tvDate.setText("");
                    } else {
                        tvWeek.setVisibility(View.VISIBLE);
                        pregnancyStatus = 1;
                        this.expectedChildbirthDate = expectedChildbirthDate;
                        tvDate.setText("预产期" + this.expectedChildbirthDate);
                        tvWeek.setVisibility(View.VISIBLE);
                        int caPeriod = TimeUtil.calculationPeriod(this.expectedChildbirthDate);
                        if (caPeriod > 40)
                            tvWeek.setText("孕40+周");
                        else if (caPeriod >= 2 && caPeriod <= 40) {
                            tvWeek.setText("孕" + caPeriod + "周");
                        } else
                            tvWeek.setText("孕2周");
                    }
                    updateUser(4);
                });
                break;
            // All three relation rows open the same dialog, prefilled with the current name,
            // relation and phone texts.
            case R.id.rl_relation_name:
            case R.id.rl_relation:
            case R.id.rl_relation_mobile:
                new RelationDialog(this, tvRelationName.getText().toString(), tvRelation.getText().toString(), tvRelationMobile.getText().toString()).setOnCallBack(new RelationDialog.OnCallBack() {
                    @Override
                    public void onClick(String relateName, String relation, String relateMobile) {
                        tvRelationName.setText(relateName);
                        tvRelationMobile.setText(relateMobile);
                        tvRelation.setText(relation);
                        updateUser(5);
                    }

                    @Override
                    public void onPicker(TextView tvRelation) {
                        // The keyboard is closed before the picker is shown over the content view.
                        BGAKeyboardUtil.closeKeyboard(mActivity);
                        showPicker(tvRelation);
                    }
                });
                break;
        }
    }

    /**
     * Builds a new picker on each call and attaches it to android.R.id.content. The parameter
     * shadows the tvRelation field, so the chosen item is written into the TextView passed in by
     * the dialog.
     */
    private void showPicker(TextView tvRelation) {
        pickerView = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvRelation.setText(items.get(options1));
            }
        }).setCyclic(false, false, false).setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).build();
        pickerView.setPicker(items);
        pickerView.show();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Uses the compressed path produced by the photo library, then compresses again with
        // Luban.
        String path = result.getImage().getCompressPath();
        File newFile = new File(path);
        // Any file whose name contains "gif" anywhere is rejected before compression or upload.
        if (newFile.getName().contains("gif")) {
            ToastUtil.normal("不支持上传动图");
        } else {
            // ignoreBy(100) sets Luban's size threshold in kilobytes; files under it are passed
            // through without recompression.
            Luban.with(getApplicationContext()).load(newFile).ignoreBy(100).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    String type = "";
                    // The encoding step can only fail if UTF-8 is unsupported, in which case type
                    // stays empty and the upload still proceeds.
                    try {
                        type = URLEncoder.encode("user", "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The compressed file is sent under the multipart form field "file" with an
                    // image/jpg content type, whatever the source format.
                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                    mPresenter.uploadFile(body, type, UserInfoUtils.getUid(mActivity), UserInfoUtils.getToken(mActivity));
                }

                @Override
                public void onError(Throwable e) {
                    // A failed compression is logged and shown to the user. Nothing is uploaded.
                    Log.e("error", e.toString());
                    ToastUtil.warn("图片处理失败，请重新选择");
                }
            }).launch();
        }
    }

    /**
     * Reloads the stored user, patches only the fields that belong to currentType from the current
     * views or fields, and saves it back.
     */
    @Override
    public void updateSuccess() {
        UserBean userInfo = UserInfoUtils.getUserInfo(mActivity);
        switch (currentType) {
            case 1:
                userInfo.setHeadimage(heagImgUrl);
                break;
            case 2:
                userInfo.setNickname(tvName.getText().toString());
                userInfo.setRealName(tvName.getText().toString());
                break;
            case 3:
                userInfo.setMyAddress(tvAddress.getText().toString());
                break;
            case 4:
                userInfo.setPregnancyStatus(pregnancyStatus);
                userInfo.setExpectedChildbirthDate(expectedChildbirthDate);
                break;
            case 5:
                userInfo.setRelateName(tvRelationName.getText().toString());
                userInfo.setRelatePhone(tvRelationMobile.getText().toString());
                userInfo.setRelatetion(tvRelation.getText().toString());
                break;

        }
        LogUtil.d(mActivity.getLocalClassName() + ":" + userInfo.getMobile());
        UserInfoUtils.setUserInfo(mActivity, userInfo);
        ToastUtil.success("更新成功");
    }

    /**
     * Shows the new image right away and then records its URL on the profile through a type-1
     * update.
     */
    @Override
    public void uploadSuccess(String url) {
        this.heagImgUrl = url;
        GlideManager.loadHead(mActivity, url, ivUser);
        updateUser(1);
    }

    /**
     * Saving before setUserInfo matters, because setUserInfo reads from storage rather than from
     * the argument.
     */
    @Override
    public void setUser(UserBean userBean) {
        UserInfoUtils.setUserInfo(mActivity, userBean);
        MyApp.updateUserInfo = false;
        setUserInfo();
    }

    /**
     * Values are read from the views and fields at call time, so callers must update them first.
     * For example, pregnancyStatus 1 is sent as the string "1".
     */
    private void updateUser(int type) {
        Map hashMap = new HashMap<>();
        hashMap.put("userId", UserInfoUtils.getUid(mActivity));
        hashMap.put("token", UserInfoUtils.getToken(mActivity));
        // Set before the request so updateSuccess can match the response to this update.
        currentType = type;
        switch (type) {
            case 1:
                hashMap.put("headimage", heagImgUrl);
                break;
            case 2:
                hashMap.put("realName", tvName.getText().toString());
                hashMap.put("nickname", tvName.getText().toString());
                break;
            case 3:
                hashMap.put("myAddress", tvAddress.getText().toString());
                break;
            case 4:
                hashMap.put("pregnancyStatus", pregnancyStatus + "");
                hashMap.put("expectedChildbirthDate", expectedChildbirthDate);
                break;
            case 5:
                hashMap.put("relateName", tvRelationName.getText().toString());
                hashMap.put("relatePhone", tvRelationMobile.getText().toString());
                hashMap.put("relatetion", tvRelation.getText().toString());
                break;
            case 6:
                hashMap.put("recordnumber", tvMedicalRecordNo.getText().toString());
                break;
            case 7:
                hashMap.put("bednumber", tvBedNo.getText().toString());
                break;
        }
        // Every request carries userId, token and versionId in addition to its type-specific
        // fields.
        hashMap.put("versionId", versionName);
        mPresenter.updateUser(hashMap);
    }


    @Override
    public int getContentViewId() {
        return R.layout.personal_activity;
    }

    @Override
    public IPersonalInfoContract.View createView() {
        return this;
    }
}
