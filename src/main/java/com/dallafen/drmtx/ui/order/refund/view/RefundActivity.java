/*
 * Lets a user apply for after-sales service on an order: refund only, refund with return, or
 * exchange. The starting mode comes from the "type" intent extra. init reads the intent extras,
 * sets which sections are visible, fills the reason list, sets up the photo grid and wires the
 * confirm button, while onClick switches mode and steps the product quantities. Submitting happens
 * in two steps: confirm checks the input and asks the presenter to upload the selected photos,
 * then the presenter calls uploadSuccess with the uploaded URLs, which builds the request and
 * calls refund or refundAgain. refundSuccess broadcasts a refresh event and closes the screen.
 */
package com.dallafen.drmtx.ui.order.refund.view;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.dl.common.activity.BigPhotoActivity;
import com.dl.common.adapter.PhotoPublishAdapter;
import com.dl.common.bean.MsgEvent;
import com.dl.common.manager.ClickManager;
import com.dl.common.manager.EditTextManager;
import com.dl.common.utils.DataUtil;
import com.dl.common.utils.DialogUtil;
import com.dl.common.utils.DisplayUtil;
import com.dl.common.utils.LogUtil;
import com.dl.common.utils.ToastUtil;
import com.google.gson.Gson;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.order.bean.OrderProductBean;
import com.dallafen.drmtx.ui.order.refund.contract.IRefundContract;
import com.dallafen.drmtx.ui.order.refund.presenter.RefundPresenter;
import com.dallafen.drmtx.ui.user.bean.UserBean;
import com.dallafen.drmtx.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 退货退款页面,申请售后
 *
 */

public class RefundActivity extends BaseMvpActivity<IRefundContract.View, IRefundContract.Presenter> implements IRefundContract.View {

    View statusBarFix;
    TextView titleName;
    ImageView ivOnly;
    ImageView ivBoth;
    LinearLayout llWay;
    ImageView deviceImg;
    TextView deviceName;
    TextView devicePrice;
    ImageView deviceReduce;
    TextView deviceCount;
    ImageView deviceAddition;
    RelativeLayout rlDevice;
    ImageView materialImg;
    TextView materialName;
    TextView materialPrice;
    ImageView materialReduce;
    TextView materialCount;
    ImageView materialAddition;
    RelativeLayout rlMaterial;
    LinearLayout llProduct;
    TextView tvChoice;
    EditText etRefundReason;
    TextView refundMoney;
    EditText etRefundMoney;
    LinearLayout llMoney;
    RecyclerView mRecycler;
    TextView tvConfirm;
    LinearLayout layoutBoth;
    TextView tvProduct;

    private String orderId;//订单id
    private String price;//最多可退金额
    /**
     * This value also decides which checks the confirm button runs and whether goods are sent in
     * uploadSuccess.
     */
    private int afterSaleWay = 0;//售后方式 0-只退款，1--退款退货，2--换货
    private String orderNumber;//订单号

    /**
     * originLimit is the fixed photo capacity given to the adapter; limit is the number of slots
     * still free, recomputed as originLimit minus the selected count after each add or delete, so
     * one selected photo leaves limit 2.
     */
    private int originLimit = 3;
    private int limit = 3;//限制选择3张图片
    /**
     * Holds local paths of compressed photos. The same instance backs the adapter and is cast to
     * ArrayList for the big-photo screen, which works because it is created as an ArrayList.
     */
    private List<String> imgSelected = new ArrayList<>();
    private PhotoPublishAdapter photoPublishAdapter;

    private OrderProductBean device;//胎心仪
    private OrderProductBean material;//耗材
    /**
     * Chosen quantities, kept between 0 and the matching max count; when a product is absent its
     * max stays 0, so its count can never leave 0.
     */
    private int deCount;
    private int maCount;
    private int deviceMaxCount;
    private int materialMaxCount;

    private OptionsPickerView pickerView;
    /**
     * Set only by the reason picker; stays null until a reason is chosen, which blocks submission.
     */
    private String reason;
    private ArrayList<String> items = new ArrayList<>();
    /**
     * A value of 1 marks a second application, and only then is applyId read and sent.
     */
    private int isChange;
    private int applyId;//旧的售后ID 用于二次申请

    @Override
    public IRefundContract.Presenter createPresenter() {
        return new RefundPresenter();
    }

    @Override
    public IRefundContract.View createView() {
        return this;
    }

