/*
 * Runs the home tab: it sets up the title bar, sizes the banner, wires the article and question
 * lists and the tile click handlers, then loadData sends four presenter requests (monitor binding
 * flag, banners, first article page, question list). The presenter answers through the
 * IHomeContract.View callbacks. setBanner fills the banner, setArticle appends an article page,
 * getQuestionList replaces the question list, and goNextPage stores the binding flag in the static
 * isFirst. Pull-to-refresh reruns loadData and load-more asks for the next page, and
 * dismissUILoading closes either gesture. onEvent re-queries the binding flag or shows and hides
 * two tiles.
 */
package com.dallafen.drmtx.ui.home.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.bingoogolapple.baseadapter.BGADivider;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.dl.common.bean.MsgEvent;
import com.dl.common.manager.ClickManager;
import com.dl.common.manager.GlideManager;
import com.dl.common.utils.DisplayUtil;
import com.dl.common.utils.LogUtil;
import com.dl.common.widget.LoadingLayout;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpFragment;
import com.dallafen.drmtx.listener.MainListener;
import com.dallafen.drmtx.ui.article.view.ArticleDetailActivity;
import com.dallafen.drmtx.ui.home.adapter.ArticleAdapter;
import com.dallafen.drmtx.ui.home.adapter.QuestionAdapter;
import com.dallafen.drmtx.ui.home.bean.BannerBean;
import com.dallafen.drmtx.ui.home.bean.QuestionBean;
import com.dallafen.drmtx.ui.home.contract.IHomeContract;
import com.dallafen.drmtx.ui.home.presenter.HomePresenter;
import com.dallafen.drmtx.ui.inner.recard_no.view.RecardNoActivity;
import com.dallafen.drmtx.ui.home.view.HomeActivity;
import com.dallafen.drmtx.ui.product.card.view.CardActivity;
import com.dallafen.drmtx.ui.product.consume.view.ConsumeActivity;
import com.dallafen.drmtx.ui.product.device.view.DeviceActivity;
import com.dallafen.drmtx.ui.popular.WebViewActivity;
import com.dallafen.drmtx.utils.UserInfoUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen with a banner, shortcut tiles, a paged article list with pull-to-refresh and
 * load-more, and a short question list. Tiles that need a login call HomeActivity.oneClick() when
 * logged out, so the host activity must be a HomeActivity, which also implements MainListener.
 */
