/*
 * Shows a doctor's reply for one monitoring record, taken from the launching intent, plus an
 * optional warning fetched from the server. init fills the texts from intent extras, stores the
 * record id and asks the presenter for the warning. The presenter calls getReplyWarn back with the
 * result. Tapping the report text opens the record's report in WebViewActivity.
 */
package com.dallafen.drmtx.ui.monitor.reply.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dl.common.utils.DisplayUtil;
import com.jaeger.library.StatusBarUtil;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.monitor.reply.bean.ReplyWarn;
import com.dallafen.drmtx.ui.monitor.reply.contract.IMonitorReplyContract;
import com.dallafen.drmtx.ui.monitor.reply.presenter.MonitorReplyPresenter;
import com.dallafen.drmtx.ui.popular.WebViewActivity;
import com.dallafen.drmtx.utils.UserInfoUtils;

public class MonitorReplyActivity extends BaseMvpActivity<IMonitorReplyContract.View, IMonitorReplyContract.Presenter>
        implements IMonitorReplyContract.View {

    @BindView(R.id.status_bar_fix)
     View statusBarFix;
    @BindView(R.id.title_name)
     TextView titleName;
    @BindView(R.id.tv_reply_content)
     TextView tvReplyContent;
    @BindView(R.id.tv_reply_date)
     TextView tvReplyDate;
    @BindView(R.id.tv_reply_report)
     TextView tvReplyReport;
    @BindView(R.id.tv_operator_name)
    TextView tvOperatorName;
    @BindView(R.id.iv_operator_name)
    ImageView ivOperatorName;
    @BindView(R.id.warn)
    TextView warn;

    /**
     * These are set in init from the intent extras; monitorId is later appended to the report
     * address.
     */
    private String name, nameSrc, monitorId;

    @Override
    public int getContentViewId() {
        return R.layout.monitor_activity_reply;
    }

    @Override
    public IMonitorReplyContract.Presenter createPresenter() {
        return new MonitorReplyPresenter();
    }

    @Override
    public IMonitorReplyContract.View createView() {
        return this;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        titleName.setText("样例健康站");
        // The status bar is made translucent with alpha 50 so content can extend under it.
        // statusBarFix is then sized to the status bar height, which keeps the rest of the layout
        // below the bar.
        StatusBarUtil.setTranslucentForImageView(mActivity, 50, null);
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));
        tvReplyContent.setText(getIntent().getStringExtra("doctorReply"));
        tvReplyDate.setText(getIntent().getStringExtra("doctorDate"));
        name = getIntent().getStringExtra("operator");
        nameSrc = getIntent().getStringExtra("operatorSinsrc");
        monitorId = getIntent().getStringExtra("monitorId");
        // isMulti is always sent as "1" here; the result arrives in getReplyWarn.
        mPresenter.getReplyWarn(UserInfoUtils.getUid(mActivity), UserInfoUtils.getToken(mActivity), "1");
    }

    @OnClick(R.id.title_back)
    public void onClick() {
        mSwipeBackHelper.backward();
    }

    @OnClick(R.id.tv_reply_report)
    public void getReport() {
        Intent intent = new Intent();
        intent.setClass(mActivity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "报告");
        // The report address is REPORT_URL followed by the record id; if the monitorId extra was
        // missing, string concatenation appends the text "null".
        bundle.putString("content", NetClient.REPORT_URL + monitorId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void getReplyWarn(ReplyWarn replyWarn) {
        // A null result leaves the warning view as the layout set it. Otherwise an isShow of 1
        // shows the content and any other value hides the view; for example, an isShow of 0 gives
        // GONE.
        if (replyWarn != null) {
            if (replyWarn.getIsShow() == 1) {
                warn.setVisibility(View.VISIBLE);
                warn.setText(replyWarn.getContent());
            } else {
                warn.setVisibility(View.GONE);
            }
        }
    }
}
