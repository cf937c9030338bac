/*
 * Shows the order list as four tabbed pages, each an OrderItemFragment built from an id that is
 * paired with a tab title. It can also check the user's cards. When the screen is started with
 * KEY_IS_SHOW_CARD_LIST true, it requests the card list for the current uid. If the response has
 * data, a non-cancelable dialog lists the card ids, lets each one be copied to the clipboard, and
 * offers a button that opens CardActivity and finishes this screen. init builds the views, tabs,
 * dialog and list in a fixed order.
 */
package com.dallafen.drmtx.ui.order.list.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.dl.common.adapter.TabPageIndicatorAdapter;
import com.dl.common.utils.DataUtil;
import com.dl.common.utils.DisplayUtil;
import com.jaeger.library.StatusBarUtil;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.listener.OrderListener;
import com.dallafen.drmtx.ui.order.adapter.OrderCardAdapter;
import com.dallafen.drmtx.ui.order.bean.CardListBean;
import com.dallafen.drmtx.ui.order.fragment.view.OrderItemFragment;
import com.dallafen.drmtx.ui.order.list.contract.IOrderListContract;
import com.dallafen.drmtx.ui.order.list.presenter.OrderListPresenter;
import com.dallafen.drmtx.ui.product.card.view.CardActivity;
import com.dallafen.drmtx.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class OrderListActivity extends BaseMvpActivity<IOrderListContract.View, IOrderListContract.Presenter> implements IOrderListContract.View, OrderListener {


    /**
     * Boolean intent extra; when it is true, initView requests the card list as soon as the screen
     * opens.
     */
    public final static String KEY_IS_SHOW_CARD_LIST = "isShowCardList";
    @BindView(R.id.status_bar_fix)
    View statusBarFix;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private List<Fragment> list_fragment;
    private List<String> list_title;
    private List<String> list_id;
    private TabPageIndicatorAdapter indicatorAdapter;

    private int index;

    private AlertDialog dialog;
    private OrderCardAdapter orderCardDialogAdapter;
    private RecyclerView rvCardListDialog;
    /**
     * Card ids shown in the dialog, kept in step with the adapter so that copy clicks can look
     * them up by position.
     */
    private List<String> cardData;
    private boolean  isShowCardList=false;

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        mSwipeBackHelper.backward();
    }

    /**
     * Called through OrderListener to switch the visible tab page.
     */
    @Override
    public void setCurrent(int position) {
        viewpager.setCurrentItem(position);
    }

    @Override
    public IOrderListContract.Presenter createPresenter() {
        return new OrderListPresenter();
    }

    @Override
    public IOrderListContract.View createView() {
        return this;
    }

    @Override
    public void getCardListSuc(CardListBean bean) {
        List<CardListBean.DataBean> data = bean.getData();
        // A null data list shows nothing. Otherwise the ids are rebuilt from scratch, so repeated
        // responses don't duplicate entries.
        if (data!=null){//领取过小程序卡显示，否则不显示弹框
            cardData.clear();
            for (CardListBean.DataBean bean1:data){
                cardData.add(bean1.getCard_id());
            }
            orderCardDialogAdapter.setData(cardData);
            dialog.show();
            // The dialog height is set to a third of the screen after show(); on a 1920-pixel
            // screen that is 640.
            int screenHeight = DisplayUtil.getScreenHeight(mActivity);
            int i = screenHeight / 3;
            dialog.getWindow().getAttributes().height = i;
            dialog.getWindow().setLayout(dialog.getWindow().getAttributes().width, i);
        }
    }

    public void loadCardList() {
        mPresenter.getCardList(UserInfoUtils.getUid(mActivity));
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initDialog must run before initList, because initList needs rvCardListDialog. The
        // card-list response requested in initView can still find dialog and cardData, because it
        // is delivered on the main thread after init returns.
        initView();
        initTab();
        initDialog();
        initList();

    }

    private void initList() {
        cardData = new ArrayList<>();
        orderCardDialogAdapter = new OrderCardAdapter(rvCardListDialog);
        rvCardListDialog.setAdapter(orderCardDialogAdapter);
        orderCardDialogAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The size check skips clicks whose position no longer has an id, and only the copy
            // button acts.
            if (cardData.size()>position&&view.getId()== R.id.tv_copy){
                DataUtil.copyToClipboard(mActivity,cardData.get(position));

            }
        });
    }

    private void initDialog() {
        View view = View.inflate(this, R.layout.order_detail_dialog, null);
        dialog = new AlertDialog.Builder(this).setView(view).create();
        dialog.setContentView(view);
        TextView cancle = (TextView) view.findViewById(R.id.tv_cancel);
        TextView sure = (TextView) view.findViewById(R.id.tv_sure);
        rvCardListDialog = (RecyclerView) view.findViewById(R.id.rv_card_list_dialog);
        // Not cancelable, so the dialog closes only through the cancel or confirm buttons.
        dialog.setCancelable(false);
        cancle.setOnClickListener(v->{
            dialog.dismiss();
        });
        sure.setOnClickListener(v->{
            dialog.dismiss();
            //跳转到小程序卡激活页面
            Intent intent = new Intent(mActivity, CardActivity.class);
            // Opens CardActivity with isShow set and finishes this activity through the swipe-back
            // helper.
            intent.putExtra("isShow",true);
            mSwipeBackHelper.forwardAndFinish(intent);

        });

    }

    private void initView() {
        titleName.setText("全部订单");
        StatusBarUtil.setTranslucentForImageView(mActivity, 50, null);
        // Starting tab index from the caller, or 0 (the first tab) when the extra is absent;
        // initTab applies it after the adapter is set.
        index = getIntent().getIntExtra("index", 0);
        isShowCardList = getIntent().getBooleanExtra(KEY_IS_SHOW_CARD_LIST, false);
        if (isShowCardList){
            loadCardList();
        }
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));
    }

    private void initTab() {
        list_title = new ArrayList<>();
        list_title.add("全部");
        list_title.add("待付款");
        list_title.add("待发货");
        list_title.add("已发货");
        list_id = new ArrayList<>();
        // Ids pair with titles by position, and the empty id goes with the first tab.
        list_id.add("");
        list_id.add("50101");
        list_id.add("50102");
        list_id.add("50104");
        list_fragment = new ArrayList<>();
        for (int i = 0; i < list_id.size(); i++) {
            OrderItemFragment fragment = OrderItemFragment.newInstance(list_id.get(i));
            list_fragment.add(fragment);
        }
        indicatorAdapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), list_fragment, list_title);
        viewpager.setAdapter(indicatorAdapter);
        viewpager.setCurrentItem(index);
        // Linking the tab layout after the adapter is set lets it build its tabs from the
        // adapter's titles.
        tabLayout.setupWithViewPager(viewpager);

    }


    @Override
    public int getContentViewId() {
        return R.layout.order_activity_list;
    }
}
