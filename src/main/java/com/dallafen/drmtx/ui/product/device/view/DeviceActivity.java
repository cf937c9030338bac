/*
 * Shows one product's details and lets the user buy or rent it after accepting the matching
 * agreement. On init it binds the views, sets up the parts list and click handlers, then asks the
 * presenter for the product list and both agreement texts. The presenter calls back
 * setProductInfo, setBuyAgreement and setRentAgreement to fill the screen and the stored agreement
 * strings. The buy and rent buttons set the shared orderType. showPop and toCreateOrder then read
 * it to pick the agreement text and the order kind passed to the order screen.
 */
package com.dallafen.drmtx.ui.product.device.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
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

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.dl.common.manager.ClickManager;
import com.dl.common.manager.GlideManager;
import com.dl.common.utils.DataUtil;
import com.dl.common.utils.DisplayUtil;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.home.view.UseIntroductionActivity;
import com.dallafen.drmtx.ui.order.create.view.CreateOrderActivity;
import com.dallafen.drmtx.ui.product.adapter.PartsAdapter;
import com.dallafen.drmtx.ui.product.bean.ProductBean;
import com.dallafen.drmtx.ui.product.device.contract.IDeviceContract;
import com.dallafen.drmtx.ui.product.device.presenter.DevicePresenter;
import com.dallafen.drmtx.ui.user.bean.AgreementBean;
import com.dallafen.drmtx.widget.AgreementDialog;
import com.dallafen.drmtx.widget.DividerGridItemDecoration;

import java.util.Arrays;

