/*
 * Collects the user's description of one recorded fetal-heart monitoring session, then uploads its
 * data and audio files and the description fields. Intent extras give the recording's base name
 * (fName) and its figures, and the three local files are derived from that name under
 * FileUtil.DATA_FILE_PATH. Tapping submit asks the presenter for the delay time. setDelay then
 * runs submitBtn, which checks the deadline, the remaining upload counts and the time window.
 * judgeBefore validates the selections, and showUploadDialog confirms and calls uploadFile.
 * uploadFileSuccess sends the returned file references with the form values through uploadData,
 * and uploadSuccess deletes this recording's local rows and files. Static fields on MyApp (counts,
 * configuration, delay time) are written by this screen's presenter callbacks and read by its
 * checks.
 */
package com.dallafen.drmtx.ui.monitor.upload.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.baseadapter.BGAGridDivider;

import com.dl.common.bean.MsgEvent;
import com.dl.common.manager.EditTextManager;
import com.dl.common.utils.DataUtil;
import com.dl.common.utils.DialogUtil;
import com.dl.common.utils.DisplayUtil;
import com.dl.common.utils.LogUtil;
import com.dl.common.utils.ToastUtil;
import com.dl.common.widget.dialog.DialogNormal;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.home_monitor.bean.DelayTimeBean;
import com.dallafen.drmtx.ui.inner.recard_active.bean.CardVolumesBean;
import com.dallafen.drmtx.ui.monitor.adapter.CrisisValueAdapter;
import com.dallafen.drmtx.ui.monitor.adapter.UploadInfoAdapter;
import com.dallafen.drmtx.ui.monitor.adapter.UploadInfoMultipleAdapter;
import com.dallafen.drmtx.ui.monitor.bean.CrisisValueBean;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.DaoSession;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartSaveBean;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartSaveBeanDao;
import com.dallafen.drmtx.net.response.UploadSuccessResponse;
import com.dallafen.drmtx.ui.monitor.upload.contract.IMonitorUploadContract;
import com.dallafen.drmtx.ui.monitor.upload.presenter.MonitorUploadPresenter;
import com.dallafen.drmtx.ui.user.bean.UserBean;
import com.dallafen.drmtx.utils.FileUtil;
import com.dallafen.drmtx.util.StringUtil;
import com.dallafen.drmtx.util.TimeUtil;
import com.dallafen.drmtx.util.TipInfoUtils;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.dallafen.drmtx.widget.TipDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 胎心监护数据上传
 */
