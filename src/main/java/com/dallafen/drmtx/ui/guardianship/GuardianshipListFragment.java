/*
 * Fragment showing a paged list of guardianship records fetched through GuardianshipPresenter and
 * filtered by fetalStatus. initView sets up the adapter, requests page one and starts a Timer
 * whose ticks are posted to handler; every 180th tick returns to page one and reloads. pageNum
 * holds the paging state: refresh, events and the timer reset it to 1, load-more raises it, and
 * getGuardianshipRecord checks it to decide between replacing and appending rows. When fetalStatus
 * is 0, page one is preceded by cards built from locally saved HeartSaveBean rows for the current
 * mobile.
 */
package com.dallafen.drmtx.ui.guardianship;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dl.common.bean.MsgEvent;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpFragment;
import com.dallafen.drmtx.net.param.GuardianshipRecordParam;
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
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class GuardianshipListFragment extends BaseMvpFragment<IGuardianshipContract.View, IGuardianshipContract.Presenter> implements IGuardianshipContract.View, OnRefreshLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private GuardianshipListAdapter adapter;
    /**
     * Sent as the filter on every request; the value 0 also makes page one begin with the local
     * cards from initLocal.
     */
    private int fetalStatus = 0;
    private List<GuardianshipRecordResponse> list;
    private Timer timer;
    private TimerTask timerTask;
    private HeartSaveBeanDao heartDao;
    private DaoSession daoSession;
    /**
     * Page index starting at 1; the no-argument setPageNum advances it by one.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageNum(){
        this.pageNum = pageNum + 1;
    }

    private void initTimer() {
        if (timer != null || timerTask != null) {
            timer = null;
            timerTask = null;
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Log.e("60秒一次定时", "准备执行");
                Message message = new Message();
                message.what = 10001;
                // Runs on the Timer thread; posting to handler moves each tick onto the handler's
                // thread, where count and pageNum are changed.
                handler.sendEmptyMessage(message.what);
            }
        };
        timer = new Timer();
        // The first tick fires at once and then one follows every 1000 ms, so with the 180-tick
        // check in handler a reload comes about every 180 seconds.
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops any further ticks from the timer thread once the fragment is destroyed.
        if (timer != null && timerTask != null) {
            timer.purge();
            timer.cancel();
            timer = null;
            timerTask = null;
        }
    }

    public void setFetalStatus(int fetalStatus) {
        this.fetalStatus = fetalStatus;
    }

    @Override
    protected void managerArguments() {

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
    public void initView() {
        list = new ArrayList<>();
        adapter = new GuardianshipListAdapter(R.layout.item_guardianship, list);
        View view = View.inflate(getContext(),R.layout.layout_empty_top,null);
        adapter.setEmptyView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Page one is requested before the timer starts; the timer's immediate first tick only
        // raises count to 1.
        initData();
        initTimer();
    }

    public void initData() {
        GuardianshipRecordParam param = new GuardianshipRecordParam();
        param.pageNum = pageNum;
        param.pageSize = pageSize;
        param.fetalStatus = fetalStatus;
        mPresenter.getGuardianshipRecord(param);
    }

    private int count = 0;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 10001:
                    count++;
                    // Ticks 1 to 179 only count; tick 180 resets count and reloads page one, so a
                    // list extended by load-more is brought back to its first page.
                    if (count == 180) {
                        Log.e("60秒一次定时", "加载数据" + fetalStatus);
                        count = 0;
                        pageNum = 1;
                        initData();
                    }

                    break;
            }

        }
    };

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNum is raised before the request, so when the result comes back
        // getGuardianshipRecord sees a value above 1 and appends.
        pageNum++;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        initData();
    }

    @Override
    public void getHospitalServer(HospitalServerResponse response) {

    }

    @Override
    public void onNoPermission(int type, String msg) {

    }

    @Override
    public void getDevice(DeviceResponse response) {

    }

    @Override
    public void getGuardianshipRecord(List<GuardianshipRecordResponse> list) {
        // A sticky finish-load event is posted for every result, before the rows are applied.
        EventBus.getDefault().postSticky(new MsgEvent("event_finish_load_refresh","event_finish_load_refresh",""));

        // Page one replaces all rows; with fetalStatus 0 the local cards come first and server
        // rows follow, e.g. 2 local plus 10 server rows show 12 items. Any later page is appended.
        if (pageNum == 1) {
            if (fetalStatus == 0){
                adapter.setNewData(initLocal());
                adapter.addData(list);
            }else {
                adapter.setNewData(list);
            }
        } else {
            adapter.addData(list);
        }
    }

    @Override
    public void valid_doc(ValidResponse response) {

    }

    @Override
    public void onEvent(MsgEvent event) {
        super.onEvent(event);
        // Both events restart the list from page one with a fresh request.
        switch (event.getRequest()) {
            case "event_refresh_guardianship":
                pageNum = 1;
                initData();
                break;
            case "event_login_success":
                pageNum = 1;
                initData();
                break;
        }
        // Removing the sticky event keeps it from being delivered again to a later subscriber.
        EventBus.getDefault().removeStickyEvent(event);

    }

    /**
     * 描述 处理本地未上传的数据
     */
    private List<GuardianshipRecordResponse> initLocal() {
        // heartDao is looked up from the application's DaoSession on each call.
        daoSession = MyApp.getInstance().getDaoSession();
        if (daoSession != null) {
            heartDao = daoSession.getHeartSaveBeanDao();
        }
        // Only rows for the current user's mobile are read, newest id first, so the latest local
        // recordings lead the list.
        List<HeartSaveBean> list2 = heartDao.queryBuilder()
                .where(HeartSaveBeanDao.Properties.Mobile.eq(UserInfoUtils.getMobile()))
                .orderDesc(HeartSaveBeanDao.Properties.Id)
                .list();
        Log.d("未上传的数据", list2.toString());
        List<GuardianshipRecordResponse> list3 = new ArrayList<>();
        for (int i = 0; i < list2.size(); i++) {
            GuardianshipRecordResponse guardianshipRecordResponse = new GuardianshipRecordResponse();
            HeartSaveBean hsb = list2.get(i);
            guardianshipRecordResponse.audioFile = "";
            //持续时间
            guardianshipRecordResponse.audioDuration = hsb.getTime();
            //卡片类型，5：未上传本地处理的卡片
            guardianshipRecordResponse.fetalStatus = 5;
            //录制时间---本地开始时间
            guardianshipRecordResponse.recordTime = hsb.getStartTime();
            //平均心跳
            guardianshipRecordResponse.averageBpm = hsb.getAverage();
            // Server-side fields are left empty; localId keeps the database row id for the card.
            guardianshipRecordResponse.id = "";
            //本地数据库id
            guardianshipRecordResponse.localId = hsb.getId();
            //    胎动次数
            guardianshipRecordResponse.fetalMovementCount = hsb.getMoveCount() + "";
            //    胎动文件
            guardianshipRecordResponse.fetalFile = "";
            //监护方式
            guardianshipRecordResponse.monitorType = hsb.getMonitorType();
            // 文件地址
            guardianshipRecordResponse.fName = hsb.getFName();
            list3.add(guardianshipRecordResponse);
        }
        return list3;
    }
}