public class DeviceActivity extends BaseMvpActivity<IDeviceContract.View, IDeviceContract.Presenter> implements IDeviceContract.View {

    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.tv_current_position)
    TextView tvCurrentPosition;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_product_info)
    TextView tvProductInfo;
    @BindView(R.id.ll_use)
    LinearLayout llUse;
    @BindView(R.id.iv_parts)
    ImageView ivParts;
    @BindView(R.id.tv_parts)
    TextView tvParts;
    @BindView(R.id.iv_refund)
    ImageView ivRefund;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.data_recycler)
    RecyclerView dataRecycler;
    @BindView(R.id.tv_refund_info)
    TextView tvRefundInfo;
    @BindView(R.id.tv_rent)
    TextView tvRent;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    /**
     * 0 means buy and 1 means rent; each button sets it before showPop or toCreateOrder reads it.
     */
    private int orderType;
    private PartsAdapter partsAdapter;
    private ProductBean productBean;
    /**
     * These stay empty until the matching request succeeds with a non-null bean, so an early tap
     * passes an empty string to the dialog and the order screen.
     */
    private String rentAgreement = "";
    private String buyAgreement = "";
    /**
     * Records whether the user accepted each agreement in this activity instance; once it is true,
     * the matching button goes straight to order creation.
     */
    private boolean isBuyAgree;
    private boolean isRentAgree;

    @Override
    public int getContentViewId() {
        return R.layout.product_device_activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initList();
        listener();
        // The three requests are independent, and their responses may arrive in any order.
        mPresenter.getProductList();
        mPresenter.getAgreement("2");
        mPresenter.getAgreement("3");
    }

    private void listener() {
        ClickManager.getInstance().singleClick(llUse, () -> mSwipeBackHelper.forward(UseIntroductionActivity.class));
        ClickManager.getInstance().singleClick(tvBuy, () -> {
            orderType = 0;
            if (isBuyAgree) {
                toCreateOrder();
            } else {
                showPop();
            }
        });
        ClickManager.getInstance().singleClick(tvRent, () -> {
            orderType = 1;
            if (isRentAgree) {
                toCreateOrder();
            } else {
                showPop();
            }

        });
    }

    private void showPop() {
        // Picks the text for the current order kind; for example, orderType 1 selects
        // rentAgreement.
        String s = orderType == 0 ? buyAgreement : rentAgreement;
        AgreementDialog dialog = new AgreementDialog(mActivity, orderType, true, s);
        // The callback's boolean is the user's choice for whichever agreement was shown, including
        // rent when orderType is 1. It is stored in that order kind's flag, and only true
        // continues to order creation.
        dialog.setOnCallBack(isBuyAgree -> {
            if (orderType == 0) {
                this.isBuyAgree = isBuyAgree;
            } else {
                isRentAgree = isBuyAgree;
            }
            if (isBuyAgree) {
                toCreateOrder();
            }
        });
    }

    private void toCreateOrder() {
        Intent intent = new Intent(mActivity, CreateOrderActivity.class);
        // orderType, productType fixed at 0 and the matching agreement text are all sent to the
        // order screen.
        intent.putExtra("orderType", orderType);
        intent.putExtra("productType", 0);
        intent.putExtra("content", orderType == 0 ? buyAgreement : rentAgreement);
        mSwipeBackHelper.forward(intent);
    }

    private void initList() {
        partsAdapter = new PartsAdapter(dataRecycler);
        dataRecycler.addItemDecoration(new DividerGridItemDecoration(mActivity));
        dataRecycler.setAdapter(partsAdapter);
        // The list neither takes focus nor scrolls on its own inside its parent.
        dataRecycler.setFocusable(false);
        dataRecycler.setNestedScrollingEnabled(false);
    }

    private void initView() {
        titleRightImg.setVisibility(View.VISIBLE);
        titleRightImg.setImageResource(R.mipmap.product_icon_service);
        ViewGroup.LayoutParams params = rlBanner.getLayoutParams();
        int screenWidth = DisplayUtil.getScreenWidth(mActivity);
        int dp = DisplayUtil.dp2px(mActivity, 60);
        // The banner height is two thirds of the screen width minus 60dp. For example, a
        // 1080px-wide screen at density 3 gives (1080 - 180) * 2 / 3 = 600px.
        params.height = (screenWidth - dp) * 2 / 3;
        rlBanner.setLayoutParams(params);
        // Retry re-requests the product list and both agreement texts, so an agreement that failed
        // to load is fetched again.
        mLoadingLayout.setRetryListener(v -> {
            mPresenter.getProductList();
            mPresenter.getAgreement("2");
            mPresenter.getAgreement("3");
        });
    }

    @Override
    public IDeviceContract.Presenter createPresenter() {
        return new DevicePresenter();
    }

    @Override
    public IDeviceContract.View createView() {
        return this;
    }


    /**
     * The selected tab: 0 is parts and is the default because an int field starts at 0; 1 is
     * refund info.
     */
    private int index;

    @OnClick({R.id.ll_parts, R.id.ll_refund, R.id.title_back, R.id.title_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_parts:
                // The guard skips work when the tapped tab is already selected. Parts shows the
                // recycler list and hides the refund text, and refund does the opposite.
                if (index != 0) {
                    index = 0;
                    ivParts.setImageResource(R.mipmap.product_icon_parts_check);
                    ivRefund.setImageResource(R.mipmap.product_icon_refund_uncheck);
                    tvParts.setTextColor(color(R.color.black33));
                    tvRefund.setTextColor(color(R.color.textGray));
                    dataRecycler.setVisibility(View.VISIBLE);
                    tvRefundInfo.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_refund:
                if (index != 1) {
                    index = 1;
                    ivParts.setImageResource(R.mipmap.product_icon_parts_uncheck);
                    ivRefund.setImageResource(R.mipmap.product_icon_refund_check);
                    tvParts.setTextColor(color(R.color.textGray));
                    tvRefund.setTextColor(color(R.color.black33));
                    dataRecycler.setVisibility(View.GONE);
                    tvRefundInfo.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.title_right_img:
                showTel();
                break;
        }
    }

    private void showTel() {
        // The layout is inflated with no parent because the dialog hosts it through setView.
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.home_dialog_call_layout, null);
        AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(dialogView).create();
        LinearLayout llCall = (LinearLayout) dialogView.findViewById(R.id.ll_call);
        llCall.setOnClickListener(v -> {
            dialog.dismiss();
            callPhone(getString(R.string.service_tel));
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void setProductInfo(ProductBean bean) {
        productBean = bean;
        // The price is turned into a string before it is formatted to two decimals.
        tvProductPrice.setText(DataUtil.format2Decimals(bean.getPrice() + ""));
        if (!TextUtils.isEmpty(bean.getPricture())) {
            // Picture URLs come as one semicolon-separated string; for example, "a.jpg;b.jpg"
            // gives two banner pages and a total count of 2. An empty value leaves the banner and
            // the count untouched.
            String[] pictureList = bean.getPricture().split(";");
            initBanner(pictureList);
            tvTotalCount.setText(pictureList.length + "");
        }
        tvProductInfo.setText(bean.getMark());
        if (!TextUtils.isEmpty(bean.getParts())) {
            // Parts use the same semicolon format, one list item per entry; an empty value keeps
            // the adapter's current data.
            String[] parts = bean.getParts().split(";");
            partsAdapter.setData(Arrays.asList(parts));
        }
        // The after-sale text uses "&&&&&&" as a line separator, and each one becomes a newline
        // here.
        tvRefundInfo.setText(bean.getAfterSaleIntroduction().replace("&&&&&&", "\n"));
    }

    @Override
    public void setRentAgreement(AgreementBean bean) {
        // A null bean keeps the previous text, which starts out empty.
        if (bean != null) {
            rentAgreement = bean.getContent();
        }
    }

    @Override
    public void setBuyAgreement(AgreementBean bean) {
        if (bean != null) {
            buyAgreement = bean.getContent();
        }
    }

    private void initBanner(String[] pictureList) {
        // Each page gets a fresh NetImageHolderView, and the page listener shows a 1-based
        // position, so page 0 displays "1".
        banner.setPages(() -> new NetImageHolderView(), Arrays.asList(pictureList))//设置需要切换的View
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        tvCurrentPosition.setText(String.valueOf(position + 1));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                }).startTurning(2000);//自动轮播，间隔2000毫秒
    }

    /**
     * Holder for one banner page. createView must run before UpdateUI because it creates the
     * ImageView that UpdateUI loads the URL into through GlideManager.loadImage16_9.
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
