/*
 * Shows a list of monitoring records of one type, either fetched page by page through the
 * presenter or, when the type argument is "-1", read from a local greenDAO table filtered by the
 * user's mobile number, newest id first. initView picks the path from the type, and the
 * pull-to-refresh handler, the loading layout's retry and a "monitor_refresh" event all reload
 * through that same path. Remote pages pile up in data through setMonitorList, which reads the
 * pageNum stored in map and the isRefresh flag to decide whether to replace or append. Presenter
 * callbacks store upload counts and the delay time in static MyApp fields, which the local upload
 * click reads later.
 */
package com.dallafen.drmtx.ui.monitor.list.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.LogUtil;
import com.dl.common.utils.ToastUtil;
import com.dl.common.widget.LoadingLayout;
import com.hjq.toast.ToastUtils;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpFragment;
import com.dallafen.drmtx.ui.home.bean.TipBean;
import com.dallafen.drmtx.ui.home_monitor.bean.DelayTimeBean;
import com.dallafen.drmtx.ui.inner.recard_active.bean.CardVolumesBean;
import com.dallafen.drmtx.ui.monitor.adapter.RecordListAdapter;
import com.dallafen.drmtx.ui.monitor.adapter.RecordLocalListAdapter;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.DaoSession;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartSaveBean;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartSaveBeanDao;
import com.dallafen.drmtx.ui.monitor.bean.RecordListBean;
import com.dallafen.drmtx.ui.monitor.detail.view.MonitorDetailActivity;
import com.dallafen.drmtx.ui.monitor.list.contract.IMonitorListContract;
import com.dallafen.drmtx.ui.monitor.list.presenter.MonitorListPresenter;
import com.dallafen.drmtx.ui.monitor.reply.view.MonitorReplyActivity;
import com.dallafen.drmtx.util.StringUtil;
import com.dallafen.drmtx.util.TimeUtil;
import com.dallafen.drmtx.util.TipInfoUtils;
import com.dallafen.drmtx.utils.UserInfoUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view, so results come back through setMonitorList, getCardVolumes,
 * setDelay, setTip and dismissDialogLoading rather than as return values.
 */