public class HomeFragment extends BaseMvpFragment<IHomeContract.View, IHomeContract.Presenter>
        implements IHomeContract.View {

    @BindView(R.id.status_bar_fix)
    View statusBarFix;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.iv_to_monitor)
    RelativeLayout ivToMonitor;
    @BindView(R.id.iv_to_ebook)
    RelativeLayout ivToEBook;
    @BindView(R.id.ll_device)
    LinearLayout llDevice;
    @BindView(R.id.ll_consume)
    LinearLayout llConsume;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.ll_inner)
    LinearLayout llInner;
    @BindView(R.id.ll_life)
    LinearLayout llLife;
    @BindView(R.id.ll_health)
    LinearLayout llHealth;
    @BindView(R.id.ll_citizen)
    LinearLayout llCitizen;
    @BindView(R.id.ll_example)
    LinearLayout llExample;
    @BindView(R.id.data_recycler)
    RecyclerView dataRecycler;
    @BindView(R.id.pull_to_refresh)
    PtrClassicFrameLayout pullToRefresh;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.note_title_layout)
    LinearLayout llTitle;

    @BindView(R.id.tv_question_more)
    TextView tvQuestionMore;//更多问答
    @BindView(R.id.rv_question_home)
    RecyclerView rvQuestionHome;

    /**
     * Created in initList; its item clicks index into articleData by adapter position, so
     * articleData must be the list last handed to setData.
     */
    private ArticleAdapter articleAdapter;
    private List<BannerBean> bannerData;
    /**
     * Article rows shown so far, across pages. loadData replaces it with an empty list and
     * setArticle appends each page in order.
     */
    private List<QuestionBean.ListBean> articleData;

    private QuestionAdapter questionAdapter;    //问答Adater
    /**
     * Question rows shown on the home screen. getQuestionList fills it with at most five entries,
     * and item clicks read from it by position.
     */
    private List<QuestionBean.ListBean> listBeans;//首页问答list
    private MainListener mainListener;

    /**
     * One-based page counter. loadData resets it to 1, and each load-more adds one before sending
     * the request.
     */
    private int page = 1;
    /**
     * Page size, sent to the presenter as a string.
     */
    private String limit = "10";

    /**
     * Static, so every instance sees the last flag from goNextPage. It stays null until the
     * presenter answers, and the inner-tile handler treats only the exact string "true" as bound.
     */
    public static String isFirst;

    @Override
    protected void managerArguments() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.home_fragment;
    }

    @Override
    public IHomeContract.Presenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public IHomeContract.View createView() {
        return this;
    }

    /**
     * Order matters here. init assigns mLoadingLayout and mainListener, and initList creates
     * listBeans and both adapters. Both must run before loadData, so that presenter callbacks find
     * their lists and adapters in place.
     */
    @Override
    public void initView() {
        init();
        initList();
        listener();
        loadData();
    }

    private void initList() {
        listBeans = new ArrayList<>();
        questionAdapter = new QuestionAdapter(rvQuestionHome);
        // Nested scrolling is turned off so this list moves with the outer scrolling layout
        // instead of scrolling on its own.
        rvQuestionHome.setNestedScrollingEnabled(false);
        rvQuestionHome.addItemDecoration(BGADivider.newShapeDivider()
                .setColor(ContextCompat.getColor(mActivity, R.color.grayF5), true).setSizeDp(1));
        rvQuestionHome.setAdapter(questionAdapter);
        // Reads the title and content from listBeans at the clicked position and passes them as
        // extras, so the details screen needs no further request.
        questionAdapter.setOnRVItemClickListener((bgaBaseRecyclerViewAdapter, view, position) -> {
            Intent intent = new Intent(mActivity, QuestionDetailsActivity.class);
            intent.putExtra("questionName", listBeans.get(position).getTitle());
            intent.putExtra("questionContent", listBeans.get(position).getContent());
            startActivity(intent);
        });


        articleAdapter = new ArticleAdapter(dataRecycler);
        dataRecycler.setNestedScrollingEnabled(false);  //禁止滑动
        dataRecycler.setAdapter(articleAdapter);
        // The article id is sent as a string extra under "article_id", the same key the banner
        // uses for article pages.
        articleAdapter.setOnRVItemClickListener((parent, view, position) -> {
            int articleId = articleData.get(position).getId();
            startActivity(ArticleDetailActivity.class, "article_id", "" + articleId);
        });
        // Horizontal drags are not taken as a pull, so a sideways swipe on the banner does not
        // start a refresh.
        pullToRefresh.disableWhenHorizontalMove(true);
        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {

            // Load-more increments page and requests only that page, and setArticle appends the
            // result. For example, after the first page, page becomes 2 and the request is ("2",
            // "10").
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isRefresh = true;
                page += 1;
                mPresenter.getArticle(page + "", limit);
            }

            // Banner turning is stopped because setBanner's initBanner calls startTurning(5000)
            // again once new banners arrive. loadData then resets the page and the lists.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefresh = true;
                banner.stopTurning();
                loadData();
            }
        });
    }

    /**
     * Fresh lists replace the old ones, so setArticle appends the first page to an empty list
     * instead of after the previous rows.
     */
    private void loadData() {
        bannerData = new ArrayList<>();
        articleData = new ArrayList<>();
        page = 1;
        mPresenter.isFirstForMonitor(UserInfoUtils.getToken(getActivity()), UserInfoUtils.getUid(getActivity()));
        mPresenter.getBanner();
        mPresenter.getArticle(page + "", limit);
        mPresenter.getQuestionList("26", "1", "4");//角标:题目字段，第几页，每页条数
    }

    private void init() {
        setMargin(mContext, titleLayout);
        titleBack.setVisibility(View.GONE);
        titleName.setText("示例服务站");
        titleRightImg.setVisibility(View.VISIBLE);
        titleRightImg.setImageResource(R.mipmap.phone_icon);
        ViewGroup.LayoutParams para = banner.getLayoutParams();
        // Height follows a 280:621 ratio to the screen width. The product is taken before the
        // integer division to keep precision, so a 1080 px width gives 1080 * 280 / 621 = 486 px.
        para.height = DisplayUtil.getScreenWidth(mActivity) * 280 / 621;
        banner.setLayoutParams(para);
        // Wraps the activity in a loading layout whose retry button reruns the full loadData.
        mLoadingLayout = LoadingLayout.wrap(getActivity());
        mLoadingLayout.setRetryListener(v -> loadData());
        // The host activity must implement MainListener, otherwise this cast throws
        // ClassCastException during initView.
        mainListener = (MainListener) getActivity();
    }

    private void listener() {
        ClickManager.getInstance().singleClick(llExample, () -> goEBook());
        ClickManager.getInstance().singleClick(llLife, () -> startActivity(JumpActivity.class));

        // The health and citizen tiles open the same FutureActivity and differ only in the "type"
        // extra, 0 or 1.
        ClickManager.getInstance().singleClick(llHealth, () -> startActivity(FutureActivity.class,
                "type", 0));

        ClickManager.getInstance().singleClick(llCitizen, () -> startActivity(FutureActivity.class,
                "type", 1));

        // Device, consume, card and inner tiles all follow one pattern: open the screen when
        // logged in, otherwise ask the host HomeActivity to start its login flow.
        ClickManager.getInstance().singleClick(llDevice, () -> {
            if (isUserLogin()) {
                startActivity(DeviceActivity.class);
            } else
                ((HomeActivity) getActivity()).oneClick();
        });

        ClickManager.getInstance().singleClick(llConsume, () -> {
            if (isUserLogin()) {
                startActivity(ConsumeActivity.class);
            } else
                ((HomeActivity) getActivity()).oneClick();
        });

        ClickManager.getInstance().singleClick(llCard, () -> {
            if (isUserLogin()) {
                startActivity(CardActivity.class);
            } else
                ((HomeActivity) getActivity()).oneClick();

        });

        // A logged-in user with isFirst equal to "true" goes to CardActivity with "from" set. Any
        // other value, including null before the presenter answers, opens RecardNoActivity.
        ClickManager.getInstance().singleClick(llInner, () -> {
            if (isUserLogin()) {
                if ("true".equals(isFirst)) {
                    Intent intent = new Intent(mActivity, CardActivity.class);
                    intent.putExtra("from", "HospitalListActivity");
                    startActivity(intent);
                } else {
                    startActivity(RecardNoActivity.class);
                    LogUtil.d("用户手机号" + UserInfoUtils.getMobile(mActivity));
                }
            } else
                ((HomeActivity) getActivity()).oneClick();
        });

        ClickManager.getInstance().singleClick(tvQuestionMore, () ->
                startActivity(QuestionListActivity.class));
    }

    /**
     * The binding class routes clicks on these three views here.
     */
    @OnClick({R.id.title_right_img, R.id.iv_to_monitor, R.id.iv_to_ebook})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_right_img:
                showTel();
                break;

            case R.id.iv_to_monitor:

                // Monitoring lives in the host, so the fragment only forwards the request through
                // mainListener.
                if (isUserLogin()) {
                    mainListener.onGoMonitor();
                } else {
                    ((HomeActivity) getActivity()).oneClick();
                }
                break;
            case R.id.iv_to_ebook:
                goEBook();
                break;
            default:
                break;
        }
    }

    //指南
    private void goEBook() {
        // WebViewActivity takes the page title under "title" and the address under "content", the
        // same keys the banner uses for link pages.
        Bundle bundle = new Bundle();
        bundle.putString("title", "远程胎心监护使用说明书");
        bundle.putString("content", "http://manual.example/");
        startActivity(WebViewActivity.class, bundle);
    }


    /**
     * Builds a dialog from an inflated layout and shows it, and its call row dials the service
     * number from resources.
     */
    private void showTel() {
        //初始化布局XML的实例
        final View contentView = LayoutInflater.from(mActivity).inflate(R.layout.home_dialog_call_layout, null);
        //利用布局显示dialog
        final AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(contentView).create();

        LinearLayout llCall = (LinearLayout) contentView.findViewById(R.id.ll_call);
        // The dialog is dismissed before dialing so it is not left open behind the phone screen.
        llCall.setOnClickListener(view -> {
            dialog.dismiss();
            //  拨打客服电话
            callPhone(getString(R.string.service_tel));
        });
        dialog.setCanceledOnTouchOutside(true);//点击外部时dialog消失
        dialog.show();
    }


    /**
     * banner
     */
    @Override
    public void setBanner(List<BannerBean> bannerList) {
        // A null list is ignored and the current banner stays. An empty list never reaches
        // initBanner, because the loop body never runs. Otherwise the image URLs are collected in
        // order and initBanner runs once, on the last index, with the full list. bannerData keeps
        // the beans so banner click positions map back to them.
        if (bannerList != null) {
            this.bannerData = bannerList;
            List<String> bannerUrlData = new ArrayList<>();
            for (int i = 0; i < bannerList.size(); i++) {
                bannerUrlData.add(bannerList.get(i).getImgUrl());
                if (i == bannerList.size() - 1) {
                    initBanner(bannerUrlData);
                }
            }
        }
    }

    private void initBanner(List<String> bannerUrlData) {

        // Looping is turned off for a single page and on for two or more.
        if (bannerUrlData.size() == 1) {
            banner.setCanLoop(false);
        } else {
            banner.setCanLoop(true);
        }

        // Each page gets a new NetImageHolderView. A click with isContent 1 opens the article by
        // custodyArticleId. Any other value opens the URL in WebViewActivity, but only when the
        // URL is non-empty and starts with "http", which also covers "https". Otherwise the click
        // does nothing. Pages then turn every 5000 ms.
        banner.setPages(() -> new NetImageHolderView(), bannerUrlData)
                .setPageIndicator(new int[]{R.drawable.shape_banner_no, R.drawable.shape_banner_yes})
                .setOnItemClickListener(position -> {
                    if (bannerData.get(position).getIsContent() == 1) {
                        int articleId = bannerData.get(position).getCustodyArticleId();
                        startActivity(ArticleDetailActivity.class, "article_id", "" + articleId);
                    } else {
                        if (!TextUtils.isEmpty(bannerData.get(position).getUrl()) && bannerData.get(position).getUrl().startsWith("http")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", bannerData.get(position).getTitle());
                            bundle.putString("content", bannerData.get(position).getUrl());
                            startActivity(WebViewActivity.class, bundle);
                        }
                    }
                })
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(5000);

    }

    /**
     * Holds the ImageView made by createView, so UpdateUI must follow createView on the same
     * holder. The class is inner so it can reach the fragment's mActivity.
     */
    public class NetImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            GlideManager.loadImage16_9(mActivity, data, imageView);
        }
    }

    /**
     * A total of zero hides the title and list and leaves pull-to-refresh in refresh mode only.
     * Otherwise the page is appended, and load-more stays on while fewer rows are loaded than the
     * total. With a total of 23 and a limit of 10, pages 1 and 2 give 10 and 20 rows, so the mode
     * is BOTH. Page 3 gives 23, so the mode becomes REFRESH.
     */
    @Override
    public void setArticle(QuestionBean questionBean) {
        if (questionBean.getTotalCount() == 0) {
            llEmpty.setVisibility(View.GONE);
            llTitle.setVisibility(View.GONE);
            dataRecycler.setVisibility(View.GONE);
            pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        } else {
            llEmpty.setVisibility(View.GONE);
            llTitle.setVisibility(View.VISIBLE);
            dataRecycler.setVisibility(View.VISIBLE);
            // Appending is correct only because loadData resets articleData before a refresh asks
            // again for page 1.
            articleData.addAll(questionBean.getList());
            articleAdapter.setData(articleData);
            if (articleData.size() < questionBean.getTotalCount()) {
                pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
            } else {
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        }

    }

    /**
     * 加载首页问答数据
     */
    @Override
    public void getQuestionList(QuestionBean questionBean) {
        // A null list leaves the current questions in place. Otherwise the list is cleared and
        // refilled with up to five entries in the received order.
        if (questionBean.getList() != null) {
            listBeans.clear();
            for (QuestionBean.ListBean listBean : questionBean.getList()) {
                if (listBeans.size() < 5) {
                    listBeans.add(listBean);
                } else {
                    break;
                }
            }
            questionAdapter.setData(listBeans);
        }
    }

    /**
     * Kept in the static field so the inner-tile handler reads the latest binding flag at click
     * time.
     */
    @Override
    public void goNextPage(String isFirst) {
        LogUtil.d("用户是否院内监护是否绑定:" + isFirst);
        HomeFragment.isFirst = isFirst;
    }

    /**
     * Every time the base class hides loading, the pull-to-refresh header or footer is also
     * closed, which ends either gesture.
     */
    @Override
    public void dismissUILoading() {
        super.dismissUILoading();
        pullToRefresh.refreshComplete();
    }

    /**
     * For "isShow", the payload is unboxed to int: 1 shows the health and citizen tiles and any
     * other value hides them. A payload that is not an Integer throws ClassCastException.
     * "isFirst" and "colse_recard" both re-request the binding flag.
     */
    @Override
    public void onEvent(MsgEvent event) {
        super.onEvent(event);

        if (event.getRequest().equals("isShow")) {
            if ((int) event.getData() == 1) {
                llCitizen.setVisibility(View.VISIBLE);
                llHealth.setVisibility(View.VISIBLE);
            } else {
                llCitizen.setVisibility(View.GONE);
                llHealth.setVisibility(View.GONE);
            }
        } else if (event.getRequest().equals("isFirst")) {
            mPresenter.isFirstForMonitor(UserInfoUtils.getToken(getActivity()), UserInfoUtils.getUid(getActivity()));

        } else if (event.getRequest().equals("colse_recard")) {
            mPresenter.isFirstForMonitor(UserInfoUtils.getToken(getActivity()), UserInfoUtils.getUid(getActivity()));
        }
    }

}
