/*
 * Lists the current user's heart-monitoring records that are stored only in the local greenDAO
 * database, newest first, reading them by the mobile number from UserInfoUtils. initLocal reads
 * the rows, turns each into a GuardianshipRecordResponse with fetalStatus 5, and gives them to the
 * adapter. It runs once from initView and again whenever the "event_refresh_guardianship" event
 * arrives through onEvent. Pull-to-refresh and load-more load nothing; they only close the spinner
 * after one second. The network View callbacks from the contract are left empty, so the list never
 * shows server data.
 */
package com.dallafen.drmtx.ui.guardianship;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.LogUtil;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpFragment;
import com.dallafen.drmtx.net.response.DeviceResponse;
import com.dallafen.drmtx.net.response.GuardianshipRecordResponse;
import com.dallafen.drmtx.net.response.HospitalServerResponse;
import com.dallafen.drmtx.net.response.ValidResponse;
import com.dallafen.drmtx.ui.guardianship.monitor.adapter.GuardianshipListAdapter;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.DaoSession;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartSaveBean;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartSaveBeanDao;
import com.dallafen.drmtx.ui.home.contract.IGuardianshipContract;
import com.dallafen.drmtx.ui.home.presenter.GuardianshipPresenter;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Acts as the View of the guardianship MVP contract and as the listener for pull-to-refresh and
 * load-more.
 */
public class MonitorListFragment extends BaseMvpFragment<IGuardianshipContract.View, IGuardianshipContract.Presenter> implements IGuardianshipContract.View, OnRefreshLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initView; initLocal must not run before it exists, because it calls setNewData on
     * it.
     */
    private GuardianshipListAdapter adapter;
    /**
     * Taken from MyApp on each initLocal call and only used to get heartDao.
     */
    private DaoSession daoSession;
    /**
     * Assigned only when daoSession is non-null, so a later call with a null session reuses the
     * DAO from an earlier call.
     */
    private HeartSaveBeanDao heartDao;
    /**
     * Holds the rows from the latest query; each initLocal call replaces it.
     */
    private List<HeartSaveBean> list;



    @Override
    protected void managerArguments() {

    }

    /**
     * The adapter starts with an empty list and an empty view, so the empty layout shows until
     * initLocal supplies rows or when it returns early.
     */
    @Override
    public void initView() {
        adapter = new GuardianshipListAdapter(R.layout.item_guardianship, new ArrayList<>());
        adapter.setEmptyView(View.inflate(getContext(), R.layout.layout_empty_top, null));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        initLocal();
    }

    public void initLocal() {
        //从本地数据库通过手机号查询未上传的数据（未上传的fetalStatus都设为5）
        daoSession = MyApp.getInstance().getDaoSession();
        // If there is no session, heartDao stays as it was, which is null on the first call.
        if (daoSession != null) {
            heartDao = daoSession.getHeartSaveBeanDao();
        }
        if (null == heartDao) {
            Log.e("MonitorListFragment", "heartDao is null");
            return;
        }
        // The query keeps only rows whose Mobile equals the current user's number and sorts them
        // by Id, highest first, so the newest insert is at the top.
        QueryBuilder<HeartSaveBean> queryBuilder = heartDao.queryBuilder();
        //根据MOBILE按Id降序查询本地数据库历史记录
        list = queryBuilder.where(HeartSaveBeanDao.Properties.Mobile.eq(UserInfoUtils.getMobile())).orderDesc(HeartSaveBeanDao.Properties.Id).list();

        // Logs FName, Time, StartTime and Id for each row, for debugging only; it changes no data.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                HeartSaveBean heartSaveBean = list.get(i);
                LogUtil.e("删除成功.FName=" + heartSaveBean.getFName() + ",Time=" + heartSaveBean.getTime() + ","
                        + "StartTime=" + heartSaveBean.getStartTime() + ",Id=" + heartSaveBean.getId());
            }
        }
        //未上传的数据
        Log.d("未上传的数据", list.toString());
        //转换数据格式，带上FName
        List<GuardianshipRecordResponse> guardianshipRecordResponses = new ArrayList<>();
        // Maps each row one-to-one, keeping the order of the query.
        for (int i = 0; i < list.size(); i++) {
            GuardianshipRecordResponse responses = new GuardianshipRecordResponse();
            HeartSaveBean heartSaveBean = list.get(i);
            responses.audioFile = "";
            responses.audioDuration = heartSaveBean.getTime();
            // Every local row gets status 5, which is how these rows differ from server records.
            responses.fetalStatus = 5;
            responses.recordTime = heartSaveBean.getStartTime();
            responses.averageBpm = heartSaveBean.getAverage();
            responses.id = "";
            // The database Id is kept in localId, while id, audioFile and fetalFile get empty
            // strings because the server fills them.
            responses.localId = heartSaveBean.getId();
            // The count becomes a string by concatenation, so a moveCount of 12 becomes "12".
            responses.fetalMovementCount = heartSaveBean.getMoveCount() + "";
            responses.fetalFile = "";
            responses.monitorType = heartSaveBean.getMonitorType();
            responses.fName = heartSaveBean.getFName();
            guardianshipRecordResponses.add(responses);
        }

        // Replaces everything in the adapter; an empty result shows the empty view again.
        adapter.setNewData(guardianshipRecordResponses);
    }


    @Override
    public void getGuardianshipRecord(List<GuardianshipRecordResponse> guardianshipRecordResponse) {

    }

    @Override
    public void valid_doc(ValidResponse validResponse) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_guardianship_list;
    }

    @Override
    public IGuardianshipContract.Presenter createPresenter() {
        return new GuardianshipPresenter();
    }

    @Override
    public IGuardianshipContract.View createView() {
        return this;
    }

    @Override
    public void getHospitalServer(HospitalServerResponse hospitalServerResponse) {

    }

    @Override
    public void getDevice(DeviceResponse params) {

    }

    @Override
    public void onNoPermission(int code, String message) {

    }

    /**
     * Handler() uses the calling thread's looper, so finishLoadMore runs on that thread about 1000
     * ms later, and no data is loaded.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishLoadMore();
            }
        }, 1000);
    }

    /**
     * Works like onLoadMore: it only closes the refresh header after the delay, while real reloads
     * come through onEvent.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
            }
        }, 1000);
    }


    /**
     * The base class handles the event first; only the refresh request reloads the local list
     * here.
     */
    @Override
    public void onEvent(MsgEvent event) {
        super.onEvent(event);
        switch (event.getRequest()) {
            case "event_refresh_guardianship":
                Log.d("蓝牙", "刷新本地未上传列表");
                initLocal();
                break;
        }
        // Every event that reaches this method is removed from the sticky cache, whatever its
        // request, so it is not delivered again when a subscriber registers later.
        EventBus.getDefault().removeStickyEvent(event);
    }
}