    @Override
    public int getContentViewId() {
        return R.layout.order_refund_actvity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initData();
        initRecycler();
        listener();
    }


    private void initView() {
        // Sizes the spacer to the status bar height so the title sits below it.
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtil.getStatusBarHeight(mActivity)));
        orderId = getIntent().getStringExtra("orderId");
        // The "orderId" extra must be present, or this call throws; for example "123.0" becomes
        // "123".
        orderId = orderId.replace(".0", "");
        orderNumber = getIntent().getStringExtra("orderNumber");
        price = getIntent().getStringExtra("price");
        // price is the maximum refundable amount and is later parsed as a double during confirm,
        // so it must be numeric.
        refundMoney.setText("退款金额(最多可退" + DataUtil.format2Decimals(price) + "元)");

        afterSaleWay = getIntent().getIntExtra("type", 0);
        // Any type other than 0, 1 or 2 leaves the layout as inflated.
        switch (afterSaleWay) {
            case 0:
                titleName.setText("申请退款");
                // Hiding the refund-with-return option keeps refund-only requests from switching
                // into return mode.
                layoutBoth.setVisibility(View.GONE);
                //退货商品
                llProduct.setVisibility(View.GONE);
                break;
            case 1:
                //退货退款
                titleName.setText("申请退款");
                tvProduct.setText("退货商品");
                ivOnly.setImageResource(R.mipmap.radio_no);
                ivBoth.setImageResource(R.mipmap.radio_yes);
                llProduct.setVisibility(View.VISIBLE);
                break;
            case 2:
                //换货
                titleName.setText("申请换货");
                tvProduct.setText("换货商品");
                // Exchange hides both the mode selector and the amount section, and confirm skips
                // the amount check for this mode.
                llWay.setVisibility(View.GONE);
                llMoney.setVisibility(View.GONE);
                break;
        }

        // Product rows load only for return or exchange; in refund-only mode device and material
        // stay null and both counts stay 0.
        if (afterSaleWay != 0) {
            device = (OrderProductBean) getIntent().getSerializableExtra("device");
            if (device != null) {
                rlDevice.setVisibility(View.VISIBLE);
                deviceName.setText(device.getName());
                // The picture field is a semicolon-separated list, and only the first entry is
                // shown, so "a.jpg;b.jpg" shows "a.jpg".
                Glide.with(this).load(device.getPricture().split(";")[0]).into(deviceImg);
                devicePrice.setText(DataUtil.format2Decimals(device.getPrice() + ""));
                // The ordered quantity caps how many of this product can be chosen.
                deviceMaxCount = device.getCount();//设置最大限量
            } else {
                rlDevice.setVisibility(View.GONE);
            }

            material = (OrderProductBean) getIntent().getSerializableExtra("material");
            if (material != null) {
                rlMaterial.setVisibility(View.VISIBLE);
                materialName.setText(material.getName());
                Glide.with(this).load(material.getPricture().split(";")[0]).into(materialImg);
                materialPrice.setText(DataUtil.format2Decimals(material.getPrice() + ""));
                materialMaxCount = material.getCount();//设置最大限量
            } else {
                rlMaterial.setVisibility(View.GONE);
            }
        }

        Log.e("ok", "退货信息" + orderNumber);

        isChange = getIntent().getIntExtra("isChange", 0);//是否是二次申请
        if (isChange == 1) {
            applyId = getIntent().getIntExtra("applyId", 0);
        }
    }

    private void initData() {
        items.add("胎心仪无法使用");
        items.add("耗材损坏");
        items.add("订单信息有误，重新下单");
        items.add("其他原因");
    }

    private void initRecycler() {
        photoPublishAdapter = new PhotoPublishAdapter(mRecycler, originLimit);
        mRecycler.setAdapter(photoPublishAdapter);
        photoPublishAdapter.setData(imgSelected);
        photoPublishAdapter.setOnRVItemClickListener((group, view, position) -> {
            // The position just past the last photo opens the photo chooser for at most limit more
            // images; any other position opens that photo full screen.
            if (position == imgSelected.size()) {
                //限制3张图片
                DialogUtil.uploadMultiplePhoto(mActivity, getTakePhoto(), limit);
            } else {
                //跳转到大图界面
                Intent intent = new Intent(mActivity, BigPhotoActivity.class);
                intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) imgSelected);
                intent.putExtra("position", position);
                mSwipeBackHelper.forward(intent);
            }
        });

        //删除
        photoPublishAdapter.setOnItemChildClickListener((group, view, position) -> {
            // Skips stale positions so a delete tap never removes past the end of the list.
            if (imgSelected.size() > position) {
                imgSelected.remove(position);
                // Frees a slot so the chooser may again offer up to three photos in total.
                limit = originLimit - imgSelected.size();
                photoPublishAdapter.notifyItemRemoved(position);
            }
        });
    }

    private void listener() {
        EditTextManager.setMoneyEditText(etRefundMoney);
        // Caps the note at 300 characters.
        EditTextManager.setInputRule(etRefundReason, 300);

        // 申请售后
        ClickManager.getInstance().singleClick(tvConfirm, () -> {
            // The checks run in this order: reason chosen, at least one product for return or
            // exchange, then for non-exchange modes a non-empty amount no larger than price, and
            // finally at least one photo.
            if (TextUtils.isEmpty(reason)) {
                ToastUtil.warn("请选择申请原因");
                return;
            }

            if (deCount == 0 && maCount == 0 && afterSaleWay != 0) {
                ToastUtil.warn("请选择商品");
                return;
            }

            if (afterSaleWay != 2) {
                String s = etRefundMoney.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    double money = Double.parseDouble(price);
                    double back = Double.parseDouble(s);
                    // Equal amounts pass, so price "99.00" and input "99" is accepted; only
                    // amounts above the maximum are rejected.
                    if (money >= back) {
                        if (imgSelected.size() == 0) {
                            ToastUtil.warn("图片凭证不能为空");
                        } else {
                            // Only uploads the photos here; the application itself is sent from
                            // uploadSuccess once the presenter has the URLs.
                            mPresenter.upload(imgSelected, "user", UserInfoUtils.getUid(mActivity), UserInfoUtils.getToken(mActivity));
                        }
                    } else {
                        ToastUtil.warn("退款金额不能超过订单金额");
                    }
                } else {
                    ToastUtil.warn("退款金额不能为空");
                }
            } else {
                if (imgSelected.size() == 0) {
                    ToastUtil.warn("图片凭证不能为空");
                } else {
                    mPresenter.upload(imgSelected, "user", UserInfoUtils.getUid(mActivity), UserInfoUtils.getToken(mActivity));
                }
            }

        });

    }

    private void showPicker(TextView tv) {
        // Builds a fresh single-column picker on each tap; options1 indexes items, and the choice
        // is both stored as reason and shown in the given text view.
        pickerView = new OptionsPickerBuilder(mActivity, (options1, options2, options3, v) -> {
            reason = items.get(options1);
            tv.setText(items.get(options1));
        }).setCyclic(false, false, false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).build();
        pickerView.setPicker(items);
        pickerView.show();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ArrayList<TImage> images = result.getImages();
        // Reads the first image, so the result must hold at least one image.
        LogUtil.e(images.get(0).getCompressPath());
        // Appends the compressed paths to the existing selection rather than replacing it, then
        // recomputes the free slots and refreshes the grid.
        for (int i = 0; i < result.getImages().size(); i++) {
            imgSelected.add(result.getImages().get(i).getCompressPath());
        }
        limit = originLimit - imgSelected.size();
        photoPublishAdapter.setData(imgSelected);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.layout_only:
                ivOnly.setImageResource(R.mipmap.radio_yes);
                ivBoth.setImageResource(R.mipmap.radio_no);
                // Switching to refund only hides the product list but keeps the chosen counts;
                // uploadSuccess still drops the goods for mode 0.
                afterSaleWay = 0;
                llProduct.setVisibility(View.GONE);
                break;
            case R.id.layout_both:
                ivBoth.setImageResource(R.mipmap.radio_yes);
                ivOnly.setImageResource(R.mipmap.radio_no);
                afterSaleWay = 1;
                llProduct.setVisibility(View.VISIBLE);
                break;
            case R.id.choice_layout:
                showPicker(tvChoice);
                break;
            // Each stepper is bounded by its if condition; the icons only show the state, greying
            // minus at 0 and plus at the max. With a max of 2, taps go 0 to 1 to 2, and plus greys
            // out at 2.
            case R.id.device_reduce:
                if (deCount > 0) {
                    deCount--;
                    deviceCount.setText(deCount + "");
                    deviceAddition.setImageResource(R.mipmap.icon_plus);
                    if (deCount == 0) {
                        deviceReduce.setImageResource(R.mipmap.icon_reduce_no);
                    }
                }
                break;
            case R.id.device_addition:
                if (deCount < deviceMaxCount) {
                    deCount++;
                    deviceCount.setText(deCount + "");
                    deviceReduce.setImageResource(R.mipmap.icon_reduce);
                    if (deCount == deviceMaxCount) {
                        deviceAddition.setImageResource(R.mipmap.icon_plus_no);
                    }
                }
                break;
            case R.id.material_reduce:
                if (maCount > 0) {
                    maCount--;
                    materialCount.setText(maCount + "");
                    materialAddition.setImageResource(R.mipmap.icon_plus);
                    if (maCount == 0) {
                        materialReduce.setImageResource(R.mipmap.icon_reduce_no);
                    }
                }
                break;
            case R.id.material_addition:
                if (maCount < materialMaxCount) {
                    maCount++;
                    materialCount.setText(maCount + "");
                    materialReduce.setImageResource(R.mipmap.icon_reduce);
                    if (maCount == materialMaxCount) {
                        materialAddition.setImageResource(R.mipmap.icon_plus_no);
                    }
                }
                break;
        }
    }

    @Override
    public void refundSuccess() {
        ToastUtil.success("申请成功");
        // Posts "refund_refresh" so subscribers elsewhere can reload order data before this screen
        // closes.
        EventBus.getDefault().post(new MsgEvent("refund_refresh"));
        mSwipeBackHelper.backward();
    }

    /**
     * 图片上传成功后，开始向服务器上传数据
     *
     * @param list
     */
    @Override
    public void uploadSuccess(List<String> list) {

        // A leading separator is added before each URL and then cut off, so [a, b] gives ";a;b"
        // and then "a;b"; the list must be non-empty, since substring(1) on an empty builder
        // throws.
        StringBuilder builder = new StringBuilder();
        for (String s : list) {
            builder.append(";");
            builder.append(s);
        }

        String url = builder.substring(1);

        //  productId、count、pricture, model, name, price
        List<Map<String, Object>> lt = new ArrayList<>();
        // Only products with a non-zero count are sent, each as one map holding its first picture
        // and the count as a string.
        if (deCount != 0) {
            Map<String, Object> mdn = new HashMap<>();
            mdn.put("productId", device.getProductId());
            mdn.put("count", deCount + "");
            mdn.put("pricture", device.getPricture().split(";")[0]);
            mdn.put("model", device.getModel());
            mdn.put("name", device.getName());
            mdn.put("price", device.getPrice());
            lt.add(mdn);
        }

        if (maCount != 0) {
            Map<String, Object> mdd = new HashMap<>();
            mdd.put("productId", material.getProductId());
            mdd.put("count", maCount + "");
            mdd.put("pricture", material.getPricture().split(";")[0]);
            mdd.put("model", material.getModel());
            mdd.put("name", material.getName());
            mdd.put("price", material.getPrice());
            lt.add(mdd);
        }

        // Serialises the goods list to a JSON array, which is "[]" when both counts are 0.
        String json = new Gson().toJson(lt);

        Map<String, String> map = new HashMap<>();
        UserBean bean = UserInfoUtils.getUserInfo(mActivity);
        map.put("token", UserInfoUtils.getToken(mActivity));
        map.put("userId", String.valueOf(bean.getUserId()));
        map.put("orderId", orderId);
        map.put("orderNumber", orderNumber);
        map.put("inputMan", bean.getRealName());
        map.put("afterSaleWay", String.valueOf(afterSaleWay));
        map.put("note", etRefundReason.getText().toString());
        map.put("reason", reason);
        map.put("img", url);
        // The amount is sent as typed, even in exchange mode where its field is hidden.
        map.put("refundPrice", etRefundMoney.getText().toString());
        if (afterSaleWay != 0) {
            map.put("jsongoods", json);
            // Total quantity across both products, so 1 device and 2 materials gives "3".
            map.put("count", (deCount + maCount) + "");
        } else {
            map.put("jsongoods", "");
            map.put("count", "");
        }

        // A second application carries the old applyId and goes through refundAgain instead of
        // refund.
        if (isChange == 1) {
            map.put("applyId", applyId + "");
            mPresenter.refundAgain(map);
        } else {
            mPresenter.refund(map);
        }
    }
}
