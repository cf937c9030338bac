/*
 * Shows one common-question entry: the title from the launching intent goes into a TextView, and
 * the HTML body goes into a WebView. init sets up the title bar and status bar and reads both
 * intent extras. It configures and loads the WebView only when the body is non-empty, and the back
 * button returns through the swipe-back helper.
 */
package com.dallafen.drmtx.ui.home.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dl.common.base.BaseActivity;
import com.dl.common.utils.DisplayUtil;
import com.jaeger.library.StatusBarUtil;
import com.dallafen.drmtx.R;

/**
 * 描述：常见问题详情
 */
public class QuestionDetailsActivity extends BaseActivity {


    @BindView(R.id.status_bar_fix)
    View statusBarFix;

    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    /**
     * Extra keys that QuestionListActivity uses to pass a question's title and HTML body, so both
     * screens must use these same constants.
     */
    public static final String KEY_QUESTION_NAME = "questionName";
    public static final String KEY_QUESTION_CONTENT = "questionContent";
    @BindView(R.id.tv_question_details_name)
    TextView tvQuestionDetailsName;


    @BindView(R.id.wv_question_details_content)
    WebView wvQuestionDetailsContent;

    private String content;

    @Override
    public int getContentViewId() {
        return R.layout.activity_question_details;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        titleName.setText("常见问题");
        // The spacer is sized to the status bar height so the title bar is not drawn under the
        // translucent status bar set on the next line.
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));
        StatusBarUtil.setTranslucentForImageView(this,50,null);

        content = getIntent().getStringExtra(KEY_QUESTION_CONTENT);
        tvQuestionDetailsName.setText(getIntent().getStringExtra(KEY_QUESTION_NAME));
        // A null or empty body leaves the WebView unconfigured and blank, while the title still
        // shows.
        if (!TextUtils.isEmpty(content)) {
            initWebView();
        }
    }


    private void initWebView() {
        wvQuestionDetailsContent.getSettings().setLoadWithOverviewMode(true);             //适应屏幕
        wvQuestionDetailsContent.setHorizontalScrollBarEnabled(false);
        wvQuestionDetailsContent.setVerticalScrollBarEnabled(false);
        wvQuestionDetailsContent.getSettings().setSupportZoom(true);                    //设置支持缩放
        wvQuestionDetailsContent.getSettings().setBuiltInZoomControls(true);           //使用内置的缩放机制
        wvQuestionDetailsContent.getSettings().setDisplayZoomControls(false);           //不显示屏幕上的缩放控件
        wvQuestionDetailsContent.getSettings().setJavaScriptEnabled(true);
        wvQuestionDetailsContent.getSettings().setDefaultTextEncodingName("UTF-8");
        // A null base URL loads the body as inline HTML, and the prepended style caps every image
        // at the WebView's width while keeping its aspect ratio.
        wvQuestionDetailsContent.loadDataWithBaseURL(null,"<style>img{max-width:100%;height:auto;}</style>"+ content, "text/html", "UTF-8", null);

    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        mSwipeBackHelper.backward();
    }
}
