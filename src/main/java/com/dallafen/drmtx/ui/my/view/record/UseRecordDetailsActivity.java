/*
 * Shows the details of one usage record for an order and restyles the screen by that order's
 * status. init reads the order id from the launching intent and asks the presenter for the
 * details. The answer arrives in getOrderDetails, which fills the text fields, builds the three
 * list adapters, applies the ended or ongoing palette through setView, and then sets visibility
 * from hospitalInOut and the user's source. Tapping the consent form button requests agreements
 * for the same order id, and getAgreements either shows a toast or opens
 * InformedConsentFormActivity. The result field is null until the details arrive, so setView and
 * the adapter builders only work when called from getOrderDetails.
 */
package com.dallafen.drmtx.ui.my.view.record;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.dl.common.utils.AppUtil;
import com.dl.common.utils.ToastUtil;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.param.AgreementParam;
import com.dallafen.drmtx.net.param.OrderParam;
import com.dallafen.drmtx.net.response.AgreementResponse;
import com.dallafen.drmtx.net.response.OrderResponse;
import com.dallafen.drmtx.ui.my.adapter.ActivationCardAdapter;
import com.dallafen.drmtx.ui.my.adapter.GuardianshipFeesAdapter;
import com.dallafen.drmtx.ui.my.adapter.OtherFeesAdapter;
import com.dallafen.drmtx.ui.my.contract.IUseRecordContract;
import com.dallafen.drmtx.ui.my.presenter.UseRecordPresenter;
import com.dallafen.drmtx.utils.UserInfoUtils;

import java.util.List;

/**
 * Acts as its own contract view and title bar listener, so presenter callbacks and title bar
 * clicks are all handled in this class.
 */
public class UseRecordDetailsActivity extends BaseMvpActivity<IUseRecordContract.View, IUseRecordContract.Presenter> implements IUseRecordContract.View, OnTitleBarListener {

    @BindView(R.id.titlebar)
    TitleBar titlebar;

    /**
     * Only its background resource is changed, in setView, which is why a plain View is enough
     * here.
     */
    @BindView(R.id.img1)
    View img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;

    @BindView(R.id.tvState)
    TextView tvState;

