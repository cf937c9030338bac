/*
 * Shows a form for labelling a finished monitoring recording, then uploads the recording in two
 * stages. init reads the recording's metadata from the launching intent and derives the paths of
 * its .json, .mp3 and .wav files. The grid adapters and onClick keep the chosen values in fields.
 * Tapping commit checks the record's age and its files; commit then validates the form and sends
 * both files through mPresenter.uploadFetalFile. The view callback uploadFetalFile(bean) builds a
 * GuardianshipUploadParam from the server's file names and the form, then calls
 * mPresenter.uploadRecord, and the callback uploadRecord(result) shows the closing dialog.
 */
package com.dallafen.drmtx.ui.guardianship.monitor.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.bumptech.glide.Glide;
import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.ActivityStackManager;
import com.dl.common.utils.AppUtil;
import com.dl.common.utils.DataUtil;
import com.dallafen.drmtx.util.TimeUtil;
import com.dl.common.utils.ToastUtil;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.param.GuardianshipUploadParam;
import com.dallafen.drmtx.net.response.UploadSuccessResponse;
import com.dallafen.drmtx.ui.guardianship.monitor.adapter.ColorFiveAdapter;
import com.dallafen.drmtx.ui.guardianship.monitor.adapter.MovementAdapter;
import com.dallafen.drmtx.ui.guardianship.monitor.adapter.PreeclampsiaAdapter;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.DaoSession;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartSaveBean;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartSaveBeanDao;
import com.dallafen.drmtx.ui.guardianship.monitor.contract.IMonitorUploadContract;
import com.dallafen.drmtx.ui.guardianship.monitor.presenter.MonitorUploadPresenter;
import com.dallafen.drmtx.ui.home.view.HomeActivity;
import com.dallafen.drmtx.utils.FileUtil;
import com.dallafen.drmtx.widget.CommonDialog;

import java.io.File;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as its presenter's view, since createView returns this, and as the title bar listener, so
 * presenter callbacks and title bar clicks both arrive here.
 */
