/*
 * Lets a user return a device for an order by naming the courier and the waybill number. On start
 * it reads the user's id and token, and the order's id and number from the intent, then asks the
 * presenter for the courier list. setCompanyList turns that list into a picker, and the picker's
 * choice fills the courier text and companyCode. Tapping submit checks the three inputs and asks
 * the presenter to verify the waybill. checkSuccess submits through returnBack only when a
 * returned shipper name equals the chosen courier, and returnBackSuccess posts a refresh event and
 * closes the screen.
 */
package com.dallafen.drmtx.ui.order.returnback.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.swipebacklayout.BGAKeyboardUtil;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dl.common.bean.MsgEvent;
import com.dl.common.manager.ClickManager;
import com.dl.common.utils.DisplayUtil;
import com.dl.common.utils.ToastUtil;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.order.bean.ExpressNumberBean;
import com.dallafen.drmtx.ui.order.bean.TransportCompanyBean;
import com.dallafen.drmtx.ui.order.returnback.contract.IReturnBackContract;
import com.dallafen.drmtx.ui.order.returnback.presenter.ReturnBackPresenter;
import com.dallafen.drmtx.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 归还
 */
public class ReturnBackActivity extends BaseMvpActivity<IReturnBackContract.View, IReturnBackContract.Presenter>
        implements IReturnBackContract.View {

    View statusBarFix;
    TextView titleName;
    EditText etDeviceNumber;
    TextView tvTransportCompany;
    EditText etTransportNumber;
    TextView tvReturnBack;

    private String uid;
    private String token;
    private String orderId;
    private String orderNumber;
    /**
     * Set only by the picker callback, and returnBack sends it as it is, so it is null when no
     * courier was picked.
     */
    private String companyCode;

    /**
     * Stays null until a non-empty courier list arrives, which is why onClick checks it before
     * showing.
     */
    private OptionsPickerView pickerView;

    /**
     * Replaced by the list given to setCompanyList; its positions line up with items, so one
     * picker index reads both lists.
     */
    private List<TransportCompanyBean> companyBeans = new ArrayList<>();
    /**
     * Display names fed to the picker; setCompanyList appends to this list and never clears it.
     */
    private ArrayList<String> items = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.order_activity_return_back;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        listener();
    }

    private void initView() {
        titleName.setText("归还");
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , DisplayUtil.getStatusBarHeight(mActivity)));
        uid = UserInfoUtils.getUid(mActivity);
        token = UserInfoUtils.getToken(mActivity);
        orderId = getIntent().getStringExtra("orderId");
        orderNumber = getIntent().getStringExtra("orderNumber");
        // The courier list is fetched once here, and the result arrives in setCompanyList.
        mPresenter.getCompany(uid, token);
    }

    private void listener() {
        // Checks run in order: device number, then courier, then waybill, and the first empty one
        // shows its warning and stops. Only when all three are filled does the waybill go to the
        // presenter, whose reply lands in checkSuccess.
        ClickManager.getInstance().singleClick(tvReturnBack, () -> {
            String deviceNumber = etDeviceNumber.getText().toString();
            String transportNumber = etTransportNumber.getText().toString();
            String transportCompany = tvTransportCompany.getText().toString();
            if (TextUtils.isEmpty(deviceNumber)) {
                ToastUtil.warn("设备编号不能为空");
                return;
            }
            if (TextUtils.isEmpty(transportCompany)) {
                ToastUtil.warn("请选择物流公司");
                return;
            }
            if (TextUtils.isEmpty(transportNumber)) {
                ToastUtil.warn("物流编号不能为空");
                return;
            }
            mPresenter.checkNumber(uid, token, transportNumber);
        });
    }

    @Override
    public IReturnBackContract.Presenter createPresenter() {
        return new ReturnBackPresenter();
    }

    @Override
    public IReturnBackContract.View createView() {
        return this;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.tv_transport_company:
                // Hides the soft keyboard before the picker opens over the content view.
                BGAKeyboardUtil.closeKeyboard(mActivity);
                if (pickerView != null)
                    pickerView.show();
                break;
            default:
        }
    }

    @Override
    public void setCompanyList(List<TransportCompanyBean> companyBeans) {
        // A null or empty list leaves pickerView null, so tapping the courier field then does
        // nothing.
        if (companyBeans == null || companyBeans.size() == 0)
            return;
        this.companyBeans = companyBeans;
        for (TransportCompanyBean bean : companyBeans) {
            items.add(bean.getExpressName());
        }

        // options1 is the picked row. With items ["A", "B"], choosing row 1 shows "B" and takes
        // companyCode from companyBeans entry 1.
        pickerView = new OptionsPickerBuilder(mActivity, (options1, option2, options3, v) -> {
            tvTransportCompany.setText(items.get(options1));
            companyCode = this.companyBeans.get(options1).getExpressCode();
        })
                .setCyclic(false, false, false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pickerView.setPicker(items);
    }

    @Override
    public void checkSuccess(ExpressNumberBean bean) {
        if (bean == null)
            return;
        // An empty shipper list means the waybill was not recognised.
        if (bean.getShippers().size() == 0) {
            ToastUtil.warn("运单号不存在");
        } else {
            String company = tvTransportCompany.getText().toString();
            List<ExpressNumberBean.ShippersBean> list = bean.getShippers();
            int size = list.size();
            // Submits on the first shipper whose name equals the courier text exactly. The
            // mismatch warning shows only after the last entry fails; with two shippers and no
            // match, it fires at i = 1.
            for (int i = 0; i < size; i++) {
                if (company.equals(list.get(i).getShipperName())) {
                    returnBack();
                    return;
                }
                if (i == size - 1) {
                    ToastUtil.warn("物流公司与运单号不匹配");
                }
            }
        }
    }

    /**
     * Reads the fields again at submit time, so edits made while the check was running are what
     * get sent.
     */
    private void returnBack() {
        String deviceNumber = etDeviceNumber.getText().toString();
        String transportNumber = etTransportNumber.getText().toString();
        String transportCompany = tvTransportCompany.getText().toString();
        // Builds the request body handed to the presenter; the keys are the parameter names the
        // request carries.
        Map<String, String> map = new HashMap<>();
        map.put("userId", uid);
        map.put("token", token);
        map.put("orderId", orderId);
        map.put("orderNumber", orderNumber);
        map.put("waybill", transportNumber);
        map.put("campanyName", transportCompany);
        map.put("campanyCode", companyCode);
        map.put("inputMan", UserInfoUtils.getMobile(mActivity));
        map.put("name", "Example Trading Ltd.");
        map.put("address", "1 Example Road, Example City");
        map.put("mobile", "55501");
        map.put("deviceNumber", deviceNumber);
        mPresenter.returnBack(map);
    }

    @Override
    public void returnBackSuccess() {
        ToastUtil.success("提交成功");
        // Other screens that listen for "refund_refresh" on the default bus can reload before this
        // screen closes.
        EventBus.getDefault().post(new MsgEvent("refund_refresh"));
        mSwipeBackHelper.backward();
    }
}
