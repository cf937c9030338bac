/*
 * Shows one product: an image banner with a page counter, the price and description, and two tabs
 * that switch between refund text and a grid of parts. A buy button opens a quantity sheet, which
 * then leads to the order screen. On init the activity sizes and wires its views, then asks the
 * presenter for the product list; the presenter calls back setProductInfo, which fills the views
 * from the chosen ProductBean. The index and count fields carry tab and quantity state between
 * click handlers and dialog listeners.
 */
package com.dallafen.drmtx.ui.product.consume.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.dl.common.manager.ClickManager;
import com.dl.common.manager.GlideManager;
import com.dl.common.utils.DataUtil;
import com.dl.common.utils.DisplayUtil;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.order.create.view.CreateOrderActivity;
import com.dallafen.drmtx.ui.product.adapter.PartsAdapter;
import com.dallafen.drmtx.ui.product.bean.ProductBean;
import com.dallafen.drmtx.ui.product.consume.contract.IConsumeContract;
import com.dallafen.drmtx.ui.product.consume.presenter.ConsumePresenter;
import com.dallafen.drmtx.widget.DividerGridItemDecoration;

import java.util.Arrays;

public class ConsumeActivity extends BaseMvpActivity<IConsumeContract.View, IConsumeContract.Presenter> implements IConsumeContract.View {

    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.tv_current_position)
    TextView tvCurrentPosition;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;
    @BindView(R.id.tv_product_info)
    TextView tvProductInfo;
    @BindView(R.id.iv_refund)
    ImageView ivRefund;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.iv_parts)
    ImageView ivParts;
    @BindView(R.id.tv_parts)
    TextView tvParts;
    @BindView(R.id.data_recycler)
    RecyclerView dataRecycler;
    @BindView(R.id.tv_refund_info)
    TextView tvRefundInfo;
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    private ProductBean productBean;
    private PartsAdapter partsAdapter;
    /**
     * Starts at 0, so the refund tab counts as selected before any click. The tab handlers compare
     * against this value, so tapping the tab that is already selected changes nothing.
     */
    private int index; // 0-退款须知，1-配件报价
    /**
     * Reset to 1 each time the buy sheet opens and read when the order screen is launched, so the
     * order gets the value shown at the moment of the tap.
     */
    private int count;

    /**
     * 初始化操作
     */
    @Override
    public void init(Bundle bundle) {
        // Views and the adapter must exist before the request, because the presenter's success
        // callback writes into the banner, the text views and partsAdapter.
        initView();
        initList();
        mPresenter.getProductList();
    }

    private void initList() {
        partsAdapter = new PartsAdapter(dataRecycler);
        dataRecycler.addItemDecoration(new DividerGridItemDecoration(mActivity));
        dataRecycler.setAdapter(partsAdapter);
        dataRecycler.setFocusable(false);
        dataRecycler.setNestedScrollingEnabled(false);
    }

    private void initView() {
        titleRightImg.setVisibility(View.VISIBLE);
        titleRightImg.setImageResource(R.mipmap.product_icon_service);
        ViewGroup.LayoutParams layoutParams = rlBanner.getLayoutParams();
        // Banner height is two thirds of the screen width less 60 dp, using integer division. For
        // example, a 1080 px wide screen at 3x density gives (1080 - 180) * 2 / 3 = 600 px.
        layoutParams.height = (DisplayUtil.getScreenWidth(mActivity) - DisplayUtil.dp2px(mActivity, 60)) * 2 / 3;
        rlBanner.setLayoutParams(layoutParams);

        // Retry repeats the same request, so the loading, success and failure callbacks run again
        // exactly as on the first load.
        mLoadingLayout.setRetryListener(v -> {
            mPresenter.getProductList();
        });
    }

    /**
     * 创建Presenter
     */
    @Override
    public IConsumeContract.Presenter createPresenter() {
        return new ConsumePresenter();
    }

    @OnClick({R.id.title_back, R.id.title_right_img, R.id.ll_refund, R.id.ll_parts, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.title_right_img:
                showTel();
                break;
            case R.id.ll_refund:
                if (index != 0) {
                    index = 0;
                    ivRefund.setImageResource(R.mipmap.product_icon_refund_check);
                    ivParts.setImageResource(R.mipmap.product_icon_parts_uncheck);
                    tvRefund.setTextColor(color(R.color.black33));
                    tvParts.setTextColor(color(R.color.textGray));
                    dataRecycler.setVisibility(View.GONE);
                    tvRefundInfo.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_parts:
                if (index != 1) {
                    index = 1;
                    ivRefund.setImageResource(R.mipmap.product_icon_refund_uncheck);
                    ivParts.setImageResource(R.mipmap.product_icon_parts_check);
                    tvRefund.setTextColor(color(R.color.textGray));
                    tvParts.setTextColor(color(R.color.black33));
                    dataRecycler.setVisibility(View.VISIBLE);
                    tvRefundInfo.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_buy:
                showCount();
                break;
        }
    }

    /**
     * 购买数量dialog
     */
    private void showCount() {

        BottomSheetDialog dialog = new BottomSheetDialog(this);
        // Resetting here means each opening of the sheet starts at 1, whatever quantity was chosen
        // the last time.
        count = 1;
        View view = LayoutInflater.from(this).inflate(R.layout.product_dialog_buy_consume, null, false);
        TextView tvBuy = view.findViewById(R.id.tv_buy);
        TextView tvBuyCount = view.findViewById(R.id.tv_buy_count);
        ImageView ivReduce = view.findViewById(R.id.iv_reduce);
        ImageView ivPlus = view.findViewById(R.id.iv_plus);
        ivPlus.setOnClickListener(v -> {
            count++;
            tvBuyCount.setText(count + "");
        });
        ivReduce.setOnClickListener(v -> {
            // Quantity never drops below 1; tapping minus at 1 leaves both the count and the label
            // unchanged.
            if (count > 1) {
                count--;
                tvBuyCount.setText(count + "");
            }
        });
        // The order intent carries a fixed productType of 1 and the current count. The sheet
        // itself is not dismissed in this handler.
        ClickManager.getInstance().singleClick(tvBuy, () -> {
            Intent intent = new Intent(mActivity, CreateOrderActivity.class);
            intent.putExtra("productType", 1);
            intent.putExtra("productCount", count);
            mSwipeBackHelper.forward(intent);
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 拨打电话dialog
     */
    private void showTel() {

        View view = LayoutInflater.from(mActivity).inflate(R.layout.home_dialog_call_layout, null);
        AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(view).create();
        // The call row closes the dialog before dialing the number held in the service_tel string
        // resource. Tapping outside the dialog also closes it, without dialing.
        view.findViewById(R.id.ll_call).setOnClickListener(v -> {
            dialog.dismiss();
            callPhone(getString(R.string.service_tel));
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 赋值产品信息
     */
    @Override
    public void setProductInfo(ProductBean productBean) {
        this.productBean = productBean;
        tvProductPrice.setText(DataUtil.format2Decimals(productBean.getPrice() + ""));
        if (!TextUtils.isEmpty(productBean.getPricture())) {
            // The picture field is split on semicolons, one banner page per segment. For example,
            // "a;b;c" gives three pages and a total of 3, while "a;b;" gives 2 because split drops
            // trailing empty strings. When the field is null or empty, the banner is not set up
            // and both counters keep their layout text.
            String[] swiperList = productBean.getPricture().split(";");
            initBanner(swiperList);
            tvTotalCount.setText(swiperList.length + "");
        }
        tvProductInfo.setText(productBean.getMark());
        if (!TextUtils.isEmpty(productBean.getParts())) {
            // Parts are split the same way, one grid entry per segment. When the field is empty
            // the adapter keeps its previous data, so a retry that returns no parts still shows
            // the old list.
            String[] partsList = productBean.getParts().split(";");
            partsAdapter.setData(Arrays.asList(partsList));
        }
        // Every run of six ampersands becomes a line break, and every space character is removed.
        tvRefundInfo.setText(productBean.getProfile().replace("&&&&&&", "\n").replace(" ", ""));

    }

    private void initBanner(String[] swiperList) {
        banner.setPages(() -> {
            return new NetImageHolderView();
        }, Arrays.asList(swiperList)).startTurning(2000);
        // Set to 1 up front because the listener reports zero-based positions and fires only when
        // the page changes, not for the first page shown.
        tvCurrentPosition.setText("1");
        banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvCurrentPosition.setText(String.valueOf(position + 1));
            }
        });
    }

    /**
     * 创建View
     */
    @Override
    public IConsumeContract.View createView() {
        return this;
    }

    @Override
    public int getContentViewId() {
        return R.layout.product_consume_activity;
    }

    /**
     * Each banner page gets its own holder. createView builds a stretched ImageView, and UpdateUI
     * loads that page's string into it through GlideManager, using the outer activity as the
     * context.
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
        public void UpdateUI(Context context, int position, String data) {
            GlideManager.loadImage16_9(mActivity, data, imageView);
        }

    }
}
