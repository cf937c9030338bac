/*
 * Shows one feedback entry as a read-only detail screen. init reads the int extra "id" and asks
 * the presenter for that entry. The presenter answers through getOpinionDetails, which fills the
 * note, the answerer's name, the dates, a grid of attached images and a WebView holding the answer
 * HTML. addOpinion closes the screen after a successful result and first posts a sticky refresh
 * event on EventBus. Views reach the annotated fields through ButterKnife.bind in onCreate.
 */
package com.dallafen.drmtx.ui.my.view.opinion;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dl.common.bean.MsgEvent;
import com.dallafen.drmtx.util.TimeUtil;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.param.FileParam;
import com.dallafen.drmtx.net.param.OpinionParam;
import com.dallafen.drmtx.ui.my.adapter.OpinionPhotoOnlyLookAdapter;
import com.dallafen.drmtx.ui.my.contract.IOpinionContract;
import com.dallafen.drmtx.ui.my.presenter.OpinionPresenter;
import com.dallafen.drmtx.utils.StringUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the contract's view and as its own title bar listener, which init registers on the bar.
 */
public class OpinionDetailsActivity extends BaseMvpActivity<IOpinionContract.View, IOpinionContract.Presenter> implements IOpinionContract.View, OnTitleBarListener {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.tv_words)
    TextView tvWords;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.tv_time1)
    TextView tv_time1;
    @BindView(R.id.tv_time2)
    TextView tv_time2;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.view_content)
    View view_content;
    //----图片-----
    private OpinionPhotoOnlyLookAdapter adapter;
    private List<LocalMedia> selectPhoto;
    private int selectPhotoSize = 0;
    private String realPath;
    private LocalMedia localMedia;
    private String fileName;
    private List<FileParam> files;
    private String content;

    @Override
    public void init(Bundle savedInstanceState) {
        titlebar.setOnTitleBarListener(this);

        // When the extra is missing, id is 0, and that value still goes to the presenter.
        int id = getIntent().getIntExtra("id", 0);
        mPresenter.getOpinionDetails(id);
    }

    @Override
    public IOpinionContract.Presenter createPresenter() {
        return new OpinionPresenter();
    }

    @Override
    public IOpinionContract.View createView() {
        return this;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_opinion_details;
    }

    @Override
    public void onLeftClick(View v) {
        // The left title bar button closes the screen.
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void getOpinion(List<OpinionParam> opinionPageInfo) {
    }

    @Override
    public void uploadFile(String upload) {
        Log.d("上传图片", upload);

    }

    @Override
    public void addOpinion(Boolean addOpinion) {
        // The loading dialog is dismissed before the result is checked, so it goes away on both
        // true and false; a null Boolean would throw NullPointerException on unboxing.
        dismissDialogLoading();
        if (addOpinion) {
            // Because the post is sticky, EventBus keeps the event for subscribers that register
            // after this screen has finished.
            EventBus.getDefault().postSticky(new MsgEvent("event_opinion_refresh", "event_opinion_refresh", ""));
            finish();
        }
    }

    @Override
    public void getOpinionDetails(OpinionParam param) {
        // A new local list is built on each callback and given to a new adapter below, so a second
        // call replaces the grid instead of appending to it.
        List<LocalMedia> selectPhoto = new ArrayList<>();
        // Disabling the field makes the note view-only.
        etNote.setEnabled(false);
        etNote.setText(param.content);
        // The counter follows the content length, so 12 characters gives "12/500"; the counter is
        // then hidden. A null content would throw here.
        tvWords.setText(param.content.length() + "/500");
        tvWords.setVisibility(View.GONE);

        tv_user.setText("回答(" + param.answerUserName + ")");
        // The time is read in the full date-time pattern and rewritten to keep only the year,
        // month and day part.
        String time1 = TimeUtil.timeFormat(param.feedbackDate, "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd");
        tv_time1.setText(time1);

        if (param.files != null) {
            // Each attachment becomes a LocalMedia whose path and real path are both its url; null
            // files leaves the grid empty.
            for (int i = 0; i < param.files.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setRealPath(param.files.get(i).url);
                localMedia.setPath(param.files.get(i).url);
                selectPhoto.add(localMedia);
            }
        }
        adapter = new OpinionPhotoOnlyLookAdapter(R.layout.item_opinion_photo, selectPhoto);
        // The grid shows the images in four columns.
        recyclerView1.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView1.setAdapter(adapter);

        // An empty or null answer hides the answer block, and tv_time2 is set only when that block
        // is shown.
        if (TextUtils.isEmpty(param.answerContent)) {
            view_content.setVisibility(View.GONE);
        }else {
            view_content.setVisibility(View.VISIBLE);
            String time2 = TimeUtil.timeFormat(param.answerDate, "yyyy-MM-dd HH:mm:ss",
                    "yyyy-MM-dd");
            tv_time2.setText(time2);
        }
            // The HTML is loaded with a null base URL and UTF-8 encoding, whatever answerContent
            // holds.
            webView.loadDataWithBaseURL(null, StringUtil.getHtmlData(param.answerContent), "text/html", "utf-8", null);

            // When the page finishes loading, the WebView is measured again with unconstrained
            // specs so that it can take its size from the rendered content.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    //计算WebView控件的高度
                    int w = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    //重新测量
                    webView.measure(w, h);
                }
            });
        }

        @Override
        protected void onCreate (Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            // Binding runs after super.onCreate, which fills the @BindView fields from the content
            // view.
            ButterKnife.bind(this);

        }
    }