public class MonitorListFragment extends BaseMvpFragment<IMonitorListContract.View, IMonitorListContract.Presenter>
        implements IMonitorListContract.View {

    @BindView(R.id.data_list)
    RecyclerView mRecycler;
    @BindView(R.id.pull_to_refresh)
    PtrClassicFrameLayout pullToRefresh;
    @BindView(R.id.unload_note)
    TextView unloadNote;
    /**
     * Holds the last page number delivered by the server. loadData sets it to 1, and
     * setMonitorList overwrites it from map's pageNum, so load-more always asks for page + 1.
     */
    private int page = 0;
    private RecordListAdapter mAdapter;

    /**
     * Holds the record type read from the "mType" argument. It is sent as the "statu" query value,
     * and "-1" switches every path to the local table. initView calls equals on it, so the
     * argument must be present.
     */
    private String mType;

    /**
     * Holds the query parameters for the remote list. It is created only by loadData, and
     * load-more reuses it, changing only pageNum.
     */
    private Map<String, String> map;

    /**
     * Holds the rows shown by mAdapter, accumulated across pages. It is created only in
     * initRecycler, so it exists only for remote types.
     */
    private List<RecordListBean> data;
    private RecordLocalListAdapter mLocalAdapter;

    private DaoSession daoSession;
    private HeartSaveBeanDao heartDao;
    /**
     * Holds the local rows for the current mobile number, newest first. Both local click listeners
     * index it by adapter position, so it has to match what the adapter shows.
     */
    List<HeartSaveBean> list;

    /**
     * Stores the type in the arguments bundle so it survives fragment recreation; managerArguments
     * reads it back.
     */
    public static MonitorListFragment newInstance(String mType) {
        Bundle bundle = new Bundle();
        bundle.putString("mType", mType);
        MonitorListFragment fragment = new MonitorListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void managerArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getString("mType");
        }
    }

    @Override
    public void initView() {
        mLoadingLayout = LoadingLayout.wrap(pullToRefresh);
        mLoadingLayout.setEmptyText("暂无记录");

        // The tip and the delay time are requested for both paths before any list is built.
        mPresenter.getTip();
        //获取延迟时间
        mPresenter.getDelayTime(UserInfoUtils.getUid(mContext));
        //根据类型加载
        if (mType.equals("-1")) {
            // The local path creates its adapter only when rows exist, while the remote path
            // creates the adapter first and then requests page 1.
            initLocal();
            initRefresh();
        } else {
            initRecycler();
            initRefresh();
            loadData();
        }
        //重试操作
        mLoadingLayout.setRetryListener(v -> {
            // Retry repeats the first load; for the local type this re-queries the table and
            // builds a new adapter.
            if (mType.equals("-1")) {
                initLocal();
            } else {
                loadData();
            }
        });
    }

    /**
     * 设置适配器
     */
    private void initRecycler() {
        mAdapter =new RecordListAdapter(mRecycler,mType);

        mRecycler.setAdapter(mAdapter);

        data = new ArrayList<>();


        // Child clicks act only for type "1": they open the reply screen with advice and contents
        // joined into one string. Other types ignore them.
        mAdapter.setOnItemChildClickListener((parent, view1, position) -> {
            switch (mType) {
                case "1":
                    Intent intent = new Intent(mActivity, MonitorReplyActivity.class);
                    intent.putExtra("doctorReply", data.get(position).getAdvice() + data.get(position).getContents());
                    intent.putExtra("operatorSinsrc", data.get(position).getReplyer());
                    intent.putExtra("doctorDate", data.get(position).getBdate());
                    intent.putExtra("operator", data.get(position).getOperator());
                    intent.putExtra("monitorId", data.get(position).getMonitorid());
                    startActivity(intent);
                    BGASwipeBackHelper.executeForwardAnim(mActivity);
                    break;
            }
        });
        mAdapter.setOnRVItemClickListener((parent, view12, position) -> {
            Intent intent = new Intent(mActivity, MonitorDetailActivity.class);
            intent.putExtra("monitorAverage", data.get(position).getHeartRate());
            // The audio length is turned into seconds and back into display text by TimeUtil
            // before it is passed on.
            intent.putExtra("monitorTime", TimeUtil.sToTime(TimeUtil.timeToS(data.get(position).getAudiolong())));
            intent.putExtra("monitorId", data.get(position).getMonitorid());
            intent.putExtra("monitorDate", data.get(position).getCreateDate());
            // A move count that is null or the literal text "null" is sent as "0"; any other value
            // is sent as its string form.
            if (data.get(position).getFetalmovement() != null && !"null".equals(data.get(position).getFetalmovement())){
                intent.putExtra("moveCount", data.get(position).getFetalmovement() + "");
            } else {
                intent.putExtra("moveCount", "0");
            }
            intent.putExtra("from","MonitorListFragment");
            startActivity(intent);
            BGASwipeBackHelper.executeForwardAnim(mActivity);
        });
    }

    /**
     * 本地胎心适配器
     */
    private void initLocal() {
        // The reply arrives in getCardVolumes, which sets MyApp.innerCount and outerCount; the
        // upload quota check reads these.
        mPresenter.getCardVolumes(UserInfoUtils.getUid(mActivity), UserInfoUtils.getToken(mActivity));// 查询剩余次数
        // refreshLocal and onEvent reuse the heartDao set here instead of fetching their own.
        daoSession = MyApp.getInstance().getDaoSession();
        if(daoSession != null){
            heartDao = daoSession.getHeartSaveBeanDao();
        }

        // Filters rows by the signed-in user's mobile number and sorts them by id in descending
        // order, so the row with the highest id sits at position 0.
        list = heartDao
                .queryBuilder()
                .where(HeartSaveBeanDao.Properties.Mobile.eq(UserInfoUtils.getMobile(mActivity)))
                .orderDesc(HeartSaveBeanDao.Properties.Id)
                .list();

        // Logs each row's file name, time, start time and id.
        if(list != null && list.size() > 0){
            for (int i = 0; i < list.size(); i++) {
                HeartSaveBean saveBean = list.get(i);
                LogUtil.e("删除成功" + ".FName=" + saveBean.getFName() + ",Time=" + saveBean.getTime() + ",StartTime=" + saveBean.getStartTime() + ",Id=" + saveBean.getId());
            }
        }

        // unloadNote is only ever made visible in this class, never hidden again.
        if (list.size() == 0) {
            mLoadingLayout.showEmpty();
        } else {
            unloadNote.setVisibility(View.VISIBLE);
            mLoadingLayout.showContent();
            initLocalRecycler();
        }
    }

    /**
     * 刷新数据
     */
    final void refreshLocal() {
        // Re-reads the local table after 800 ms on a main-thread Handler and updates the existing
        // mLocalAdapter in place, so initLocalRecycler must have run first. Both branches end the
        // pull-to-refresh gesture, and when rows exist the mode is narrowed to REFRESH, which
        // turns load-more off.
        mPresenter.getTip();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (daoSession != null) {
                    heartDao = daoSession.getHeartSaveBeanDao();
                }
                list = heartDao
                        .queryBuilder()
                        .where(HeartSaveBeanDao.Properties.Mobile.eq(UserInfoUtils.getMobile(mActivity)))
                        .orderDesc(HeartSaveBeanDao.Properties.Id)
                        .list();
                if (list.size() == 0) {
                    mLoadingLayout.showEmpty();
                    pullToRefresh.refreshComplete();
                } else {
                    unloadNote.setVisibility(View.VISIBLE);
                    mLoadingLayout.showContent();
                    mLocalAdapter.setData(list);
                    mLocalAdapter.notifyDataSetChanged();
                    pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                    pullToRefresh.refreshComplete();
                }
            }
        }, 800);
    }

    /**
     * 本地胎心，绑定适配器
     */
    private void initLocalRecycler() {
        mLocalAdapter = new RecordLocalListAdapter(mRecycler);
        mRecycler.setAdapter(mLocalAdapter);
        mLocalAdapter.setData(list);
        // A child click starts the upload. It asks for the delay time again, waits 1000 ms, checks
        // the deadline and the daily quota, and only then opens the detail screen.
        mLocalAdapter.setOnItemChildClickListener((parent, view, position) -> {
            mPresenter.getDelayTime(UserInfoUtils.getUid(mContext));// 获取延迟时间
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    /*上传截止时间*/
                    Date startTime = TimeUtil.timeToDate(list.get(position).getStartTime(), "yyyy-MM-dd HH:mm:ss");

                    // The deadline is TimeUtil.addHour applied to the row's start time with 2. A
                    // compareDate result of 0 or more, comparing now with the deadline, is treated
                    // as expired.
                    Date date = TimeUtil.addHour(MyApp.getmContext(), startTime, 2);
                    int re = TimeUtil.compareDate(new Date(), date);
                    // refreshLocal is scheduled before the checks, so the list reloads 800 ms
                    // later whether or not the upload goes ahead. The lines below still read the
                    // list as it was when this click ran.
                    refreshLocal();
                    if (re >= 0) {
                        ToastUtils.setGravity(Gravity.CENTER);
                        ToastUtils.show("该数据上传截止时间已过!");
                        return;
                    }
                    // Monitor type "0" is checked against innerCount and any other type against
                    // outerCount. An empty count skips the check, and only an exact 0 blocks the
                    // upload.
                    if (list.get(position).getMonitorType().equals("0")) {
                        if (!TextUtils.isEmpty(MyApp.innerCount)) {
                            if (Integer.valueOf(MyApp.innerCount) == 0) {
                                ToastUtil.error("您当日上传次数不足，请次日录制上传！");
                                return;
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(MyApp.outerCount)) {
                            if (Integer.valueOf(MyApp.outerCount) == 0) {
                                ToastUtil.error("您当日上传次数不足，请次日录制上传！");
                                return;
                            }
                        }
                    }

                    Intent intent = new Intent(mActivity, MonitorDetailActivity.class);
                    intent.putExtra("fileName", list.get(position).getFName());
                    intent.putExtra("monitorAverage", list.get(position).getAverage());
                    intent.putExtra("monitorTime", list.get(position).getTime());
                    // Local rows send an empty monitorId, and add fileName, startTime and
                    // monitorType, which the remote row click does not send.
                    intent.putExtra("monitorId", "");
                    intent.putExtra("monitorDate", list.get(position).getDate());
                    intent.putExtra("startTime", list.get(position).getStartTime());
                    intent.putExtra("monitorType", list.get(position).getMonitorType());
                    intent.putExtra("moveCount", list.get(position).getMoveCount() + "");
                    intent.putExtra("from", "MonitorListFragment");
                    startActivity(intent);
                    BGASwipeBackHelper.executeForwardAnim(mActivity);
                }
            }, 1000);
        });

        // A plain row click opens the detail screen with the same extras as the upload path, but
        // without the delay, the deadline check or the quota check.
        mLocalAdapter.setOnRVItemClickListener((parent, view, position) -> {
            Intent intent = new Intent(mActivity, MonitorDetailActivity.class);
            intent.putExtra("fileName", list.get(position).getFName());
            intent.putExtra("monitorAverage", list.get(position).getAverage());
            intent.putExtra("monitorTime", list.get(position).getTime());
            intent.putExtra("monitorId", "");
            intent.putExtra("monitorDate", list.get(position).getDate());
            intent.putExtra("startTime", list.get(position).getStartTime());
            intent.putExtra("monitorType", list.get(position).getMonitorType());
            intent.putExtra("moveCount", list.get(position).getMoveCount() + "");
            intent.putExtra("from", "MonitorListFragment");
            startActivity(intent);

            BGASwipeBackHelper.executeForwardAnim(mActivity);
        });
    }

    /**
     * 注册监听器
     */
    private void initRefresh() {
        // One handler serves both paths. For the local type, load-more just ends the gesture and
        // refresh calls refreshLocal; for remote types, refresh restarts at page 1.
        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Setting isRefresh to false makes setMonitorList append the next page instead of
                // clearing data.
                isRefresh = false;
                if (!mType.equals("-1")) {
                    // Only pageNum changes here; statu, Uid and pageSize stay as the last loadData
                    // set them. For example, after page 2 has arrived, page is 2, so this asks for
                    // page 3.
                    map.put("pageNum", (page + 1) + "");
                    mPresenter.getMonitorList(map);
                } else {
                    pullToRefresh.refreshComplete();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefresh = true;
                if (!mType.equals("-1")) {
                    loadData();
                } else {
                    refreshLocal();
                }
            }
        });
    }

    /**
     * Restarts at page 1 with a new query map; isRefresh makes setMonitorList replace the rows
     * when page 1 arrives.
     */
    private void loadData() {
        page = 1;
        map = new HashMap<>();
        isRefresh = true;
        map.put("statu", mType);
        map.put("Uid", UserInfoUtils.getUid(mContext));
        map.put("pageNum", page + "");
        // Pages hold 10 rows. setMonitorList compares the accumulated row count with the server
        // total to decide whether load-more stays on.
        map.put("pageSize", "10");

        mPresenter.getMonitorList(map);
    }

    @Override
    public IMonitorListContract.Presenter createPresenter() {
        return new MonitorListPresenter();
    }

    @Override
    public IMonitorListContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.monitor_fragment_list;
    }


    @Override
    public void setMonitorList(List<RecordListBean> list, String total) {
        // page is taken from the request's pageNum only once a result arrives, so the next
        // load-more asks for the page after the last one delivered.
        page = Integer.parseInt(map.get("pageNum"));
        int num = 0;
        // An empty total counts as 0, which shows the empty state and leaves data untouched. A
        // non-empty total is parsed as an integer.
        if (TextUtils.isEmpty(total)) {
            num = 0;
        } else {
            num = Integer.parseInt(total);
        }
        if (num == 0) {
            mLoadingLayout.showEmpty();
        } else {
            mLoadingLayout.showContent();
            if (isRefresh) {
                data.clear();
            }
            data.addAll(list);
            mAdapter.setData(data);
            // Load-more (BOTH) stays on while fewer rows are held than the total. With a total of
            // 25, it stays on at 20 rows and switches to REFRESH only once a third page brings the
            // count to 25.
            if (data.size() < num) {
                pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
            } else {
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }

        }
    }

    @Override
    public void getCardVolumes(CardVolumesBean bean) {
        // A null bean leaves the previous static values in place. Both counts are copied as
        // received, while configuration and notarize count are replaced only by integer text.
        if (bean != null) {
            MyApp.innerCount = bean.getInner_hospital_surplus();
            MyApp.outerCount = bean.getOuter_hospital_surplus();
            //院外留言
            if(!TextUtils.isEmpty(bean.getOuter_hospital_message())){
                MyApp.outer_hospital_message = bean.getOuter_hospital_message();
            }
            if(!TextUtils.isEmpty(bean.getOuter_hospital_configuration())){
                if(StringUtil.isInteger(bean.getOuter_hospital_configuration())){
                    MyApp.outer_hospital_configuration = Integer.valueOf(bean.getOuter_hospital_configuration());
                }
            }
            if(!TextUtils.isEmpty(bean.getOuter_hospital_notarize_count())){
                if(StringUtil.isInteger(bean.getOuter_hospital_notarize_count())){
                    MyApp.outer_hospital_notarize_count = Integer.valueOf(bean.getOuter_hospital_notarize_count());
                }
            }
        }
    }

    @Override
    public void dismissDialogLoading() {
        super.dismissDialogLoading();
        // Every presenter call that closes its loading dialog also ends the pull-to-refresh
        // animation.
        pullToRefresh.refreshComplete();
    }

    @Override
    public void setDelay(DelayTimeBean bean) {
        // MyApp.delayedtime is updated only when msg is exactly "success"; otherwise the earlier
        // value remains.
        if (bean.getMsg().equals("success")) {
            MyApp.delayedtime = bean.getDelayedtime();
        }
    }

    @Override
    public void setTip(TipBean bean) {
        if (bean != null) {
            TipInfoUtils.setTipInfo(mActivity, bean);
        }
    }

    /**
     * 收到 monitor_refresh 事件时刷新列表
     */
    @Override
    public void onEvent(MsgEvent event) {
        super.onEvent(event);
        // For the local type, the table is re-queried only if heartDao was already set, and a new
        // adapter is built instead of updating the old one; remote types restart at page 1. Either
        // way the sticky event is removed, so it is not delivered again. Other requests are
        // ignored here.
        if (event.getRequest().equals("monitor_refresh")) {
            if (mType.equals("-1")) {
                if (heartDao != null) {
                    list = heartDao
                            .queryBuilder()
                            .where(HeartSaveBeanDao.Properties.Mobile.eq(UserInfoUtils.getMobile(mActivity)))
                            .orderDesc(HeartSaveBeanDao.Properties.Id)
                            .list();
                    if (list.size() == 0) {
                        mLoadingLayout.showEmpty();
                    } else {
                        mLoadingLayout.showContent();
                        initLocalRecycler();
                    }
                }
                EventBus.getDefault().removeStickyEvent(event);
            } else {
                loadData();
                EventBus.getDefault().removeStickyEvent(event);
            }
        }
        
    }
}
