/*
 * Runs a checkout screen that buys or rents items, keeps a running price and then sends the order
 * and its payment. On start it reads orderType and productType from the intent and picks the
 * rental or purchase layout. It then fires four presenter requests, for freight, products, default
 * address and cards, whose callbacks fill in prices, images, the address and the card rows. Plus
 * and minus taps and those callbacks all write the shared count and price fields, and each calls
 * initMoney to redraw the totals. Submit sends createOrder or rentOrder, then checkPay, then
 * zfbPayUtils.pay, and that helper's callbacks open OrderListActivity.
 */
package com.dallafen.drmtx.ui.order.create.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dl.common.manager.ClickManager;
import com.dl.common.manager.GlideManager;
import com.dl.common.utils.DataUtil;
import com.dl.common.utils.DisplayUtil;
import com.dl.common.utils.ToastUtil;
import com.google.gson.Gson;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.address.bean.AddressBean;
import com.dallafen.drmtx.ui.address.view.AddressActivity;
import com.dallafen.drmtx.ui.order.bean.FreightBean;
import com.dallafen.drmtx.ui.order.create.contract.ICreateOrderContract;
import com.dallafen.drmtx.ui.order.create.presenter.CreateOrderPresenter;
import com.dallafen.drmtx.ui.order.list.view.OrderListActivity;
import com.dallafen.drmtx.ui.product.bean.CardBean;
import com.dallafen.drmtx.ui.product.bean.ProductBean;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.dallafen.drmtx.util.ZFBPayUtils;
import com.dallafen.drmtx.widget.AgreementDialog;
import com.dallafen.drmtx.widget.RentDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import me.grantland.widget.AutofitTextView;

/**
 * Acts as the MVP view for its presenter and also as the pay callback passed to ZFBPayUtils, so
 * presenter results and payment outcomes all arrive as methods of this class.
 */