    @BindView(R.id.tvHeji1)
    TextView tvHeji1;
    @BindView(R.id.tvHeji2)
    TextView tvHeji2;
    @BindView(R.id.tvOtherTotal)
    TextView tvOtherTotal;
    @BindView(R.id.tvGiardianshipTotal)
    TextView tvGiardianshipTotal;

    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvPayNo)
    TextView tvPayNo;
    @BindView(R.id.tvName)
    SuperTextView tvName;
    @BindView(R.id.tvDoctor)
    SuperTextView tvDoctor;
    @BindView(R.id.tvRentTime)
    SuperTextView tvRentTime;
    @BindView(R.id.btnInformedConsentForm)
    SuperTextView btnInformedConsentForm;

    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    /**
     * view3 and view4 are shown or hidden first by status in setView and then again by
     * hospitalInOut in getOrderDetails; view4 also carries the device return notice text.
     */
    @BindView(R.id.view3)
    TextView view3;
    @BindView(R.id.view4)
    TextView view4;

    @BindView(R.id.view11)
    View view11;
    @BindView(R.id.view12)
    View view12;
    @BindView(R.id.view13)
    View view13;
    @BindView(R.id.view14)
    View view14;
    @BindView(R.id.view15)
    View view15;
    @BindView(R.id.view16)
    View view16;
    @BindView(R.id.view21)
    View view21;
    @BindView(R.id.view22)
    View view22;
    @BindView(R.id.view23)
    View view23;
    @BindView(R.id.view24)
    View view24;
    @BindView(R.id.view25)
    View view25;
    @BindView(R.id.view26)
    View view26;

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;


    @BindView(R.id.viewGiardianshipHead)
    LinearLayout viewGiardianshipHead;
    @BindView(R.id.tvGiardianshipFees)
    TextView tvGiardianshipFees;
    @BindView(R.id.viewGiardianshipfoot)
    LinearLayout tvGiardianshipfoot;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;

    @BindView(R.id.viewOtherFeesHead)
    LinearLayout viewOtherFeesHead;
    @BindView(R.id.tvOtherFees)
    TextView tvOtherFees;
    @BindView(R.id.viewOtherFoot)
    LinearLayout tvOtherFoot;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.viewOtherFees)
    View viewOtherFees;

    @BindView(R.id.viewTest)
    RelativeLayout viewTest;
    @BindView(R.id.cardRecyclerView)
    RecyclerView cardRecyclerView;

    /**
     * Taken from the intent's "id" extra, 0 when absent, and reused as the id in the agreement
     * request.
     */
    private int orderId;
    private GuardianshipFeesAdapter adapterGuardianshipFees;
    private OtherFeesAdapter adapterOtherFees;
    /**
     * Holds the same object as orderResult once getOrderDetails has run; setView and the adapter
     * builders read this field.
     */
    private OrderResponse result;
    private OrderResponse orderResult;
    private DividerItemDecoration dividerItemDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks up every @BindView id in the activity's current view hierarchy, so it
        // must run after the content view is set; a required id missing from the layout makes the
        // bind throw.
        ButterKnife.bind(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        titlebar.setOnTitleBarListener(this);
        // A missing extra gives 0, and that value is still sent as the order id.
        orderId = getIntent().getIntExtra("id", 0);
        OrderParam params = new OrderParam();
        params.orderId = orderId;
        // Only the request is made here; all views keep their layout defaults until the presenter
        // calls getOrderDetails.
        mPresenter.getOrderDetails(params);

        dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getDrawable(R.drawable.bg_divider));
        // Other fees start visible; getOrderDetails hides them again when hospitalInOut is 1.
        viewOtherFees.setVisibility(View.VISIBLE);
    }


    /**
     * Applies one of two palettes to every styled view. Status "2" gives the grey ended look and
     * hides view3 and view4; any other value, including unknown ones, gives the orange ongoing
     * look and shows them. It needs result and both fee adapters to be set first.
     */
    private void setView() {
        // equals is called on status itself, so a null status throws here rather than falling into
        // the ongoing branch.
        if (result.status.equals("2")) {
            tvState.setText("已结束");
            tvState.setTextColor(Color.parseColor("#888999"));

            // Each state uses its own matched set of background and icons (bg2, icon2 and icon4
            // for ended, bg1, icon1 and icon3 for ongoing); keep the sets paired when changing one
            // branch.
            img1.setBackgroundResource(R.mipmap.wode_syjl_bg2);
            Glide.with(this).load(R.mipmap.wode_syjl_icon2).into(img2);
            Glide.with(this).load(R.mipmap.wode_syjl_icon4).into(img3);

            tvHeji1.setTextColor(Color.parseColor("#888999"));
            tvHeji2.setTextColor(Color.parseColor("#888999"));
            tvOtherTotal.setTextColor(Color.parseColor("#888999"));
            tvGiardianshipTotal.setTextColor(Color.parseColor("#888999"));
            view1.setBackgroundColor(Color.parseColor("#E9E9F4"));
            view2.setBackgroundColor(Color.parseColor("#E9E9F4"));
            view11.setBackgroundColor(Color.parseColor("#E9E9F4"));
            view12.setBackgroundColor(Color.parseColor("#E9E9F4"));
            view13.setBackgroundColor(Color.parseColor("#E9E9F4"));
            view14.setBackgroundColor(Color.parseColor("#E9E9F4"));
            view15.setBackgroundColor(Color.parseColor("#E9E9F4"));
            view16.setBackgroundColor(Color.parseColor("#E9E9F4"));
            view21.setBackgroundColor(Color.parseColor("#E9E9F4"));
            view22.setBackgroundColor(Color.parseColor("#E9E9F4"));
            view23.setBackgroundColor(Color.parseColor("#E9E9F4"));
            view24.setBackgroundColor(Color.parseColor("#E9E9F4"));
            view25.setBackgroundColor(Color.parseColor("#E9E9F4"));
            view26.setBackgroundColor(Color.parseColor("#E9E9F4"));
            tv1.setTextColor(Color.parseColor("#888999"));
            tv2.setTextColor(Color.parseColor("#888999"));
            tv3.setTextColor(Color.parseColor("#888999"));
            tv4.setTextColor(Color.parseColor("#888999"));
            tv5.setTextColor(Color.parseColor("#888999"));
            tv6.setTextColor(Color.parseColor("#888999"));
            tv7.setTextColor(Color.parseColor("#888999"));
            tv8.setTextColor(Color.parseColor("#888999"));
            viewGiardianshipHead.setBackgroundColor(Color.parseColor("#f7f8fc"));
            viewOtherFeesHead.setBackgroundColor(Color.parseColor("#f7f8fc"));
            tvGiardianshipFees.setTextColor(Color.parseColor("#888999"));
            tvGiardianshipFees.setBackgroundResource(R.drawable.bg_f7f8fc_top_14);
            tvGiardianshipfoot.setBackgroundResource(R.drawable.bg_f7f8fc_bottom_14);
            tvOtherFees.setTextColor(Color.parseColor("#888999"));
            tvOtherFees.setBackgroundResource(R.drawable.bg_f7f8fc_top_14);
            tvOtherFoot.setBackgroundResource(R.drawable.bg_f7f8fc_bottom_14);
            view3.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
        } else {
            tvState.setText("进行中");
            tvState.setTextColor(Color.parseColor("#D68044"));

            img1.setBackgroundResource(R.mipmap.wode_syjl_bg1);
            Glide.with(this).load(R.mipmap.wode_syjl_icon1).into(img2);
            Glide.with(this).load(R.mipmap.wode_syjl_icon3).into(img3);
            tvHeji1.setTextColor(Color.parseColor("#FFE5C7"));
            tvHeji2.setTextColor(Color.parseColor("#FFE5C7"));
            tvOtherTotal.setTextColor(Color.parseColor("#FFE5C7"));
            tvGiardianshipTotal.setTextColor(Color.parseColor("#FFE5C7"));
            view1.setBackgroundColor(Color.parseColor("#FFE5C7"));
            view2.setBackgroundColor(Color.parseColor("#FFE5C7"));
            view11.setBackgroundColor(Color.parseColor("#FFE5C7"));
            view12.setBackgroundColor(Color.parseColor("#FFE5C7"));
            view13.setBackgroundColor(Color.parseColor("#FFE5C7"));
            view14.setBackgroundColor(Color.parseColor("#FFE5C7"));
            view15.setBackgroundColor(Color.parseColor("#FFE5C7"));
            view16.setBackgroundColor(Color.parseColor("#FFE5C7"));
            view21.setBackgroundColor(Color.parseColor("#FFE5C7"));
            view22.setBackgroundColor(Color.parseColor("#FFE5C7"));
            view23.setBackgroundColor(Color.parseColor("#FFE5C7"));
            view24.setBackgroundColor(Color.parseColor("#FFE5C7"));
            view25.setBackgroundColor(Color.parseColor("#FFE5C7"));
            view26.setBackgroundColor(Color.parseColor("#FFE5C7"));
            tv1.setTextColor(Color.parseColor("#C0692C"));
            tv2.setTextColor(Color.parseColor("#C0692C"));
            tv3.setTextColor(Color.parseColor("#C0692C"));
            tv4.setTextColor(Color.parseColor("#C0692C"));
            tv5.setTextColor(Color.parseColor("#C0692C"));
            tv6.setTextColor(Color.parseColor("#C0692C"));
            tv7.setTextColor(Color.parseColor("#C0692C"));
            tv8.setTextColor(Color.parseColor("#C0692C"));
            viewGiardianshipHead.setBackgroundColor(Color.parseColor("#FFF4E7"));
            viewOtherFeesHead.setBackgroundColor(Color.parseColor("#FFF4E7"));
            tvGiardianshipFees.setTextColor(Color.parseColor("#C0692C"));
            tvGiardianshipFees.setBackgroundResource(R.drawable.bg_fff4e7_top_14);
            tvGiardianshipfoot.setBackgroundResource(R.drawable.bg_fff4e7_bottom_14);
            tvOtherFees.setTextColor(Color.parseColor("#C0692C"));
            tvOtherFees.setBackgroundResource(R.drawable.bg_fff4e7_top_14);
            tvOtherFoot.setBackgroundResource(R.drawable.bg_fff4e7_bottom_14);
            view3.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);
        }
        // Rebinds the fee rows after the palette change; the adapters must already exist, which is
        // why getOrderDetails builds them before calling setView.
        adapterGuardianshipFees.notifyDataSetChanged();
        adapterOtherFees.notifyDataSetChanged();
    }

    @OnClick(R.id.btnInformedConsentForm)
    void btnInformedConsentForm() {
        AgreementParam params = new AgreementParam();
        params.id = orderId;
        mPresenter.getAgreements(params);
    }

    /**
     * 激活卡
     */
    private void initActivationCardAdapter() {
        // Unlike the two fee lists, nested scrolling is left on here.
        ActivationCardAdapter activationCardAdapter = new ActivationCardAdapter(R.layout.item_activation_card, result.couponList);
        cardRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cardRecyclerView.setAdapter(activationCardAdapter);
    }

    /**
     * 其它费用
     */
    private void initOtherFeesAdapter() {
        // Both fee lists share the same item layout; this list is fed from otherDetail.
        adapterOtherFees = new OtherFeesAdapter(R.layout.item_guardianship_fees, result.otherDetail);
        // Uses the same status test as setView, so the rows are styled to match the header
        // palette.
        adapterOtherFees.setExpire(result.status.equals("2"));
        // Nested scrolling is turned off so this list does not take part in nested scrolls started
        // by a parent.
        recyclerView2.setNestedScrollingEnabled(false);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.setAdapter(adapterOtherFees);

    }

    /**
     * 监护费用
     */
    private void initGuardianshipFeesAdapter() {
        // Fed from custodyDetail. The flags and layout manager follow the same pattern as the
        // other fees list.
        adapterGuardianshipFees = new GuardianshipFeesAdapter(R.layout.item_guardianship_fees, result.custodyDetail);
        adapterGuardianshipFees.setExpire(result.status.equals("2"));
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView1.setAdapter(adapterGuardianshipFees);
    }

    @Override
    public void getOrderDetails(OrderResponse orderResult) {
        this.orderResult = orderResult;
        // A null orderNo leaves only the label, for example "订单编号 " with nothing after it; the
        // trailing + "" turns a non-null value into a string.
        tvOrderNo.setText("订单编号 " + (orderResult.orderNo == null ? "" : orderResult.orderNo + ""));
        tvPayNo.setText("支付单号 " + (orderResult.transactionId == null ? "" : orderResult.transactionId));
        tvName.setRightString(orderResult.patient);
        tvRentTime.setRightString(orderResult.rentTime);
        tvDoctor.setRightString(orderResult.doctor);
        // Must be assigned before the init methods and setView below, since they all read result
        // instead of the parameter.
        result = orderResult;

        // The totals are shown exactly as the response gives them, with no formatting or
        // arithmetic applied.
        tvOtherTotal.setText(orderResult.otherExpenses);
        tvGiardianshipTotal.setText(orderResult.custodyExpenses);

        initGuardianshipFeesAdapter();
        initOtherFeesAdapter();
        initActivationCardAdapter();

        setView();
        // hospitalInOut equal to 1 hides the order and payment numbers, the consent button, the
        // other fees block and both notices; any other value shows them, whatever the status
        // branch in setView chose.
        if (orderResult.hospitalInOut == 1) {
            tvOrderNo.setVisibility(View.GONE);
            tvPayNo.setVisibility(View.GONE);
            btnInformedConsentForm.setVisibility(View.GONE);
            viewOtherFees.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
        } else {
            tvOrderNo.setVisibility(View.VISIBLE);
            tvPayNo.setVisibility(View.VISIBLE);
            viewOtherFees.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);

            // For these orders the consent button depends on the logged-in user: source 2 hides
            // it, any other value shows it.
            if (UserInfoUtils.getUser().source==2){
                btnInformedConsentForm.setVisibility(View.GONE);
            }else {
                btnInformedConsentForm.setVisibility(View.VISIBLE);
            }
        }

        // The explicit newline fixes where the notice wraps, and the daily fee is inserted as
        // maturityFee is rendered by string concatenation.
        view4.setText("远程胎心监护服务结束后，请及时归还设备，否则将\n" +
                "产生￥" + orderResult.maturityFee + "元/天的设备占用费");

    }

    @Override
    public void getAgreements(AgreementResponse result) {
        // A null response only shows an error toast and does not navigate anywhere.
        if (result == null) {
            ToastUtil.error("暂无知情同意书");
            return;

        } else {
            Bundle bundle = new Bundle();
            // The receiving activity has to read the response back under this same
            // "AgreementResponse" key.
            bundle.putSerializable("AgreementResponse", result);
            AppUtil.startActivityWithBundle(this, InformedConsentFormActivity.class, bundle);
        }
    }

    @Override
    public void getOrderList(List<OrderResponse> result) {

    }

    @Override
    public IUseRecordContract.Presenter createPresenter() {
        return new UseRecordPresenter();
    }

    @Override
    public IUseRecordContract.View createView() {
        return this;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_use_record_details;
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }
}
