/*
 * Drives the refund shipping form, where the user picks a courier company and enters a waybill
 * number, then submits both with the order. init reads the intent extras and the stored user
 * credentials, then asks the presenter for the company list; setCompanyList turns that list into a
 * picker. Confirming asks the presenter to verify the waybill, and checkSuccess submits the form
 * only when the chosen company is among the shippers returned. sendSuccess then broadcasts a
 * refresh event and closes the screen. The picker callback and send share companyCode and the
 * picker's index-aligned lists.
 */
package com.dallafen.drmtx.ui.order.refund.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.BGAKeyboardUtil;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dl.common.bean.MsgEvent;
import com.dl.common.manager.ClickManager;
import com.dl.common.manager.EditTextManager;
import com.dl.common.utils.DisplayUtil;
import com.dl.common.utils.ToastUtil;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.order.bean.ExpressNumberBean;
import com.dallafen.drmtx.ui.order.bean.TransportCompanyBean;
import com.dallafen.drmtx.ui.order.refund.contract.IRefundSendContract;
import com.dallafen.drmtx.ui.order.refund.presenter.RefundSendPresenter;
import com.dallafen.drmtx.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 退款 寄货
 */

public class RefundSendActivity extends BaseMvpActivity<IRefundSendContract.View, IRefundSendContract.Presenter> implements IRefundSendContract.View {
    @BindView(R.id.status_bar_fix)
    View statusBarFix;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_express_name)
    TextView tvExpressName;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Company records as returned by the server; items holds their display names in the same
     * order, so one picker index selects both the name and its code.
     */
    private List<TransportCompanyBean> companyBeans = new ArrayList<>();
    private ArrayList<String> items = new ArrayList<>();
    private OptionsPickerView pickerView;
    /**
     * companyCode is written only by the picker callback, so it stays null until a company has
     * been chosen.
     */
    private String uid, token, companyCode, orderId, orderNumber;
    private int belongTo;

    @Override
    public int getContentViewId() {
        return R.layout.order_activity_refund_send;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        listener();
        // The company list must arrive before the picker can open, so it is requested right after
        // uid and token are read in initView.
        mPresenter.getCompany(uid, token);
    }

    @Override
    public IRefundSendContract.Presenter createPresenter() {
        return new RefundSendPresenter();
    }

    @Override
    public IRefundSendContract.View createView() {
        return this;
    }

    private void initView() {
        titleName.setText("填写物流");
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));
        orderId = getIntent().getStringExtra("orderId");
        orderNumber = getIntent().getStringExtra("orderNumber");
        // Falls back to 1 when the launching intent has no belongTo extra; send later passes it as
        // a string.
        belongTo = getIntent().getIntExtra("belongTo", 1);
        uid = UserInfoUtils.getUid(mActivity);
        token = UserInfoUtils.getToken(mActivity);
        EditTextManager.setInputRule(etNumber);
    }

    private void listener() {
        ClickManager.getInstance().singleClick(tvConfirm, () -> {
            // An empty company name (spaces removed) is reported before an empty waybill, and only
            // when both are present is the number verified on the server; the result comes back
            // through checkSuccess.
            final String number = etNumber.getText().toString();
            String name = tvExpressName.getText().toString().replace(" ", "");
            if (TextUtils.isEmpty(name)) {
                ToastUtil.warn("请选择物流公司");
            } else if (TextUtils.isEmpty(number)) {
                ToastUtil.warn("物流单号不能为空");
            } else {
                mPresenter.checkNumber(uid, token, number);
            }
        });
    }

    @OnClick({R.id.title_back, R.id.rl_select_express})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;

            case R.id.rl_select_express:
                // Hides the soft keyboard opened for the waybill field before the picker appears.
                BGAKeyboardUtil.closeKeyboard(mActivity);
                // pickerView exists only after setCompanyList received a non-empty list; until
                // then tapping the row does nothing.
                if (pickerView != null) {
                    pickerView.show();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void setCompanyList(List<TransportCompanyBean> companyBeans) {
        if (companyBeans != null && companyBeans.size() != 0) {
            this.companyBeans = companyBeans;
            for (TransportCompanyBean bean : companyBeans) {
                items.add(bean.getExpressName());
            }
            // options1 indexes both items and companyBeans, so the shown name and the stored code
            // always come from the same company.
            pickerView = new OptionsPickerBuilder(mActivity, (options1, option2, options3, v) -> {
                tvExpressName.setText(items.get(options1));
                companyCode = RefundSendActivity.this.companyBeans.get(options1).getExpressCode();
            }).setCyclic(false, false, false)
                    .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                    .build();
            pickerView.setPicker(items);
        }
    }

    @Override
    public void checkSuccess(ExpressNumberBean bean) {
        if (bean != null) {
            // A shipper list that is present but empty means the number is unknown.
            if (bean.getShippers().size() == 0) {
                ToastUtil.warn("运单号不存在");
            } else {
                String companyName = tvExpressName.getText().toString();
                List<ExpressNumberBean.ShippersBean> shippers = bean.getShippers();
                int size = shippers.size();
                // With shippers [A, B] and B chosen, i=0 misses without warning and i=1 matches
                // and calls send; with C chosen, i=1 misses and, being the last index, warns once.
                for (int i = 0; i < size; i++) {
                    if (companyName.equals(shippers.get(i).getShipperName())) {
                        send();
                        break;
                    }
                    if (i == size - 1) {
                        ToastUtil.warn("物流公司与运单号不匹配");
                    }
                }
            }
        }
    }

    /**
     * Collects the order, the user, the waybill and the company chosen in the picker into one
     * request map for the presenter.
     */
    private void send() {
        String waybill = etNumber.getText().toString();
        String companyName = tvExpressName.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("userId", uid);
        map.put("token", token);
        map.put("orderId", orderId);
        map.put("orderNumber", orderNumber);
        map.put("inputMan", UserInfoUtils.getMobile(mActivity));
        map.put("waybill", waybill);
        map.put("campanyName", companyName);
        map.put("campanyCode", companyCode);
        map.put("belongTo", belongTo + "");

        map.put("name", "售后部");
        map.put("mobile", "00000");
        map.put("address", "示例省示例市示例区示例路1号101室");
        mPresenter.send(map);
    }

    @Override
    public void sendSuccess() {
        ToastUtil.success("寄货成功");
        // Listeners for "refund_refresh" can reload their data before this screen closes.
        EventBus.getDefault().post(new MsgEvent("refund_refresh"));
        mSwipeBackHelper.backward();
    }
}