public class MonitorUploadActivity extends BaseMvpActivity<IMonitorUploadContract.View, IMonitorUploadContract.Presenter> implements IMonitorUploadContract.View {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.recyclerview1)
    RecyclerView recyclerview1;
    @BindView(R.id.recyclerview2)
    RecyclerView recyclerview2;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_abnormal)
    ImageView ivAbnormal;
    @BindView(R.id.iv_normal)
    ImageView ivNormal;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.iv_yes)
    ImageView ivYes;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rv_crisis_value)
    RecyclerView rvCrisisValue;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.ll_crisis)
    LinearLayout llCrisis;
    @BindView(R.id.iv_nst)
    ImageView ivNst;
    @BindView(R.id.iv_cst)
    ImageView ivCst;
    @BindView(R.id.iv_oct)
    ImageView ivOct;
    @BindView(R.id.tv_cst)
    TextView tvCst;
    @BindView(R.id.tv_oct)
    TextView tvOct;
    @BindView(R.id.ll_nst)
    LinearLayout llNst;
    @BindView(R.id.ll_cst)
    LinearLayout llCst;
    @BindView(R.id.ll_oct)
    LinearLayout llOct;
    @BindView(R.id.status_bar_fix)
    View statusBarFix;
    @BindView(R.id.iv_uterine_contraction)
    ImageView ivUterineContraction;
    @BindView(R.id.ll_uterine_contraction)
    LinearLayout llUterineContraction;
    @BindView(R.id.tv_uterine_contraction)
    TextView tvUterineContraction;

    /**
     * Holds the six colour levels. Its checked position starts at -1 (nothing chosen), and every
     * out-of-hospital path to the upload dialog requires it to be 0 or more.
     */
    private CrisisValueAdapter mCrisisValueAdapter;
    /**
     * Abnormal-waveform labels. When "abnormal" is selected, submitText1 takes the entry at
     * savePosition1.
     */
    private List<String> data1;
    /**
     * Factor labels for the multi-select list. judgeBefore joins the checked ones, in list order,
     * into submitText2.
     */
    private List<String> data2;
    private UploadInfoAdapter infoAdapter1;
    private UploadInfoMultipleAdapter infoAdapter2;

    /**
     * Shown whenever the deadline or time-window checks reject a submission, and when the delay
     * request does not return "success".
     */
    private TipDialog tipDialog;
    //记录监护波形选择的position
    private int savePosition1;
    //记录总体监护情况选择的position
    private int saveStatus1;
    //记录感染和其他因素选择的position
    private int saveStatus2;


    /**
     * submitText1 is sent as reason1, submitText2 as reason2 and submitText3 as custodytype. The
     * first two defaults match the initial state of saveStatus1 and saveStatus2, which are both 0.
     * submitText3 is set in initView according to the monitoring type.
     */
    private String submitText1 = "正常",submitText2 = "无",submitText3;
    /**
     * Recording date from the intent, sent as madetime.
     */
    private String date;

    /**
     * All are intent extras. average becomes heartRate, totalTime becomes audioLong after
     * TimeUtil.timeToS, and startTime is both syncTime and the base of the deadline. A monitorType
     * of "0" means in-hospital, and movement becomes fetalMovement.
     */
    private String average, totalTime, startTime, fName, monitorType, movement;
    /**
     * Upload deadline, derived from startTime by TimeUtil.addHour with 2. end_ is its HH:mm text,
     * shown in the exit dialog. Both stay null when startTime is empty.
     */
    Date endDate;
    String end_;
    /**
     * Created anew on each showWait. dismissWait only reaches the most recent one.
     */
    private ProgressDialog progressDialog;

    /**
     * All share the base name fName. An upload needs a non-empty json file plus either audio file,
     * and mp3 is preferred when both exist.
     */
    private File jsonFile, mp3File, wavFile;
    private boolean isBle = false;
    private DaoSession daoSession;
    private HeartSaveBeanDao heartDao;
    private int isOverUpload = 0;

    private InputFilter[] mInputFilters1;

    @Override
    public int getContentViewId() {
        // Layout bound by the @BindView fields above.
        return R.layout.monitor_activity_upload;
    }

    /**
     * initView must run first because it reads the intent extras and builds the file paths that
     * later steps use. listener runs last, so its input rule is applied after initView has
     * attached the remark watcher.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initData();
        initRecycler();
        listener();
    }

    /**
     * Returns true only when monitorType equals "0"; any other value, including "1", counts as
     * out-of-hospital. It calls equals on monitorType, so the intent must carry that extra.
     */
    private boolean isInHospital(){

        boolean returnValue;
        //0为院内监护
        //1：院外监护
        if (monitorType.equals("0")){
            //院内。
            returnValue = true;
        }else {
            returnValue = false;
        }
        return returnValue;
    }

    private void initView() {
        titleName.setText("情况描述");
        // Sizes the spacer to full width (-1) and to the status-bar height.
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(-1, DisplayUtil.getStatusBarHeight(mActivity)));
        // Starts the card-volume request. Its result arrives in getCardVolumes, which fills the
        // MyApp counts that submitBtn checks later.
        mPresenter.getCardVolumes(UserInfoUtils.getUid(mActivity), UserInfoUtils.getToken(mActivity));
        average = getIntent().getStringExtra("monitorAverage");
        totalTime = getIntent().getStringExtra("monitorTime");
        fName = getIntent().getStringExtra("fileName");
        date = getIntent().getStringExtra("monitorDate");
        startTime = getIntent().getStringExtra("startTime");
        monitorType = getIntent().getStringExtra("monitorType");
        movement = getIntent().getStringExtra("moveCount");
        isOverUpload = getIntent().getIntExtra("isOverUpload", 0);

        // Paths are fixed here from fName; existence is checked only when the user confirms the
        // upload.
        jsonFile = new File(FileUtil.DATA_FILE_PATH + fName + ".json");
        mp3File = new File(FileUtil.DATA_FILE_PATH + fName + ".mp3");
        wavFile = new File(FileUtil.DATA_FILE_PATH + fName + ".wav");

        // Uses MyApp.outer_hospital_configuration as it stands at this point. Any nonzero value
        // relabels the submit button for out-of-hospital recordings.
        if (monitorType.equals("1")) {
            if (MyApp.outer_hospital_configuration != 0) {
                tvSubmit.setText("保存");
            }
        }
        //设置上传截止时间
        if (!TextUtils.isEmpty(startTime)) {
            // Computed here so that the exit dialog can show end_. setDelay recomputes it before
            // each submitBtn call.
            Date date = TimeUtil.timeToDate(startTime, "yyyy-MM-dd HH:mm:ss");
            endDate = TimeUtil.addHour(MyApp.getmContext(), date, 2);
            end_ = TimeUtil.timeFormat(endDate, "HH:mm");
        }
        // heartDao stays null if the application has no DAO session; uploadSuccess and
        // deleteUnSuccessFile both call heartDao directly.
        daoSession = MyApp.getInstance().getDaoSession();
        if (daoSession != null) {
            heartDao = daoSession.getHeartSaveBeanDao();
        }

        // In-hospital: the crisis section is hidden and no monitoring type is preselected.
        // submitText3 is left empty, so the branch of judgeBefore taken when saveStatus2 is 0
        // demands a type.
        if (isInHospital()) {
            llCrisis.setVisibility(View.GONE);
            ivNst.setImageResource(R.mipmap.radio_info_unchek);
            submitText3 = "";
        } else {
            // Out-of-hospital: CST and OCT are hidden and disabled, leaving NST and uterine
            // contraction selectable, with NST preselected to match submitText3.
            llCrisis.setVisibility(View.VISIBLE);
            llCst.setEnabled(false);
            llOct.setEnabled(false);

            llNst.setEnabled(true);
            llUterineContraction.setEnabled(true);

            llCst.setVisibility(View.GONE);
            llOct.setVisibility(View.GONE);
            llUterineContraction.setVisibility(View.VISIBLE);
            ivNst.setImageResource(R.mipmap.radio_info_check);

            tvCst.setTextColor(ContextCompat.getColor(mActivity, R.color.text_gray_color));
            tvOct.setTextColor(ContextCompat.getColor(mActivity, R.color.text_gray_color));
            submitText3 = "NST";
        }

        tipDialog = new TipDialog(mActivity, getString(R.string.tip_text));

        //备注过滤字符
        etRemark.addTextChangedListener(new TextWatcher() {
            private String beforeS;
            private String afterS;
            private int changeStart;
            private int changeCount;
            // A match needs at least one character, and every character must be a CJK unified
            // ideograph in the given range, an ASCII letter or digit, an underscore, or one of the
            // listed punctuation marks.
            Pattern pattern = Pattern.compile("^[\\u4E00-\\u9FA5A-Za-z0-9_。，？;；,.!=+/:]+$");

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                beforeS = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // i is where the edit starts and i2 is how many characters it inserted;
                // afterTextChanged uses both to remove exactly that insertion.
                changeStart = i;
                changeCount = i2;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                afterS = editable.toString();
                Log.d("123", "afterS=" + afterS);
                // Text containing this marker is treated as a pasted emoji. The insertion is
                // removed and the method returns so that the pattern check does not also warn.
                if (afterS.contains("点击[http://")) {
                    ToastUtil.warn("请不要输入表情图");
                    // Removes the characters inserted by this edit, wherever they were placed.
                    // For example, "ab" followed by a typed "#" becomes "ab#",
                    // and delete(2, 3) restores "ab". The delete fires this watcher again, and the
                    // shortened text is then checked the same way.
                    editable.delete(changeStart, changeStart + changeCount);
                    return;
                }
                // Clearing the field fails the pattern as well, because the pattern needs at least
                // one character. The isEmpty guard keeps the delete from running on an empty
                // field, while the warning still shows.
                if (!pattern.matcher(afterS).matches()) {
                    ToastUtil.warn("请不要输入特殊字符");
                    if (!TextUtils.isEmpty(afterS))
                        editable.delete(changeStart, changeStart + changeCount);
                }
            }
        });
    }

    /**
     * List order matters: clicks index into these lists, and judgeBefore walks data2 from first to
     * last.
     */
    private void initData() {
        data1 = new ArrayList<>();
        data2 = new ArrayList<>();
        //监护时是否有以下异常波形(选择正常或异常，同一时间仅可选择1个)
        data1.add("胎动减少");
        data1.add("胎动消失");
        data1.add("胎动增多");


        //感染和其他因素
        data2.add("羊水过多");
        data2.add("羊水过少");
        data2.add("羊水过多");
        data2.add("糖尿病");
        data2.add("高血压");
        data2.add("脐带绕颈1圈");
        data2.add("脐带绕颈2圈");
        data2.add("脐带绕颈3圈");
        data2.add("贫血");
    }

    /**
     * All three lists report taps through position callbacks, and each callback checks the
     * position against its data before using it.
     */
    private void initRecycler() {
        infoAdapter1 = new UploadInfoAdapter(recyclerview1);
        recyclerview1.setNestedScrollingEnabled(false);
        recyclerview1.addItemDecoration(BGADivider.newShapeDivider().setColor(color(R.color.dividerCommon), true).setSizeDp(1));
        recyclerview1.setAdapter(infoAdapter1);
        infoAdapter1.setData(data1);
        infoAdapter1.setOnRVItemClickListener((ViewGroup parent, View itemView, int position) -> {
            // Ignores positions beyond the list, so data1.get never goes out of range.
            if (data1.size() <= position) {
                return;
            }
            // Storing the position lets a later switch back to "abnormal" restore this choice.
            savePosition1 = position;
            submitText1 = data1.get(position);
            infoAdapter1.setmPostion(position);
        });


        infoAdapter2 = new UploadInfoMultipleAdapter(recyclerview2);
        recyclerview2.setNestedScrollingEnabled(false);
        recyclerview2.addItemDecoration(BGADivider.newShapeDivider().setColor(color(R.color.dividerCommon), true).setSizeDp(1));
        recyclerview2.setAdapter(infoAdapter2);
        infoAdapter2.setData(data2);
        infoAdapter2.setOnRVItemClickListener((ViewGroup parent, View itemView, int position) -> {
            if (data2.size() <= position) {
                return;
            }

            // Multiple selection: each tap toggles one entry. hasCheck and isCheck are read later
            // in judgeBefore.
            infoAdapter2.setCheck(position);
        });

        mCrisisValueAdapter = new CrisisValueAdapter(rvCrisisValue);
        rvCrisisValue.addItemDecoration(BGAGridDivider.newInstanceWithSpaceDp(5));
        // Six columns, so all six colour levels fit on one row.
        rvCrisisValue.setLayoutManager(new GridLayoutManager(mActivity, 6));
        rvCrisisValue.setAdapter(mCrisisValueAdapter);

        // The value string of the checked entry ("1" to "5", or "0" for the last) is sent as cvm
        // in uploadFileSuccess.
        List<CrisisValueBean> data = new ArrayList<>(6);
        data.add(new CrisisValueBean("1", "绿色", R.color.crisis_green));
        data.add(new CrisisValueBean("2", "黄色", R.color.crisis_yellow));
        data.add(new CrisisValueBean("3", "橙色", R.color.crisis_orange));
        data.add(new CrisisValueBean("4", "红色", R.color.crisis_red));
        data.add(new CrisisValueBean("5", "紫色", R.color.crisis_violet));
        data.add(new CrisisValueBean("0", "未知", R.color.crisis_unknown));
        mCrisisValueAdapter.setData(data);
        // -1 means no level is chosen. Taps only ever set a position of 0 or more, so once a level
        // is chosen it stays chosen.
        mCrisisValueAdapter.setCheckedPosition(-1);
        mCrisisValueAdapter.setOnRVItemClickListener((ViewGroup parent, View itemView, int position) -> {
            mCrisisValueAdapter.setCheckedPosition(position);
        });
    }

    private void listener() {
        EditTextManager.setInputRule(etRemark);
        // Submitting does not validate here. It requests the delay time, and validation continues
        // in setDelay and then submitBtn.
        tvSubmit.setOnClickListener(view -> mPresenter.getDelayTime(UserInfoUtils.getUid(mActivity)));
    }

    @OnClick({R.id.ll_nst, R.id.ll_oct, R.id.ll_cst, R.id.ll_normal, R.id.ll_abnormal, R.id.ll_no, R.id.ll_yes, R.id.title_back, R.id.ll_uterine_contraction})
    public void onClick(View v) {
        // The back arrow uses the same routing as onBackPressed.
        switch (v.getId()) {
            case R.id.title_back:
                if (monitorType.equals("1")) {
                    if (MyApp.outer_hospital_configuration != 0) {
                        showOutSideNewModelExitDialog();
                    }else {
                        showExitDialog();

                    }
                }else {
                    showExitDialog();
                }
                break;

            case R.id.ll_normal:
                // Each radio pair acts only on a real change, so tapping the checked option again
                // does nothing.
                if (saveStatus1 != 0) {
                    saveStatus1 = 0;
                    submitText1 = "正常";
                    recyclerview1.setVisibility(View.GONE);
                    ivNormal.setImageResource(R.mipmap.radio_info_check);
                    ivAbnormal.setImageResource(R.mipmap.radio_info_unchek);
                }
                break;

            case R.id.ll_abnormal:
                if (saveStatus1 != 1) {
                    saveStatus1 = 1;
                    recyclerview1.setVisibility(View.VISIBLE);
                    ivAbnormal.setImageResource(R.mipmap.radio_info_check);
                    ivNormal.setImageResource(R.mipmap.radio_info_unchek);
                    // Restores the last list choice. If the list was never tapped, savePosition1
                    // is 0, giving the first entry of data1.
                    submitText1 = data1.get(savePosition1);
                }
                break;

            case R.id.ll_yes:
                // submitText2 is not set here; judgeBefore builds it from the checked factors and
                // the remark.
                if (saveStatus2 != 1) {
                    saveStatus2 = 1;
                    recyclerview2.setVisibility(View.VISIBLE);
                    llOther.setVisibility(View.VISIBLE);
                    ivNo.setImageResource(R.mipmap.radio_info_unchek);
                    ivYes.setImageResource(R.mipmap.radio_info_check);
                }
                break;

            case R.id.ll_no:
                if (saveStatus2 != 0) {
                    saveStatus2 = 0;
                    // Resets the factor text because the factor list is hidden again.
                    submitText2 = "无";
                    recyclerview2.setVisibility(View.GONE);
                    llOther.setVisibility(View.GONE);
                    ivNo.setImageResource(R.mipmap.radio_info_check);
                    ivYes.setImageResource(R.mipmap.radio_info_unchek);
                }
                break;
            // The four monitoring types act as one radio group: each case sets submitText3 and
            // checks only its own icon.
            case R.id.ll_nst:
                submitText3 = "NST";
                ivNst.setImageResource(R.mipmap.radio_info_check);
                ivCst.setImageResource(R.mipmap.radio_info_unchek);
                ivOct.setImageResource(R.mipmap.radio_info_unchek);
                ivUterineContraction.setImageResource(R.mipmap.radio_info_unchek);
                break;
            case R.id.ll_cst:
                submitText3 = "CST";
                ivNst.setImageResource(R.mipmap.radio_info_unchek);
                ivCst.setImageResource(R.mipmap.radio_info_check);
                ivOct.setImageResource(R.mipmap.radio_info_unchek);
                ivUterineContraction.setImageResource(R.mipmap.radio_info_unchek);
                break;
            case R.id.ll_oct:
                submitText3 = "OCT";
                ivNst.setImageResource(R.mipmap.radio_info_unchek);
                ivCst.setImageResource(R.mipmap.radio_info_unchek);
                ivOct.setImageResource(R.mipmap.radio_info_check);
                ivUterineContraction.setImageResource(R.mipmap.radio_info_unchek);
                break;
            case R.id.ll_uterine_contraction:
                submitText3 = "宫缩";
                ivNst.setImageResource(R.mipmap.radio_info_unchek);
                ivCst.setImageResource(R.mipmap.radio_info_unchek);
                ivOct.setImageResource(R.mipmap.radio_info_unchek);
                ivUterineContraction.setImageResource(R.mipmap.radio_info_check);

                break;
        }
    }

    private void submitBtn() {

        // Any non-negative result from TimeUtil.compareDate(now, endDate) stops submission and
        // shows tipDialog.
        int result = TimeUtil.compareDate(new Date(), endDate);
        LogUtil.d("result=" + result);
        if (result >= 0) {
            tipDialog.show();
            return;
        }
            if(monitorType.equals("0")){//院内
                // An empty count skips the check, a count of zero stops submission, and any other
                // number passes. A non-empty count has to be numeric for Integer.valueOf.
                if(!TextUtils.isEmpty(MyApp.innerCount) && Integer.valueOf(MyApp.innerCount) == 0){
                    ToastUtil.error("您当日上传次数不足，请次日录制上传！");
                    return;
                }
            }else{//院外
                if(!TextUtils.isEmpty(MyApp.outerCount) && Integer.valueOf(MyApp.outerCount) == 0){
                    ToastUtil.error("您当日上传次数不足，请次日录制上传！");
                    return;
                }
            }

        // Type 1 always stops with tipDialog. Type 2 needs a stored delay time whose
        // TimeUtil.getInterval result is positive. Any other type goes straight to judgeBefore.
        int type = TimeUtil.judgeDay(TipInfoUtils.getStartTime(mActivity), TipInfoUtils.getEndTime(mActivity));
        if (type == 1) {
            tipDialog.show();
        } else if (type == 2) {
            if (TextUtils.isEmpty(MyApp.delayedtime)) {
                tipDialog.show();
            } else {
                long intervalTime = TimeUtil.getInterval(MyApp.delayedtime);
                if (intervalTime > 0) {
                    if (!isInHospital()){
                        // Checks the colour level early on this path; judgeBefore repeats the same
                        // check on every path.
                        if (mCrisisValueAdapter.getCheckedPosition() >= 0) {
                            judgeBefore();
                        } else {
                            ToastUtil.normal("请选择高危妊娠五色值");
                        }
                    }else {
                        judgeBefore();
                    }
                } else {
                    tipDialog.show();
                }
            }
        } else {
            judgeBefore();
        }
    }

    /**
     * Three paths. Factors selected with at least one checked; factors selected with only a
     * remark; no factors, where a monitoring type is required. Each path ends in showUploadDialog
     * only when an out-of-hospital recording also has a colour level.
     */
    private void judgeBefore() {

        if (saveStatus2 == 1) {
            String remark = etRemark.getText().toString();
            // When "yes" is chosen, the remark alone is enough to continue.
            if (!infoAdapter2.hasCheck() && TextUtils.isEmpty(remark)) {
                ToastUtil.warn("请至少选中一项或者选中无");
            } else if (infoAdapter2.hasCheck()) {
                // Builds a leading-comma list and then drops the first comma. For example, checked
                // 糖尿病 and 贫血 with remark x gives ",糖尿病,贫血,x" and then "糖尿病,贫血,x".
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < data2.size(); i++) {
                    if (infoAdapter2.isCheck(i))
                        sb.append("," + data2.get(i));
                    // The dialog step sits inside the loop but runs only on the last index, so it
                    // fires once, after every checked entry has been appended.
                    if (i == data2.size() - 1) {
                        if (!TextUtils.isEmpty(remark)) {
                            sb.append("," + remark);
                        }
                        submitText2 = sb.substring(1);
                        Log.e("dalang", submitText1 + "__" + submitText2);
                        if (!isInHospital()){
                            if (mCrisisValueAdapter.getCheckedPosition() >= 0) {
                                showUploadDialog();
                            } else {
                                ToastUtil.normal("请选择高危妊娠五色值");
                            }
                        }else {
                            showUploadDialog();
                        }

                    }
                }
            } else {
                // Only the remark was given, so it becomes reason2 on its own.
                submitText2 = remark;
                if (!isInHospital()){
                    if (mCrisisValueAdapter.getCheckedPosition() >= 0) {
                        showUploadDialog();
                    } else {
                        ToastUtil.normal("请选择高危妊娠五色值");
                    }
                }else {
                    showUploadDialog();
                }
            }
        } else {
            // Only this path checks submitText3.
            if (!TextUtils.isEmpty(submitText3)){
                if (!isInHospital()){
                    if (mCrisisValueAdapter.getCheckedPosition() >= 0) {
                        showUploadDialog();
                    } else {
                        ToastUtil.normal("请选择高危妊娠五色值");
                    }
                }else {
                    showUploadDialog();
                }
            }else {
                ToastUtil.warn("请选择监护类型再进行提交");
            }

        }
    }

    /**
     * Uses the same condition as the button label, so the dialog says either save or upload to
     * match it.
     */
    private void showUploadDialog() {

        Log.e("dalang", submitText1 + "__" + submitText2);
        String text;
        if (monitorType.equals("1") && MyApp.outer_hospital_configuration != 0) {
            text = "保存";
        } else {
            text = "上传";
        }
        DialogNormal dialogNormal = DialogUtil.buildDialogNormal(mActivity, "提示", "即将" + text + "数据,请尽量在网络良好的情况下" + text);
        dialogNormal.setSure("立即" + text);
        dialogNormal.setCancel("我再等等");
        dialogNormal.setSureListener(view2 -> {
            // The file checks run when the user confirms, not when the dialog opens. On failure
            // the dialog stays open and nothing is sent.
            if (!jsonFile.exists()) {
                ToastUtil.warn("数据文件丢失,请重新录制");
                return;
            }
            if (jsonFile.length() == 0) {
                ToastUtil.warn("数据文件丢失,请重新录制");
                return;
            }
            if (!mp3File.exists() && !wavFile.exists()) {
                ToastUtil.warn("音频文件丢失,请重新录制");
                return;
            }
            dialogNormal.dismiss();
            Map<String, String> map = new HashMap<>();
            map.put("token", UserInfoUtils.getToken(mActivity));
            map.put("userId", UserInfoUtils.getUid(mActivity));
            // Sends the json file and one audio file, preferring mp3 when it exists and falling
            // back to wav. The presenter reports back through uploadFileSuccess.
            mPresenter.uploadFile(map, DataUtil.filesToMultipartBodyParts(jsonFile, mp3File.exists() ? mp3File : wavFile));
        });
        dialogNormal.show();
    }

    //显示正常退出提示
    private void showExitDialog() {
        // Shows end_ as the deadline for uploading later from the pending list. Confirming leaves
        // without deleting anything, so the recording stays on the device.
        StringBuffer sb = new StringBuffer("数据还未上传,确定要退出吗?<br/>")
                .append("<font size=\"3\" color=\"#50A4D7\">为保证判读准确性,请于今日"+end_+"前在未上传列表将该数据进行上传,否则将无法上传</font>");
        DialogNormal dialogNormal = DialogUtil.buildDialogNormal(mActivity, "提示", sb.toString());
        dialogNormal.setSureListener(view -> {
            dialogNormal.dismiss();
            mSwipeBackHelper.backward();
        });
        dialogNormal.show();
    }

    //仅提示开启院外监护的退出框
    private void showOutSideNewModelExitDialog() {
        // Confirming deletes the recording's database rows and files before leaving.
        DialogNormal dialogNormal = DialogUtil.buildDialogNormal(mActivity, "提示", "数据尚未保存,若退出后监护数据不保存且无法恢复");
        dialogNormal.setSureListener(view -> {
            deleteUnSuccessFile();
            dialogNormal.dismiss();
            mSwipeBackHelper.backward();
        });
        dialogNormal.show();
    }

    /**
     * Back never closes the screen directly; it opens one of the two exit dialogs, routed the same
     * way as the title back button.
     */
    @Override
    public void onBackPressed() {
        if (monitorType.equals("1")) {
            if (MyApp.outer_hospital_configuration != 0) {
                showOutSideNewModelExitDialog();
            }else {
                showExitDialog();

            }
        }else {
            showExitDialog();
        }
    }

    @Override
    public IMonitorUploadContract.View createView() {
        return this;
    }

    @Override
    public IMonitorUploadContract.Presenter createPresenter() {
        return new MonitorUploadPresenter();
    }

    /**
     * Runs after the file upload. A null response does nothing. If either returned file reference
     * is empty, the wait dialog is dismissed and uploadData is not called.
     */
    @Override
    public void uploadFileSuccess(UploadSuccessResponse map) {
        if (map != null) {
            String fetalFile = map.getFetalFile();
            String audioFile = map.getAudioFile();
            if (TextUtils.isEmpty(fetalFile)) {
                ToastUtil.warn("数据文件上传失败,请重试");
                dismissWait();
                return;
            }
            if (TextUtils.isEmpty(audioFile)) {
                ToastUtil.warn("音频文件上传失败,请重试");
                dismissWait();
                return;
            }
            UserBean userDataInfo = UserInfoUtils.getUserInfo(mActivity);
            Map<String, String> params = new HashMap<>();
            params.put("token", UserInfoUtils.getToken(mActivity));
            params.put("userId", UserInfoUtils.getUid(mActivity));
            params.put("remarks", "");
            params.put("statu", "0");
            // Track length in seconds, converted from the totalTime extra by TimeUtil.timeToS.
            params.put("audioLong", String.valueOf(TimeUtil.timeToS(totalTime)));
            params.put("creater", userDataInfo.getNickname());
            params.put("course", "咨询问题");
            params.put("heartRate", average);
            params.put("uid", String.valueOf(userDataInfo.getUserId()));
            params.put("userName", userDataInfo.getNickname());
            params.put("fetalFile", fetalFile);
            params.put("audioFile", audioFile);
            params.put("reason1", submitText1);
            params.put("reason2", submitText2);
            params.put("custodytype", submitText3);

            if (!isInHospital()){
                // Every out-of-hospital path to the upload dialog requires a checked position of 0
                // or more, and later taps cannot reset it to -1, so getItem receives a valid index
                // here.
                params.put("cvm",mCrisisValueAdapter.getItem(mCrisisValueAdapter.getCheckedPosition()).getValue());
            }
            params.put("madetime",date);


            params.put("syncTime", startTime);
            params.put("custodyForm", monitorType);
            params.put("fetalMovement", movement);


            LogUtil.d("uploadData 胎动次数:" + movement );
            // The presenter reports completion through uploadSuccess.
            mPresenter.uploadData(params);
        }
    }

    /**
     * Runs after uploadData succeeds. It deletes the database rows for fName and the three local
     * files, posts a refresh event and leaves the screen. The two queries ordered by id, filtered
     * by the user's mobile, only log the rows before and after the delete.
     */
    @Override
    public void uploadSuccess() {
        ToastUtil.success("上传成功");
        List<HeartSaveBean> queryFName = heartDao.queryBuilder().where(HeartSaveBeanDao.Properties.Mobile.eq(UserInfoUtils.getMobile(mActivity))).orderDesc(HeartSaveBeanDao.Properties.Id).list();
        if (null != queryFName && queryFName.size() > 0) {
            // The locals fName and startTime inside these logging loops shadow the fields; outside
            // the loops, fName is the field again.
            for (int j = 0; j < queryFName.size(); j++) {
                HeartSaveBean dataDao = queryFName.get(j);
                String fName = dataDao.getFName();
                String time = dataDao.getTime();
                String startTime = dataDao.getStartTime();
                Long id = dataDao.getId();
                LogUtil.e("上传成功之前查询本地数据删除成功.FName=" + fName+",Time="+time+",StartTime="+startTime+",Id="+id);
            }
        }

        // Rows for this recording's base name. The delete loop below reuses this same list.
        List<HeartSaveBean> queryFName1 = heartDao.queryBuilder().where(HeartSaveBeanDao.Properties.FName.eq(fName)).list();
        if (null != queryFName1 && queryFName1.size() > 0) {
            for (int j = 0; j < queryFName1.size(); j++) {
                HeartSaveBean dataDao = queryFName1.get(j);
                String fName = dataDao.getFName();
                String time = dataDao.getTime();
                String startTime = dataDao.getStartTime();
                Long id = dataDao.getId();
                LogUtil.e("查询本地数据将要删除的数据删除成功.FName=" + fName+",Time="+time+",StartTime="+startTime+",Id="+id);
            }
        }

        //删除本次上传文件对应的本地记录
        for (int i = 0; i < queryFName1.size(); i++) {
            HeartSaveBean dataDao = queryFName1.get(i);
            heartDao.delete(dataDao);
            LogUtil.e("uploadSuccess删除成功.HeartSaveBeanDao.Properties.FName=" + HeartSaveBeanDao.Properties.FName+",fName="+fName);
        }

        List<HeartSaveBean> queryFName2 = heartDao.queryBuilder().where(HeartSaveBeanDao.Properties.Mobile.eq(UserInfoUtils.getMobile(mActivity))).orderDesc(HeartSaveBeanDao.Properties.Id).list();
        if (null != queryFName2 && queryFName2.size() > 0) {
            for (int j = 0; j < queryFName2.size(); j++) {
                HeartSaveBean dataDao = queryFName2.get(j);
                String fName = dataDao.getFName();
                String time = dataDao.getTime();
                String startTime = dataDao.getStartTime();
                Long id = dataDao.getId();
                LogUtil.e("上传成功之后查询本地数据删除成功.FName="+fName+",Time="+time+",StartTime="+startTime+",Id="+id);
            }
        }

        if (jsonFile.exists()){
            FileUtil.delFile(jsonFile);
        }
        if (mp3File.exists()){
            FileUtil.delFile(mp3File);
        }
        if (wavFile.exists()){
            FileUtil.delFile(wavFile);
        }


        // Posted as sticky, so a subscriber that registers after this screen closes still receives
        // it.
        EventBus.getDefault().postSticky(new MsgEvent("monitor_refresh"));
        mSwipeBackHelper.backward();
    }

    //删除本地数据
    private void deleteUnSuccessFile() {
        //删除对应id的数据库数据和对应文件
        List<HeartSaveBean> unSuccess = heartDao.queryBuilder().where(HeartSaveBeanDao.Properties.FName.eq(fName)).list();
        // Removes every row matching fName, then the local files, and posts the same refresh event
        // that uploadSuccess posts.
        for (int i = 0; i < unSuccess.size(); i++) {
            HeartSaveBean bean = unSuccess.get(i);
            heartDao.delete(bean);
            LogUtil.e("deleteUnSuccessFile删除成功.HeartSaveBeanDao.Properties.FName=" + HeartSaveBeanDao.Properties.FName+",fName="+fName);
        }
        if (jsonFile.exists())
            FileUtil.delFile(jsonFile);
        if (mp3File.exists())
            FileUtil.delFile(mp3File);
        if (wavFile.exists())
            FileUtil.delFile(wavFile);
        EventBus.getDefault().postSticky(new MsgEvent("monitor_refresh"));
    }

    @Override
    public void showWait() {
        // Not cancelable, so only dismissWait closes it.
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("上传中...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void dismissWait() {
        // Guards against dismissWait arriving before any showWait.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setDelay(DelayTimeBean bean) {
        // The delay time is stored only when msg equals "success"; any other message shows
        // tipDialog and stops the submission.
        if (bean.getMsg().equals("success")) {
            MyApp.delayedtime = bean.getDelayedtime();
            if (!TextUtils.isEmpty(startTime)) {
                // Recomputes the deadline from startTime just before submitBtn compares the
                // current time against it.
                Date date = TimeUtil.timeToDate(startTime, "yyyy-MM-dd HH:mm:ss");
                endDate = TimeUtil.addHour(MyApp.getmContext(), date, 2);
                end_ = TimeUtil.timeFormat(endDate, "HH:mm");
            }
            submitBtn();
        } else {
            tipDialog.show();
        }
    }

    @Override
    public void getCardVolumes(CardVolumesBean bean) {
        // A null bean leaves the previous MyApp values in place. Both counts are copied as given,
        // even when empty, and an empty count makes submitBtn skip its check.
        if (bean != null) {
            MyApp.innerCount = bean.getInner_hospital_surplus();//院内监护剩余次数
            MyApp.outerCount = bean.getOuter_hospital_surplus();//院外监护剩余次数

            if (!TextUtils.isEmpty(bean.getOuter_hospital_message())) {
                MyApp.outer_hospital_message = bean.getOuter_hospital_message();
            }

            // The configuration and the confirmation count are replaced only by non-empty strings
            // that StringUtil.isInteger accepts; anything else keeps the earlier value.
            if (!TextUtils.isEmpty(bean.getOuter_hospital_configuration())) {
                String outer_hospital_configuration = bean.getOuter_hospital_configuration();
                if (StringUtil.isInteger(outer_hospital_configuration)) {
                    MyApp.outer_hospital_configuration = Integer.valueOf(outer_hospital_configuration);
                }
            }

            if (!TextUtils.isEmpty(bean.getOuter_hospital_notarize_count())) {
                String outer_hospital_notarize_count = bean.getOuter_hospital_notarize_count();
                if (StringUtil.isInteger(outer_hospital_notarize_count)) {
                    MyApp.outer_hospital_notarize_count = Integer.valueOf(outer_hospital_notarize_count);
                }
            }
        }
    }

}