public class CreateOrderActivity extends BaseMvpActivity<ICreateOrderContract.View, ICreateOrderContract.Presenter>
        implements ICreateOrderContract.View, ZFBPayUtils.PayCallback {

    @BindView(R.id.status_bar_fix)
    View statusBarFix;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.iv_product)
    ImageView ivProduct;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_count)
    TextView tvProductCount;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_product_unit)
    TextView tvProductUnit;
    @BindView(R.id.tv_consume_info)
    AutofitTextView tvConsumeInfo;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.rl_empty_address)
    RelativeLayout rlEmptyAddress;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_recommend_1)
    ImageView ivRecommend1;
    @BindView(R.id.tv_recommend_name)
    TextView tvRecommendName;
    @BindView(R.id.tv_recommend_price_1)
    TextView tvRecommendPrice1;
    @BindView(R.id.tv_recommend_unit)
    TextView tvRecommendUnit;
    @BindView(R.id.tv_recommend_count_1)
    TextView tvRecommendCount1;
    @BindView(R.id.iv_reduce_1)
    ImageView ivReduce1;
    @BindView(R.id.ir_recommend_1)
    RelativeLayout irRecommend1;
    @BindView(R.id.iv_recommend_2)
    ImageView ivRecommend2;
    @BindView(R.id.tv_recommend_price_2)
    TextView tvRecommendPrice2;
    @BindView(R.id.tv_recommend_count_2)
    TextView tvRecommendCount2;
    @BindView(R.id.iv_reduce_2)
    ImageView ivReduce2;
    @BindView(R.id.ir_recommend_2)
    RelativeLayout irRecommend2;
    @BindView(R.id.iv_recommend_3)
    ImageView ivRecommend3;
    @BindView(R.id.tv_recommend_price_3)
    TextView tvRecommendPrice3;
    @BindView(R.id.tv_recommend_count_3)
    TextView tvRecommendCount3;
    @BindView(R.id.iv_reduce_3)
    ImageView ivReduce3;
    @BindView(R.id.ir_recommend_3)
    RelativeLayout irRecommend3;
    @BindView(R.id.iv_recommend_4)
    ImageView ivRecommend4;
    @BindView(R.id.tv_recommend_price_4)
    TextView tvRecommendPrice4;
    @BindView(R.id.tv_recommend_count_4)
    TextView tvRecommendCount4;
    @BindView(R.id.iv_reduce_4)
    ImageView ivReduce4;
    @BindView(R.id.ir_recommend_4)
    RelativeLayout irRecommend4;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_device_total_price)
    TextView tvDeviceTotalPrice;
    @BindView(R.id.tv_consume_total_price)
    TextView tvConsumeTotalPrice;
    @BindView(R.id.tv_card_total_price)
    TextView tvCardTotalPrice;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.ll_rent)
    LinearLayout llRent;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;


    /**
     * Stays null until the default-address callback returns one or the user picks one. Submit
     * refuses to proceed while it is null.
     */
    private AddressBean mAddressBean;
    private int orderType;//0:购买  1:租赁
    private int productType;//0:胎心监护仪  1:耗材
    /**
     * Holds the amount shown in tvTotalMoney. A rental keeps the fixed 1000 set in initView, while
     * a purchase recomputes it in initMoney.
     */
    private double totalPrice = 0;
    /**
     * Starts at 5 and is replaced by getFreightSuc. It is added to the total only while isFee is
     * true.
     */
    private double fee = 5;//运费
    private double deposit = 1000;//租赁押金

    /**
     * Both unit prices stay 0 until setProductList finds products 2 and 3, so totals computed
     * before then show 0.00 for those lines.
     */
    private double devicePrice = 0;//仪器单价
    private double consumePrice = 0;//耗材单价
    /**
     * These defaults are replaced in setProductList by the card product's price times 7, 15 and
     * 30. For example, a price of 40 gives 280, 600 and 1200.
     */
    private double card7Price = 280;//7天卡价格
    private double card15Price = 600;//15天卡价格
    private double card30Price = 1200;//30天卡价格

    /**
     * Counts of each line in the order. The main item's count comes from the intent, and the rest
     * change through the plus and minus buttons in onViewClicked.
     */
    private int deviceCount = 0;
    private int consumeCount = 0;
    private int card7Count = 0;
    private int card15Count = 0;
    private int card30Count = 0;

    private double deviceAllPrice = 0;//仪器总价
    private double consumeAllPrice = 0;//耗材总价
    private double card7AllPrice = 0;
    private double card15AllPrice = 0;
    private double card30AllPrice = 0;

    /**
     * These hold the first image URL of each product, taken from its ';'-separated picture list,
     * and are sent as the photo of each order line.
     */
    private String deviceImg;
    private String consumeImg;
    private String cardImg;

    private ZFBPayUtils zfbPayUtils;
    /**
     * Set by initMoney and true only when neither devices nor cards are in the order. It decides
     * whether the consumable line carries a freight entry.
     */
    private boolean isFee;

    /**
     * Kept from setProductList so submit can read each product's id. The submit check stops the
     * order if a line has a count but its bean is still null.
     */
    private ProductBean mDeviceBean;
    private ProductBean mConsumeBean;
    private ProductBean mCardBean;

    @Override
    public ICreateOrderContract.Presenter createPresenter() {
        return new CreateOrderPresenter();
    }

    @Override
    public ICreateOrderContract.View createView() {
        return this;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        initView();
    }

    /**
     * The count extras must be read before the presenter calls, because every later initMoney
     * multiplies these counts by the prices that arrive.
     */
    private void initView() {
        // Sizes the spacer view to the status bar height so the title sits below it.
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));
        titleName.setText("提交订单");

        orderType = getIntent().getIntExtra("orderType", 0);
        productType = getIntent().getIntExtra("productType", 0);

        // Any non-zero orderType is treated as a rental. It shows the rental block with a fixed
        // 1000 total and hides the purchase and recommendation blocks.
        if (orderType != 0) {
            totalPrice = 1000;
            tvTotalMoney.setText("1000.00");
            llRent.setVisibility(View.VISIBLE);
            llBuy.setVisibility(View.GONE);
            llRecommend.setVisibility(View.GONE);
        } else {
            llRent.setVisibility(View.GONE);
            llBuy.setVisibility(View.VISIBLE);
            llRecommend.setVisibility(View.VISIBLE);
        }

        // The main item's count goes to deviceCount when productType is 0 and to consumeCount
        // otherwise. The other counter starts at 0 and belongs to the first recommendation row,
        // and the count extra defaults to 1.
        if (productType == 0) {
            deviceCount = getIntent().getIntExtra("productCount", 1);
            consumeCount = 0;
            tvProductCount.setText("x" + deviceCount);
            tvConsumeInfo.setVisibility(View.GONE);
        } else {
            deviceCount = 0;
            consumeCount = getIntent().getIntExtra("productCount", 1);
            tvProductCount.setText("x" + consumeCount);
            tvConsumeInfo.setVisibility(View.VISIBLE);
        }


        // These four requests may answer in any order. getFreightSuc stores fee and shows a
        // purchase's freight and total again.
        mPresenter.getFreight();

        mPresenter.getProductList();

        mPresenter.getDefaultAddress(UserInfoUtils.getToken(mActivity), UserInfoUtils.getUid(mActivity));
        // Built before any submit can happen, because checkSuccess calls pay on it.
        zfbPayUtils = new ZFBPayUtils(mActivity, this);

        listener();

        mPresenter.getCardList(UserInfoUtils.getUid(mActivity), UserInfoUtils.getToken(mActivity));
    }

    /**
     * Both the filled and the empty address rows open the address picker with type 1 and request
     * code 1314. onActivityResult matches on that code.
     */
    private void listener() {
        ClickManager.getInstance().singleClick(rlAddress, () -> {
            Intent intent = new Intent(mActivity, AddressActivity.class);
            intent.putExtra("type", 1);
            mSwipeBackHelper.forward(intent, 1314);
        });
        ClickManager.getInstance().singleClick(rlEmptyAddress, () -> {
            Intent intent = new Intent(mActivity, AddressActivity.class);
            intent.putExtra("type", 1);
            mSwipeBackHelper.forward(intent, 1314);
        });
        // The agreement dialog gets orderType and the content extra from the intent.
        ClickManager.getInstance().singleClick(tvAgreement, () -> {
            new AgreementDialog(mActivity, orderType, false, getIntent().getStringExtra("content"));
        });
        // A purchase becomes a JSON array with one map per line that has a non-zero count, in the
        // order device, consumable, 15-day card, 30-day card, 7-day card. A rental becomes one
        // flat string map. The address and the remark are read at tap time.
        ClickManager.getInstance().singleClick(tvSubmit, () -> {
            if (mAddressBean == null) {
                ToastUtil.warn("请选择收货地址");
                return;
            }
            if (orderType == 0) {
                List<Map> list = new ArrayList<>();
                // Relies on setProductList having set the bean of each line with a count. The main
                // item's count is already non-zero from the intent.
                if ((deviceCount != 0 && mDeviceBean == null) || (consumeCount != 0 && mConsumeBean == null)
                        || (card7Count + card15Count + card30Count != 0 && mCardBean == null)) {
                    ToastUtil.warn("商品信息加载中，请稍后");
                    return;
                }
                // Device and consumable lines use busnessCode "0", an empty cardType and an int
                // goodNum. The card lines below use busnessCode "1" and a String goodNum.
                if (deviceCount != 0) {
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("productId", mDeviceBean.getProductId());
                    map1.put("goodNum", deviceCount);
                    map1.put("photo", deviceImg);
                    map1.put("userId", UserInfoUtils.getUid(mActivity));
                    map1.put("userName", mAddressBean.getConsignee());
                    map1.put("userAdd", mAddressBean.getRegion() + mAddressBean.getAddress());
                    map1.put("note", etRemark.getText().toString());
                    map1.put("userMobile", mAddressBean.getPhone());
                    map1.put("cardType", "");
                    map1.put("busnessCode", "0");
                    list.add(map1);
                }
                if (consumeCount != 0) {
                    Map<String, Object> map2 = new HashMap<>();
                    map2.put("productId", mConsumeBean.getProductId());
                    map2.put("goodNum", consumeCount);
                    map2.put("photo", consumeImg);
                    map2.put("userId", UserInfoUtils.getUid(mActivity));
                    map2.put("userName", mAddressBean.getConsignee());
                    map2.put("userAdd", mAddressBean.getRegion() + mAddressBean.getAddress());
                    map2.put("note", etRemark.getText().toString());
                    map2.put("userMobile", mAddressBean.getPhone());
                    map2.put("cardType", "");
                    map2.put("busnessCode", "0");
                    // Freight rides only on the consumable line and only when isFee is true, which
                    // initMoney sets when no device or card is in the order.
                    if (isFee) {
                        map2.put("freight", "" + fee);
                    }
                    list.add(map2);
                }
                // All three card lines share mCardBean's productId and differ only by cardType:
                // "1" for 15 days, "2" for 30 days and "0" for 7 days.
                if (card15Count != 0) {
                    Map<String, Object> map3 = new HashMap<>();
                    map3.put("productId", mCardBean.getProductId());
                    map3.put("goodNum", "" + card15Count);
                    map3.put("photo", cardImg);
                    map3.put("userId", UserInfoUtils.getUid(mActivity));
                    map3.put("userName", mAddressBean.getConsignee());
                    map3.put("userAdd", mAddressBean.getRegion() + mAddressBean.getAddress());
                    map3.put("note", etRemark.getText().toString());
                    map3.put("userMobile", mAddressBean.getPhone());
                    map3.put("cardType", "1");
                    map3.put("busnessCode", "1");
                    list.add(map3);
                }

                if (card30Count != 0) {
                    Map<String, Object> map4 = new HashMap<>();
                    map4.put("productId", mCardBean.getProductId());
                    map4.put("goodNum", "" + card30Count);
                    map4.put("photo", cardImg);
                    map4.put("userId", UserInfoUtils.getUid(mActivity));
                    map4.put("userName", mAddressBean.getConsignee());
                    map4.put("userAdd", mAddressBean.getRegion() + mAddressBean.getAddress());
                    map4.put("note", etRemark.getText().toString());
                    map4.put("userMobile", mAddressBean.getPhone());
                    map4.put("cardType", "2");
                    map4.put("busnessCode", "1");
                    list.add(map4);
                }

                if (card7Count != 0) {
                    Map<String, Object> map5 = new HashMap<>();
                    map5.put("productId", mCardBean.getProductId());
                    map5.put("goodNum", "" + card7Count);
                    map5.put("photo", cardImg);
                    map5.put("userId", UserInfoUtils.getUid(mActivity));
                    map5.put("userName", mAddressBean.getConsignee());
                    map5.put("userAdd", mAddressBean.getRegion() + mAddressBean.getAddress());
                    map5.put("note", etRemark.getText().toString());
                    map5.put("userMobile", mAddressBean.getPhone());
                    map5.put("cardType", "0");
                    map5.put("busnessCode", "1");
                    list.add(map5);
                }

                // Gson turns the list of maps into a JSON array, and the presenter receives that
                // text. The reply arrives in createSuccess.
                String jsonStr = new Gson().toJson(list);

                mPresenter.createOrder(UserInfoUtils.getToken(mActivity), UserInfoUtils.getUid(mActivity), jsonStr);
            } else {
                //租赁
                Map<String, String> map = new HashMap<>();
                // The rental map carries the token inside it, unlike createOrder, which takes the
                // token as an argument. Its reply arrives in rentSuccess.
                map.put("userId", UserInfoUtils.getUserInfo(mActivity).getUserId() + "");
                map.put("token", UserInfoUtils.getToken(mActivity));
                map.put("busnessCode", "0");
                map.put("goodNum", "1");
                map.put("productId", "2");
                map.put("userName", mAddressBean.getConsignee());
                map.put("userAdd", mAddressBean.getRegion() + mAddressBean.getAddress());
                map.put("note", etRemark.getText().toString());
                map.put("userMobile", mAddressBean.getPhone());
                map.put("photo", deviceImg);
                map.put("reimbursedDay", "90");
                mPresenter.rentOrder(map);
            }
        });
    }


    /**
     * Row 1 is the recommended counterpart of the main item. Rows 2, 3 and 4 are the 30-day,
     * 15-day and 7-day cards. Every change calls initMoney so the totals follow the counts.
     */
    @OnClick({R.id.title_back, R.id.iv_add_1, R.id.iv_add_2, R.id.iv_add_3, R.id.iv_add_4, R.id.iv_reduce_1, R.id.iv_reduce_2, R.id.iv_reduce_3, R.id.iv_reduce_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            // When buying the device, row 1 adds consumables; otherwise it adds devices. The minus
            // icon is set back to its active image because the count is now at least 1.
            case R.id.iv_add_1:
                if (productType == 0) {
                    consumeCount++;
                    tvRecommendCount1.setText(consumeCount + "");
                } else {
                    deviceCount++;
                    tvRecommendCount1.setText(deviceCount + "");
                }
                ivReduce1.setImageResource(R.mipmap.icon_reduce);
                initMoney();
                break;
            case R.id.iv_add_2:
                card30Count++;
                tvRecommendCount2.setText(card30Count + "");
                ivReduce2.setImageResource(R.mipmap.icon_reduce);
                initMoney();
                break;
            case R.id.iv_add_3:
                card15Count++;
                tvRecommendCount3.setText(card15Count + "");
                ivReduce3.setImageResource(R.mipmap.icon_reduce);
                initMoney();
                break;
            case R.id.iv_add_4:
                card7Count++;
                tvRecommendCount4.setText(card7Count + "");
                ivReduce4.setImageResource(R.mipmap.icon_reduce);
                initMoney();
                break;
            // Minus stops at 0, so counts never go negative. At 0 the icon switches to its
            // inactive image, and initMoney runs only when a count actually changed.
            case R.id.iv_reduce_1:
                if (productType == 0) {
                    if (consumeCount > 0) {
                        consumeCount--;
                        tvRecommendCount1.setText(consumeCount + "");
                        if (consumeCount == 0) {
                            ivReduce1.setImageResource(R.mipmap.icon_reduce_no);
                        }
                        initMoney();
                    }
                } else {
                    if (deviceCount > 0) {
                        deviceCount--;
                        tvRecommendCount1.setText(deviceCount + "");
                        if (deviceCount == 0) {
                            ivReduce1.setImageResource(R.mipmap.icon_reduce_no);
                        }
                        initMoney();
                    }
                }
                break;
            case R.id.iv_reduce_2:
                if (card30Count > 0) {
                    card30Count--;
                    if (card30Count == 0) {
                        ivReduce2.setImageResource(R.mipmap.icon_reduce_no);
                    }
                    tvRecommendCount2.setText(card30Count + "");
                    initMoney();
                }
                break;
            case R.id.iv_reduce_3:
                if (card15Count > 0) {
                    card15Count--;
                    if (card15Count == 0) {
                        ivReduce3.setImageResource(R.mipmap.icon_reduce_no);
                    }
                    tvRecommendCount3.setText(card15Count + "");
                    initMoney();
                }
                break;
            case R.id.iv_reduce_4:

                if (card7Count > 0) {
                    card7Count--;
                    if (card7Count == 0) {
                        ivReduce4.setImageResource(R.mipmap.icon_reduce_no);
                    }
                    tvRecommendCount4.setText(card7Count + "");
                    initMoney();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void setProductList(List<ProductBean> productList) {
        for (int i = 0; i < productList.size(); i++) {
            ProductBean bean = productList.get(i);
            // The agreement label is rewritten on every item of a purchase. For a rental it is set
            // only when id 2 appears.
            if (orderType == 0) {
                tvAgreement.setText("《远程胎心监测仪设备购买协议》");
                if (bean.getProductId() == 2) {
                    mDeviceBean = bean;
                    // Only the first URL of the ';'-separated picture string is used. An empty
                    // string leaves the image and its URL field unset.
                    if (!TextUtils.isEmpty(bean.getPricture())) {
                        String[] array = bean.getPricture().split(";");
                        deviceImg = array[0];
                        if (productType == 0) {
                            //购买仪器
                            GlideManager.loadImage1_1(mActivity, array[0], ivProduct);
                        } else {
                            GlideManager.loadImage1_1(mActivity, array[0], ivRecommend1);
                        }
                    }


                    devicePrice = bean.getPrice();
                    if (productType == 0) {
                        tvProductName.setText("胎心监护仪");
                        tvProductPrice.setText(String.format("%.2f", devicePrice));
                        tvProductUnit.setText("/台");
                    } else {
                        tvRecommendName.setText("胎心监护仪");
                        tvRecommendPrice1.setText(String.format("%.2f", devicePrice));
                        tvRecommendUnit.setText("/台");
                    }
                }

                if (bean.getProductId() == 3) {
                    mConsumeBean = bean;
                    if (!TextUtils.isEmpty(bean.getPricture())) {
                        String[] array = bean.getPricture().split(";");
                        consumeImg = array[0];
                        if (productType == 1) {
                            GlideManager.loadImage1_1(mActivity, array[0], ivProduct);
                        } else {
                            GlideManager.loadImage1_1(mActivity, array[0], ivRecommend1);
                        }
                    }

                    consumePrice = bean.getPrice();
                    if (productType == 1) {
                        tvProductName.setText("耗材");
                        tvProductPrice.setText(String.format("%.2f", consumePrice));
                        tvProductUnit.setText("/组");
                    } else {
                        tvRecommendName.setText("耗材");
                        tvRecommendPrice1.setText(String.format("%.2f", consumePrice));
                        tvRecommendUnit.setText("/组");
                    }
                }
                if (bean.getProductId() == 1) {
                    mCardBean = bean;
                    if (!TextUtils.isEmpty(bean.getPricture())) {
                        String[] array = bean.getPricture().split(";");
                        cardImg = array[0];
                        GlideManager.loadImage1_1(mActivity, array[0], ivRecommend2);
                        GlideManager.loadImage1_1(mActivity, array[0], ivRecommend3);
                        GlideManager.loadImage1_1(mActivity, array[0], ivRecommend4);
                    }
                    // Card prices scale the product's price by 7, 15 and 30 days and are shown in
                    // rows 4, 3 and 2, matching the card counts that those rows' plus buttons
                    // raise.
                    card7Price = bean.getPrice() * 7;
                    card15Price = bean.getPrice() * 15;
                    card30Price = bean.getPrice() * 30;

                    tvRecommendPrice2.setText(String.format("%.2f", card30Price));
                    tvRecommendPrice3.setText(String.format("%.2f", card15Price));
                    tvRecommendPrice4.setText(String.format("%.2f", card7Price));
                }
                // Totals are recomputed once, after the last item, so every price is in place. An
                // empty list skips this call.
                if (i == productList.size() - 1) {
                    initMoney();
                }
            } else {
                if (bean.getProductId() == 2) {
                    mDeviceBean = bean;
                    if (!TextUtils.isEmpty(bean.getPricture())) {
                        String[] array = bean.getPricture().split(";");
                        deviceImg = array[0];
                        GlideManager.loadImage1_1(mActivity, array[0], ivProduct);
                    }
                    tvProductName.setText("胎心监护仪");
                    tvProductPrice.setText(DataUtil.format2Decimals(devicePrice + ""));
                    tvProductUnit.setText("/台");
                    tvAgreement.setText("《租赁协议》");
                }
            }

        }
    }


    /**
     * Each line total is its unit price times its count, shown as 0.00 when not positive. Freight
     * is added only when neither device nor card total is positive. For example, 2 consumables at
     * 50 with no device or card give 100 + 5 = 105. Adding one 2000 device instead gives 2100 with
     * freight 0.00.
     */
    private void initMoney() {
        deviceAllPrice = devicePrice * deviceCount;
        if (deviceAllPrice > 0) {
            tvDeviceTotalPrice.setText(DataUtil.format2Decimals(deviceAllPrice + ""));
        } else {
            tvDeviceTotalPrice.setText("0.00");
        }

        consumeAllPrice = consumePrice * consumeCount;
        if (consumeAllPrice > 0) {
            tvConsumeTotalPrice.setText(DataUtil.format2Decimals(consumeAllPrice + ""));
        } else {
            tvConsumeTotalPrice.setText("0.00");
        }

        card7AllPrice = card7Price * card7Count;
        card15AllPrice = card15Price * card15Count;
        card30AllPrice = card30Price * card30Count;

        double cardAllPrice = card7AllPrice + card15AllPrice + card30AllPrice;

        if (cardAllPrice > 0) {
            tvCardTotalPrice.setText(DataUtil.format2Decimals(cardAllPrice + ""));
        } else {
            tvCardTotalPrice.setText("0.00");
        }


        // Any device or card in the order waives the freight. isFee records this choice for the
        // consumable line built at submit.
        if (cardAllPrice > 0 || deviceAllPrice > 0) {
            isFee = false;
            tvFee.setText("0.00");
            totalPrice = deviceAllPrice + consumeAllPrice + cardAllPrice;
        } else {
            isFee = true;
            totalPrice = deviceAllPrice + consumeAllPrice + cardAllPrice + fee;
            tvFee.setText(DataUtil.format2Decimals(fee + ""));
        }

        tvTotalMoney.setText(DataUtil.format2Decimals(totalPrice + ""));
    }


    @Override
    public void createSuccess(List<Integer> orderSn) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < orderSn.size(); i++) {
            sb.append(",");
            sb.append(orderSn.get(i));
            if (i == orderSn.size() - 1) {
                mPresenter.checkPay(UserInfoUtils.getToken(mActivity), UserInfoUtils.getUid(mActivity), sb.substring(1));
            }
        }

    }

    @Override
    public void checkSuccess(String data) {
        zfbPayUtils.pay(data);
    }

    @Override
    public void rentSuccess(String orderView) {
        mPresenter.checkPay(UserInfoUtils.getToken(mActivity), UserInfoUtils.getUid(mActivity), orderView);
    }

    @Override
    public void setDefaultAddress(AddressBean addressBean) {
        if (addressBean != null) {
            mAddressBean = addressBean;
            rlAddress.setVisibility(View.VISIBLE);
            rlEmptyAddress.setVisibility(View.GONE);
            tvUserName.setText("收件人:  " + addressBean.getConsignee());
            tvMobile.setText("手机号:  " + addressBean.getPhone());
            tvAddress.setText("收货地址:  " + addressBean.getRegion() + addressBean.getAddress());
        } else {
            rlAddress.setVisibility(View.GONE);
            rlEmptyAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getFreightSuc(FreightBean freightBean) {
        // Double.parseDouble throws if getMoneys() is null or not numeric. A rental keeps its fixed
        // total.
        fee = Double.parseDouble(freightBean.getMoneys());
        if (orderType == 0) {
            initMoney();
        }
    }


    @Override
    public void paySuccess() {
        if (orderType == 0) {
            Intent intent = new Intent(mActivity, OrderListActivity.class);
            intent.putExtra("index", 2);
            mSwipeBackHelper.forwardAndFinish(intent);
        } else {
            RentDialog dialog = new RentDialog(mActivity);
            dialog.show();
            dialog.setCancelListener(view -> {
                dialog.dismiss();
                Intent intent = new Intent(mActivity, OrderListActivity.class);
                intent.putExtra("index", 2);
                mSwipeBackHelper.forwardAndFinish(intent);
            });
        }
    }

    @Override
    public void payCancel() {
        Intent intent = new Intent(mActivity, OrderListActivity.class);
        intent.putExtra("index", 1);
        mSwipeBackHelper.forwardAndFinish(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1314 && resultCode == RESULT_OK) {
            mAddressBean = (AddressBean) data.getSerializableExtra("addressBean");
            rlAddress.setVisibility(View.VISIBLE);
            rlEmptyAddress.setVisibility(View.GONE);
            tvUserName.setText("收件人:  " + mAddressBean.getConsignee());
            tvMobile.setText("手机号:  " + mAddressBean.getPhone());
            tvAddress.setText("收货地址:  " + mAddressBean.getRegion() + mAddressBean.getAddress());
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.order_create_acticity;
    }


    @Override
    public void getCardList(List<CardBean> cardBeans) {
        if (cardBeans != null && cardBeans.size() > 0) {
            for (int i = 0; i < cardBeans.size(); i++) {
                CardBean bean = cardBeans.get(i);
                if (bean.getType() == 1) {
                    irRecommend4.setVisibility(View.VISIBLE);
                } else if (bean.getType() == 2) {
                    irRecommend3.setVisibility(View.VISIBLE);
                } else if (bean.getType() == 3) {
                    irRecommend2.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