public class MonitorUploadActivity extends BaseMvpActivity<IMonitorUploadContract.View, IMonitorUploadContract.Presenter> implements IMonitorUploadContract.View, OnTitleBarListener {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.btn_nst)
    LinearLayout btnNst;
    @BindView(R.id.iv_nst)
    ImageView ivNst;
    @BindView(R.id.btn_contraction)
    LinearLayout btnContraction;
    @BindView(R.id.iv_contraction)
    ImageView ivContraction;
    @BindView(R.id.btn_cst1)
    LinearLayout btnCst1;
    @BindView(R.id.iv_cst1)
    ImageView ivCst1;
    @BindView(R.id.btn_oct1)
    LinearLayout btnOct1;
    @BindView(R.id.iv_oct1)
    ImageView ivOct1;
    @BindView(R.id.btn_normal)
    LinearLayout btnNormal;
    @BindView(R.id.iv_normal)
    ImageView ivNormal;
    @BindView(R.id.btn_abnormal)
    LinearLayout btnAbnormal;
    @BindView(R.id.iv_abnormal)
    ImageView ivAbnormal;
    @BindView(R.id.movementRecyclerview)
    RecyclerView movementRecyclerview;
    @BindView(R.id.btn_hava)
    LinearLayout btnHava;
    @BindView(R.id.iv_hava)
    ImageView ivHava;
    @BindView(R.id.btn_no_hava)
    LinearLayout btnNoHava;
    @BindView(R.id.iv_no_hava)
    ImageView ivNoHava;
    @BindView(R.id.preeclampsiaRecyclerview)
    RecyclerView preeclampsiaRecyclerview;
    @BindView(R.id.colorRecyclerview)
    RecyclerView colorRecyclerview;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.btnCommit)
    SuperButton btnCommit;

    /**
     * Passed to TimeUtil.getInterval together with the current time in "yyyy-MM-dd HH:mm:ss" form,
     * and also sent as the record time.
     */
    private String startTime;
    private String movement = "";
    private String monitorType = "";
    private String mid;
    /**
     * These defaults apply when the user taps none of the matching buttons, and commit and
     * uploadFetalFile then read them unchanged.
     */
    private String dataType = "NST";
    private String fetalMovementStatus = "正常";
    private String fetalMovementDetails = "";
    private String complicationsStatus = "无";
    private String complicationsDetails = "";
    /**
     * Both lists are replaced wholesale by the adapters' callbacks rather than filled here. commit
     * rejects an empty highRiskColor, but rejects an empty preeclampsiaList only while
     * complications are "有".
     */
    private List<String> preeclampsiaList = new ArrayList<>();
    private List<String> highRiskColor = new ArrayList<>();
    private String audioDuration = "";
    private String audioFile = "";
    private String fetalFile = "";
    private String averageBpm = "";
    private String recordTime = "";
    private String fName;
    private File jsonFile;
    private File mp3File;
    private File wavFile;
    private UploadSuccessResponse uploadSuccessBean;
    private HeartSaveBean heartSaveBean;
    /**
     * Key of the local HeartSaveBean row that is deleted after a confirmed upload; it defaults to
     * 0 when the intent carries no "localId".
     */
    private long mLocalId;
    private DaoSession mDaoSession;
    private HeartSaveBeanDao mHeartDao;
    private int autoFetalMovementCount;

    @Override
    public void init(Bundle savedInstanceState) {
        averageBpm = getIntent().getStringExtra("monitorAverage");
        // The same "monitorTime" extra feeds both audioDuration and recordTime.
        audioDuration = getIntent().getStringExtra("monitorTime");
        recordTime = getIntent().getStringExtra("monitorTime");
        fName = getIntent().getStringExtra("fileName");
        startTime = getIntent().getStringExtra("startTime");
        monitorType = getIntent().getStringExtra("monitorType");
        movement = getIntent().getStringExtra("moveCount");
        mid = getIntent().getStringExtra("monitorId");
        mLocalId = getIntent().getLongExtra("localId", 0L);
        autoFetalMovementCount = getIntent().getIntExtra("autoFetalMovementCount", 0);


        // Each path is FileUtil.DATA_FILE_PATH plus fName plus an extension, so fName "abc" yields
        // DATA_FILE_PATH + "abc.json", then ".mp3" and ".wav". The files are checked only when
        // commit is tapped.
        jsonFile = new File(FileUtil.DATA_FILE_PATH + fName + ".json");
        mp3File = new File(FileUtil.DATA_FILE_PATH + fName + ".mp3");
        wavFile = new File(FileUtil.DATA_FILE_PATH + fName + ".wav");

        //monitorType不为"1"时隐藏OCT和CST
        if (!monitorType.equals("1")) {
            btnOct1.setVisibility(View.GONE);
            btnCst1.setVisibility(View.GONE);
        }
        // A left click on the title bar finishes the activity; right and title clicks do nothing.
        titlebar.setOnTitleBarListener(this);
        initMovementAdapter();
        initPreeclampsiaAdapter();
        initColorFiveAdapter();
    }

    @Override
    public IMonitorUploadContract.Presenter createPresenter() {
        return new MonitorUploadPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick methods to this activity's views; the
        // fields stay null until it runs.
        ButterKnife.bind(this);
    }

    /**
     * Builds the multi-choice complications grid, three columns wide. Selecting the option "其他"
     * shows the free-text field, whose text takes the place of "其他" in the uploaded details.
     */
    private void initPreeclampsiaAdapter() {
        List<String> preeclampsiaList1 = new ArrayList<>();
        preeclampsiaList1.add("羊水过多");
        preeclampsiaList1.add("羊水过少");
        preeclampsiaList1.add("糖尿病");
        preeclampsiaList1.add("高血压");
        preeclampsiaList1.add("脐带绕颈1圈");
        preeclampsiaList1.add("脐带绕颈2圈");
        preeclampsiaList1.add("脐带绕颈3圈");
        preeclampsiaList1.add("贫血");
        preeclampsiaList1.add("其他");
        PreeclampsiaAdapter mAdapter = new PreeclampsiaAdapter(R.layout.item_movement, preeclampsiaList1);
        preeclampsiaRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        preeclampsiaRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnPreeclampsiaClickListener(new PreeclampsiaAdapter.OnPreeclampsiaClickListener() {
            @Override
            public void onPreeclampsia(List<String> list) {
                preeclampsiaList = list;
                // The text field follows whether "其他" is in the latest selection, so deselecting
                // it hides the field again.
                if (preeclampsiaList.contains("其他")) {
                    edittext.setVisibility(View.VISIBLE);
                } else {
                    edittext.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Single-choice list of movement details. The chosen string is required and sent only while
     * fetalMovementStatus is "异常".
     */
    private void initMovementAdapter() {
        List<String> movementList = new ArrayList<>();
        movementList.add("胎动减少");
        movementList.add("胎动消失");
        movementList.add("胎动增多");
        MovementAdapter mAdapter = new MovementAdapter(R.layout.item_movement, movementList);
        movementRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        movementRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnMovementClickListener(new MovementAdapter.OnMovementClickListener() {
            @Override
            public void onMovement(String string) {
                fetalMovementDetails = string;
            }
        });
    }


    /**
     * Multi-choice grid of risk colours. "无" is one of the six choices, so some selection is
     * needed before commit, even one that says none.
     */
    private void initColorFiveAdapter() {

        List<String> colorFiveList = new ArrayList<>();
        colorFiveList.add("无");
        colorFiveList.add("绿色");
        colorFiveList.add("黄色");
        colorFiveList.add("橙色");
        colorFiveList.add("红色");
        colorFiveList.add("紫色");
        ColorFiveAdapter mAdapter = new ColorFiveAdapter(R.layout.item_movement, colorFiveList);
        colorRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        colorRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnColorFiveClickListener(new ColorFiveAdapter.OnColorFiveClickListener() {
            @Override
            public void onColorFive(List<String> list) {
                highRiskColor = list;
            }
        });
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }


    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_monitor_upload;
    }

    @Override
    public IMonitorUploadContract.View createView() {
        return this;
    }


    /**
     * Each group of buttons behaves like radio buttons: the tapped option gets icon
     * jianhuxiangqing_lx1, its siblings get jianhuxiangqing_lx2, and the matching field is set.
     * Only the btnCommit case goes on to validation and upload.
     */
    @OnClick({R.id.btn_nst, R.id.btn_contraction, R.id.btn_oct1, R.id.btn_cst1, R.id.btn_hava, R.id.btn_no_hava, R.id.btn_normal, R.id.btn_abnormal, R.id.btnCommit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nst://NST
                Glide.with(this).load(R.mipmap.jianhuxiangqing_lx1).into(ivNst);
                Glide.with(this).load(R.mipmap.jianhuxiangqing_lx2).into(ivContraction);
                Glide.with(this).load(R.mipmap.jianhuxiangqing_lx2).into(ivCst1);
                Glide.with(this).load(R.mipmap.jianhuxiangqing_lx2).into(ivOct1);
                dataType = "NST";
                break;
            case R.id.btn_cst1://CST
                dataType = "CST";
                Glide.with(this).load(R.mipmap.jianhuxiangqing_lx2).into(ivNst);
                Glide.with(this).load(R.mipmap.jianhuxiangqing_lx1).into(ivCst1);
                Glide.with(this).load(R.mipmap.jianhuxiangqing_lx2).into(ivOct1);
                Glide.with(this).load(R.mipmap.jianhuxiangqing_lx2).into(ivContraction);


                break;
            case R.id.btn_oct1://OCT
                dataType = "OCT";
                Glide.with(this).load(R.mipmap.jianhuxiangqing_lx2).into(ivNst);
                Glide.with(this).load(R.mipmap.jianhuxiangqing_lx2).into(ivCst1);
                Glide.with(this).load(R.mipmap.jianhuxiangqing_lx1).into(ivOct1);
                Glide.with(this).load(R.mipmap.jianhuxiangqing_lx2).into(ivContraction);

                break;
            case R.id.btn_contraction://宫缩
                Glide.with(this).load(R.mipmap.jianhuxiangqing_lx1).into(ivContraction);
                Glide.with(this).load(R.mipmap.jianhuxiangqing_lx2).into(ivNst);
                Glide.with(this).load(R.mipmap.jianhuxiangqing_lx2).into(ivCst1);
                Glide.with(this).load(R.mipmap.jianhuxiangqing_lx2).into(ivOct1);
                dataType = "宫缩";
                break;
            case R.id.btn_normal://胎动正常
                Glide.with(this).load(R.mipmap.jianhuxiangqing_lx1).into(ivNormal);
                Glide.with(this).load(R.mipmap.jianhuxiangqing_lx2).into(ivAbnormal);
                // Hiding the detail list does not reset fetalMovementDetails, but it is sent only
                // while the status is abnormal.
                movementRecyclerview.setVisibility(View.GONE);
                fetalMovementStatus = "正常";
                break;
            case R.id.btn_abnormal://胎动异常
                Glide.with(this).load(R.mipmap.jianhuxiangqing_lx1).into(ivAbnormal);
                Glide.with(this).load(R.mipmap.jianhuxiangqing_lx2).into(ivNormal);
                movementRecyclerview.setVisibility(View.VISIBLE);
                fetalMovementStatus = "异常";

                break;
            // Showing the grid again also restores the text field if "其他" is still selected,
            // because "无" hides both views but leaves preeclampsiaList as it was.
            case R.id.btn_hava://并发症有
                Glide.with(this).load(R.mipmap.jianhuxiangqing_lx1).into(ivHava);
                Glide.with(this).load(R.mipmap.jianhuxiangqing_lx2).into(ivNoHava);
                preeclampsiaRecyclerview.setVisibility(View.VISIBLE);
                complicationsStatus = "有";
                if (preeclampsiaList.contains("其他")) {
                    edittext.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_no_hava://并发症无
                Glide.with(this).load(R.mipmap.jianhuxiangqing_lx1).into(ivNoHava);
                Glide.with(this).load(R.mipmap.jianhuxiangqing_lx2).into(ivHava);
                preeclampsiaRecyclerview.setVisibility(View.GONE);
                edittext.setVisibility(View.GONE);
                complicationsStatus = "无";
                break;

            case R.id.btnCommit:
                LocalDateTime localDateTime = LocalDateTime.now();
                String currentTime = localDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                // Interval between the recording start and now. The limit 2 * 60 * 60 * 1000
                // equals 7,200,000, and any larger interval blocks the upload with a warning.
                long interval = TimeUtil.getInterval(startTime, currentTime);
                if (interval > 2 * 60 * 60 * 1000) {
                    ToastUtil.warn("上传记录已失效");
                    return;
                }
                // A missing or zero-length data file blocks the upload. Either audio format is
                // enough, and commit later prefers the .mp3.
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
                commit();
                break;
        }
    }

    /**
     * Second round of checks, on the form this time, followed by the file upload. Each failed
     * check shows the same "请完善信息" error and returns before anything is sent.
     */
    private void commit() {
        // Returns at once when AppUtil.isFastClick() reports true, so a repeated tap does not
        // start another upload.
        if (AppUtil.isFastClick()) return;
        if (dataType.equals("NST")) {
        } else {
        }
        // Example: status "异常" with no detail picked fails here, while status "正常" passes however
        // fetalMovementDetails is set.
        if (fetalMovementStatus.equals("异常") && fetalMovementDetails.isEmpty()) {
            ToastUtil.error("请完善信息");
            return;
        }
        if (complicationsStatus.equals("有") && preeclampsiaList.size() == 0) {
            ToastUtil.error("请完善信息");
            return;
        }
        if (highRiskColor.size() == 0) {
            ToastUtil.error("请完善信息");
            return;
        }

        MultipartBody.Part dataPart = DataUtil.filesToMultipartBodyPartsA(jsonFile);
        // Uses mp3File when it exists and otherwise wavFile; onClick has already made sure at
        // least one of them exists.
        MultipartBody.Part audioPart = DataUtil.filesToMultipartBodyPartsB(mp3File.exists() ? mp3File : wavFile);

        // The data part goes first and the audio part second.
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(dataPart);
        parts.add(audioPart);

        // Only the files go out here. The record itself is sent from uploadFetalFile once the
        // server's names for those files come back.
        mPresenter.uploadFetalFile(parts);


    }

    @Override
    public void uploadRecord(Boolean result) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("")
                .setTitle("您已成功完成胎心监护并上传\n" +
                        "请耐心等待判读结果")
                .setSingle(true).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();

                // Gets the DAO from the application's session, then deletes the row keyed by
                // mLocalId.
                mDaoSession = MyApp.getInstance().getDaoSession();
                if (mDaoSession != null) {
                    mHeartDao = mDaoSession.getHeartSaveBeanDao();
                }//删除上传成功的数据
                mHeartDao.deleteByKey(mLocalId);
                // Posted as sticky, so a subscriber that registers after this point still receives
                // the refresh event.
                EventBus.getDefault().postSticky(new MsgEvent("event_refresh_guardianship", "event_refresh_guardianship", ""));
                ActivityStackManager.getInstance().finishToActivity(HomeActivity.class, true);
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        })
                .show();
    }

    @Override
    public void uploadFetalFile(UploadSuccessResponse bean) {
        uploadSuccessBean = bean;
        GuardianshipUploadParam param = new GuardianshipUploadParam();
        param.audioDuration = audioDuration;
        param.audioFile = uploadSuccessBean.getAudioFile();
        param.averageBpm = averageBpm;

        List<String> dList = new ArrayList<>();

        // The copy is built from preeclampsiaList only while complicationsStatus is "有". Removing
        // "其他" therefore never touches the adapter's list.
        if (complicationsStatus.equals("有")) {
            for (int i = 0; i < preeclampsiaList.size(); i++) {
                dList.add(preeclampsiaList.get(i));
            }
        }
        // List.toString gives "[a, b]", and substring(1, length - 1) strips the brackets. Example:
        // the selection [糖尿病, 其他, 贫血] with typed text "X" becomes [糖尿病, 贫血, X] and is sent as
        // "糖尿病, 贫血, X". An empty list gives "[]" and so "".
        if (dList.contains("其他")) {
            // remove(Object) drops only the first "其他", and the typed text, possibly empty, is
            // appended at the end.
            dList.remove("其他");
            dList.add(edittext.getText().toString());
            String dlistString = dList.toString();
            param.complicationsDetails = dlistString.substring(1, dlistString.length() - 1);
        } else {
            String dlistString = dList.toString();
            param.complicationsDetails = dlistString.substring(1, dlistString.length() - 1);
        }

        param.complicationsStatus = complicationsStatus;
        param.dataType = dataType;
        param.fetalFile = uploadSuccessBean.getFetalFile();
        // Details go out only with an abnormal status, so a choice left over from an earlier "异常"
        // tap is dropped.
        param.fetalMovementDetails = fetalMovementStatus.equals("异常") ? fetalMovementDetails : "";
        param.fetalMovementStatus = fetalMovementStatus;
        // Uses the same bracket stripping, so [绿色, 黄色] is sent as "绿色, 黄色"; commit has already
        // ensured the list is not empty.
        param.highRiskColor = highRiskColor.toString().substring(1, highRiskColor.toString().length() - 1);
        // Integer.parseInt throws NumberFormatException if monitorType is not a whole number
        // written as text.
        param.hospitalInOut = Integer.parseInt(monitorType);
        // The start time, not recordTime, is sent as the record time.
        param.recordTime = startTime;

        param.fetalMovementCount = movement;
        // The manual count is the "moveCount" extra as text, and the automatic count is the
        // "autoFetalMovementCount" int, which defaults to 0.
        param.autoFetalMovementCount = autoFetalMovementCount;
        
        Log.d("上传监护记录",param.toString());
        mPresenter.uploadRecord(param);
    }

    @OnClick(2131362469)
    public void onClick() {
    }
}
