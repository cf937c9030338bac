/*
 * Runs the monitoring-service card screen: it shows the user's current card and expiry, activates
 * a card from an 8-character code, and sells new cards through an order, agreement and payment
 * chain. The "from" intent extra picks the mode. Hospital-list mode shows only the in-hospital
 * expiry and a monitor button. Every other value gives remote mode, which loads the product, the
 * user and the priced card options. Presenter callbacks fill shared fields (mProduct, products,
 * lastTime, hospital_id, doctor_id, stringBuffer) that the click handlers read later. A purchase
 * runs createOrder → createSuccess → agreement screen (request 102) → onActivityResult → checkPay
 * → checkSuccess → payment callbacks.
 */
package com.dallafen.drmtx.ui.product.card.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dl.common.bean.MsgEvent;
import com.dl.common.manager.ClickManager;
import com.dl.common.manager.EditTextManager;
import com.dl.common.utils.DialogUtil;
import com.dl.common.utils.LogUtil;
import com.dl.common.utils.ToastUtil;
import com.dl.common.widget.dialog.DialogNormal;
import com.google.gson.Gson;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.adapter.CommonAdapter;
import com.dallafen.drmtx.adapter.ViewHolder;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.inner.recard_active.bean.CardVolumesBean;
import com.dallafen.drmtx.ui.inner.recard_no.view.RecardNoActivity;
import com.dallafen.drmtx.ui.home.view.HomeActivity;
import com.dallafen.drmtx.ui.order.list.view.OrderListActivity;
import com.dallafen.drmtx.ui.product.adapter.DoctorAdapter;
import com.dallafen.drmtx.ui.product.bean.CardBean;
import com.dallafen.drmtx.ui.product.bean.ProductBean;
import com.dallafen.drmtx.ui.inner.hospital.bean.HospitalBean;
import com.dallafen.drmtx.ui.product.card.bean.CardInfoBean;
import com.dallafen.drmtx.ui.product.card.contract.ICardContract;
import com.dallafen.drmtx.ui.product.card.presenter.CardPresenter;
import com.dallafen.drmtx.ui.user.agreement.view.AgreementActivity;
import com.dallafen.drmtx.ui.user.bean.UserBean;
import com.dallafen.drmtx.ui.user.info.view.RealNameActivity;
import com.dallafen.drmtx.util.AppServiceUtil;
import com.dallafen.drmtx.util.ClipBoardUtil;
import com.dallafen.drmtx.util.StringUtil;
import com.dallafen.drmtx.util.TimeUtil;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.dallafen.drmtx.util.ZFBPayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 功能： 卡券界面
 */
public class CardActivity extends BaseMvpActivity<ICardContract.View, ICardContract.Presenter> implements ICardContract.View, ZFBPayUtils.PayCallback {

    /**
     * Created in initView with this activity as its PayCallback, so paySuccess and payCancel below
     * receive the payment outcome.
     */
    private ZFBPayUtils zfbPayUtils;
    private String orderId;
    /**
     * Holds the order ids as ",id1,id2", built in createSuccess. onActivityResult strips the
     * leading comma with substring(1) before checkPay, so it must be filled before request 102
     * returns.
     */
    private StringBuffer stringBuffer;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_enable)
    TextView tvEnable;
    @BindView(R.id.tv_card_id)
    TextView tvCardId;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_product_info)
    TextView tvProductInfo;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.card_id_text)
    TextView cardIdText;
    @BindView(R.id.tv_left_days)
    TextView tvLeftDays;
    @BindView(R.id.temp_text1)
    TextView tempText1;
    @BindView(R.id.product_title)
    LinearLayout productTitle;
    @BindView(R.id.tv_monitor)
    TextView tvMonitor;
    @BindView(R.id.iv_no_card)
    ImageView ivNoCard;
    private AlertDialog dialog;
    /**
     * Read by the monitor button, where a value above zero means monitoring is still available.
     * Remote mode stores whole days remaining. Hospital mode only stores 1 or 0 as a flag.
     */
    private int days;
    /**
     * Copied from the user's getIsInfoSupple. Only the value 2 lets the activation dialog open.
     * Any other value sends the user to RealNameActivity.
     */
    private int isRealName;
    /**
     * Doctor id from the user profile. When it is non-empty, setCardInfo preselects the matching
     * doctor in the looked-up hospital's list.
     */
    private String bind_doctor = "";
    /**
     * Static, so one value is shared by all instances of this activity. initView sets it from the
     * "from" extra, and "HospitalListActivity" selects hospital mode.
     */
    private static String fromActivity = "";
    /**
     * Card type index sent as cardType: card types 1, 2 and 3 map to 0, 1 and 2. A value of -1
     * means nothing is chosen, and the sheet's buy button refuses to order.
     */
    private int selectType = -1;
    private CommonAdapter<CardBean> mAdapter;
    private EditText et_card;

    private TextView tvHosName;
    private LinearLayout llDoctor;
    private RecyclerView doctorList;
    private DoctorAdapter doctorAdapter;
    /**
     * Doctors shown in the activation dialog. setCardInfo reassigns it, and the row-click handler
     * indexes it by adapter position, so both must refer to the same list.
     */
    private List<CardInfoBean.DoctorListBean> doctorListBeans;
    private String doctor_id = "";
    /**
     * "1" is the fallback hospital, used when the looked-up card has no hospital or the doctor
     * section is hidden. Confirm compares it with the stored hospital id to decide whether to show
     * the renewal warning.
     */
    private String hospital_id = "1";
    //输入框
    private EditText etInpatientInfoNo;
    private EditText etInpatientInfoBedNo;

    /**
     * Intent extra name. When the extra is true, setUserInfo opens the activation flow
     * automatically, and showCardDialog tries a code from the clipboard.
     */
    public static final String KEY_IS_SHOW = "isShow";
    public boolean isShow = false;

    /**
     * Becomes true once the user taps a doctor or the "no doctor" check. It lets confirm pass
     * while doctor_id is still empty.
     */
    private boolean isNoSelectDoctor = false;
    ImageView ivCheck;
    private TextView tvHosInpatientArea;
    private LinearLayout llInpatientInfo;
    /**
     * Set by setProductInfo. getCardList reads its price, and both purchase paths read its id and
     * picture. While it is null, ordering is skipped.
     */
    private ProductBean mProduct;
    /**
     * Card options priced in getCardList; starts empty. Its size decides between ordering the
     * single option directly and showing a selection sheet.
     */
    private List<CardBean> products = new ArrayList<>();
    /**
     * Activation date with its last three characters removed, set in setUserInfo and displayed as
     * the expiry by setLastCard.
     */
    private String lastTime;

    @Override
    public ICardContract.Presenter createPresenter() {
        return new CardPresenter();
    }

    @Override
    public ICardContract.View createView() {
        return this;
    }

    @Override
    public int getContentViewId() {
        return R.layout.product_card_activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initView must run first because it sets fromActivity, which loadData and the branch
        // below both test.
        initView();
        loadData();
        isShow = getIntent().getBooleanExtra(KEY_IS_SHOW, false);
        // Hospital mode hides the product, card-id, activate and buy views and shows only the
        // monitor button. It fetches the user here because loadData skips that request in this
        // mode.
        if ("HospitalListActivity".equals(fromActivity)) {
            productTitle.setVisibility(View.GONE);
            tvProductInfo.setVisibility(View.GONE);
            tvCardId.setVisibility(View.GONE);
            cardIdText.setVisibility(View.GONE);
            tvEnable.setVisibility(View.GONE);
            tvBuy.setVisibility(View.GONE);
            tvMonitor.setVisibility(View.VISIBLE);
            mPresenter.getUser(UserInfoUtils.getToken(mActivity), UserInfoUtils.getUid(mActivity));
        } else {
            tvMonitor.setVisibility(View.GONE);
        }
        // Card volumes are requested in both modes; getCardVolumes stores hospital counts globally
        // and may hide the buy button.
        mPresenter.getCardVolumes(UserInfoUtils.getUid(mActivity), UserInfoUtils.getToken(mActivity));
    }

    /**
     * Also used by the retry listener and the "card_refresh" event. Hospital mode asks only for
     * the in-hospital expiry, passing the uid for both of the presenter's id parameters. Remote
     * mode asks for the product, whose callback then requests the card list, and for the user.
     */
    private void loadData() {
        if ("HospitalListActivity".equals(fromActivity)) {
            mPresenter.getInnerDay(UserInfoUtils.getUid(mActivity), UserInfoUtils.getToken(mActivity), UserInfoUtils.getUid(mActivity));
        } else {
            mPresenter.getProduct();
            mPresenter.getUser(UserInfoUtils.getToken(mActivity), UserInfoUtils.getUid(mActivity));
        }
    }

    private void initView() {
        // Retry re-runs loadData only; the card-volume request made in init is not repeated.
        mLoadingLayout.setRetryListener(view -> loadData());
        fromActivity = getIntent().getStringExtra("from");
        if ("HospitalListActivity".equals(fromActivity)) {
            titleName.setText("院内监护服务");
        } else {
            titleName.setText("远程监护服务");
        }
        zfbPayUtils = new ZFBPayUtils(mActivity, this);
    }

    @OnClick({R.id.title_back, R.id.tv_enable, R.id.tv_buy, R.id.tv_monitor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // Result code 2 is returned to the caller on back.
                setResult(2);
                finish();
                break;
            case R.id.tv_enable:
                if (isRealName == 2) {  //实名制
                    showCardDialog();
                } else {
                    mSwipeBackHelper.forward(RealNameActivity.class);
                }
                break;
            case R.id.tv_monitor:
                // With time left, posts a sticky "monitorNow" event and closes so another screen
                // can start monitoring. Otherwise it opens the renewal screen.
                if (days > 0) {
                    EventBus.getDefault().postSticky(new MsgEvent("monitorNow"));
                    finish();
                } else {
                    mSwipeBackHelper.forward(RecardNoActivity.class);
                }
                break;
            case R.id.tv_buy:
                // Several options open the selection sheet. Exactly one option is ordered directly
                // with its type. For example, a single type-2 card sets selectType to 1 and sends
                // cardType "1". Nothing happens while mProduct is null.
                if (products != null && products.size() > 1) {
                    showType();
                } else if (products != null && !products.isEmpty() && mProduct != null) {
                    if (products.get(0).getType() == 1) {
                        selectType = 0;
                    } else if (products.get(0).getType() == 2) {
                        selectType = 1;
                    } else if (products.get(0).getType() == 3) {
                        selectType = 2;
                    }
                    UserBean userInfo = UserInfoUtils.getUserInfo(mActivity);
                    List<Map<String, String>> list = new ArrayList<>();
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put("productId", mProduct.getProductId() + "");
                    hashMap.put("goodNum", 1 + "");
                    // The product's picture field is ';'-separated; only the first entry is sent,
                    // so "a.jpg;b.jpg" gives "a.jpg".
                    hashMap.put("photo", mProduct.getPricture().split(";")[0]);
                    hashMap.put("userId", userInfo.getUserId() + "");
                    hashMap.put("userName", userInfo.getRealName());
                    hashMap.put("note", "");
                    hashMap.put("userMobile", userInfo.getMobile());
                    String userAdd = userInfo.getMyAddress();
                    hashMap.put("userAdd", userAdd);
                    hashMap.put("cardType", selectType + "");
                    hashMap.put("busnessCode", 1 + "");
                    list.add(hashMap);
                    // The order body is a JSON array holding one map with quantity 1. The
                    // presenter sends it with the token and user id, and createSuccess continues
                    // the flow.
                    String s = new Gson().toJson(list);
                    mPresenter.createOrder(UserInfoUtils.getToken(mActivity), userInfo.getUserId() + "", s);
                }
                break;
        }
    }

    private void showType() {
        // Cleared on each opening so a type picked in an earlier sheet is not ordered without a
        // new tap.
        selectType = -1;
        BottomSheetDialog sheetDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.product_dialog_buy_card, null, false);
        ListView listView = view.findViewById(R.id.listView);
        // Rows bind to the shared products list. The price is shown with two decimals (12.5 →
        // "12.50元"), and the validity label follows the type: 7, 15 or 30 days.
        mAdapter = new CommonAdapter<CardBean>(mActivity, products, R.layout.item_card_info) {
            @Override
            public void convert(ViewHolder holder, CardBean o, int position) {
                holder.setText(R.id.tv_price, String.format("%.2f", o.getPrice()) + "元");
                if (o.getType() == 1) {
                    holder.setText(R.id.tv_days, "有效期7天");
                } else if (o.getType() == 2) {
                    holder.setText(R.id.tv_days, "有效期15天");
                } else if (o.getType() == 3) {
                    holder.setText(R.id.tv_days, "有效期30天");
                }
                ImageView imageView = holder.getView(R.id.iv_select);
                if (o.isCheck()) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                }
            }
        };
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection: only the tapped row gets the check flag, the others are
                // cleared, and selectType is derived from the tapped row's type.
                for (int i = 0; i < products.size(); i++) {
                    CardBean cardBean = products.get(i);
                    if (position == i) {
                        if (cardBean.getType() == 1) {
                            selectType = 0;
                        } else if (cardBean.getType() == 2) {
                            selectType = 1;
                        } else if (cardBean.getType() == 3) {
                            selectType = 2;
                        }
                        cardBean.setCheck(true);
                    } else {
                        cardBean.setCheck(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        listView.setAdapter(mAdapter);
        TextView tvBuy = view.findViewById(R.id.tv_buy);
        ClickManager.getInstance().singleClick(tvBuy, () -> {
            if (mProduct != null) {
                if (selectType == -1) {
                    ToastUtil.error("请选择卡券类型");
                    return;
                }
                UserBean userInfo = UserInfoUtils.getUserInfo(mActivity);
                List<Map<String, String>> list = new ArrayList<>();
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("productId", mProduct.getProductId() + "");
                hashMap.put("goodNum", 1 + "");
                hashMap.put("photo", mProduct.getPricture().split(";")[0]);
                hashMap.put("userId", userInfo.getUserId() + "");
                hashMap.put("userName", userInfo.getRealName());
                hashMap.put("note", "");
                hashMap.put("userMobile", userInfo.getMobile());
                String userAdd = userInfo.getMyAddress();
                hashMap.put("userAdd", userAdd);
                hashMap.put("cardType", selectType + "");
                hashMap.put("busnessCode", 1 + "");
                list.add(hashMap);
                String s = new Gson().toJson(list);
                // The sheet is dismissed before the request, so the flow continues in
                // createSuccess without it.
                sheetDialog.dismiss();
                mPresenter.createOrder(UserInfoUtils.getToken(mActivity), userInfo.getUserId() + "", s);
            }
        });
        sheetDialog.setContentView(view);
        sheetDialog.show();
    }

    private void showCardDialog() {
        // A new dialog is inflated on every opening, and tvHosName, llDoctor, doctorList and the
        // inpatient fields are rebound to it. setCardInfo writes to these views, so it updates
        // whichever dialog is newest.
        View inflate = LayoutInflater.from(this).inflate(R.layout.product_dialog_enable_card, null);//加载布局
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setView(inflate);//用dialog显示inflate
        dialog = builder.create();
        et_card = inflate.findViewById(R.id.dialog_activation_txt);
        // The clipboard text is set before the TextWatcher below is attached, so this lookup must
        // be made explicitly. Otherwise a pasted 8-character code would never be looked up.
        // Clipboard text of any other length is ignored.
        if (isShow) {
            String clipBoard = ClipBoardUtil.paste();
            if (clipBoard.length() == 8) {
                et_card.setText(clipBoard);
                et_card.setSelection(clipBoard.length());
                //获取卡券信息
                mPresenter.getCardInfo(UserInfoUtils.getToken(mActivity), UserInfoUtils.getUid(mActivity), clipBoard);
            }
        }
        TextView tvSure = inflate.findViewById(R.id.tv_sure);
        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
        tvHosName = inflate.findViewById(R.id.tv_hos_name);
        llDoctor = inflate.findViewById(R.id.ll_doctor);
        tvHosInpatientArea = inflate.findViewById(R.id.tv_hos_inpatient_area);
        llInpatientInfo = inflate.findViewById(R.id.ll_inpatient_info);
        etInpatientInfoNo = inflate.findViewById(R.id.et_inpatient_info_no);
        etInpatientInfoBedNo = inflate.findViewById(R.id.et_inpatient_info_bed_no);
        // The inpatient number is limited to 30 characters and the bed number to 15 through
        // EditTextManager.setInputRule.
        EditTextManager.setInputRule(etInpatientInfoNo, 30);
        EditTextManager.setInputRule(etInpatientInfoBedNo, 15);

        doctorList = inflate.findViewById(R.id.doctor_list);
        ivCheck = inflate.findViewById(R.id.iv_check);
        // Sizes the doctor list to at most four rows plus half a row, hinting that it scrolls.
        // With 6 rows of 100px each, the first 4 are measured: 400 + 50 = 450px high. The width is
        // the spec size. An empty list uses the default measurement.
        doctorList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                int itemCount = state.getItemCount();
                if (itemCount > 0) {
                    int realHeight = 0;
                    int realWidth = 0;
                    int measureCount = 4;
                    if (itemCount <= measureCount) {//如果数量小于计算数量，按实际数量
                        measureCount = itemCount;
                    }
                    for (int i = 0; i < measureCount; i++) {
                        View view = recycler.getViewForPosition(i);
                        measureChild(view, widthSpec, heightSpec);
                        int measuredWidth = View.MeasureSpec.getSize(widthSpec);
                        int measuredHeight = view.getMeasuredHeight();
                        realWidth = Math.max(realWidth, measuredWidth);
                        realHeight += measuredHeight;
                        // Called on every loop pass; only the dimensions from the last measured
                        // row take effect.
                        setMeasuredDimension(realWidth, (realHeight + measuredHeight / 2));
                    }
                } else {
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                }
            }
        });
        doctorAdapter = new DoctorAdapter(doctorList);
        doctorList.setAdapter(doctorAdapter);
        //点击单个item事件
        doctorAdapter.setOnRVItemClickListener((rv, itemView, position) -> {
            LogUtil.e("" + doctor_id);
            isNoSelectDoctor = true;
            doctor_id = doctorListBeans.get(position).getDoctorId();
            AppServiceUtil.changeStateForList(doctorListBeans, position);
            doctorAdapter.notifyDataSetChanged();
            ivCheck.setImageResource(R.mipmap.icon_no_check);
        });
        //不选择医生监听
        ivCheck.setOnClickListener(view -> {
            //清空选择的医生id
            doctor_id = "";
            //不选择医生
            isNoSelectDoctor = true;
            ivCheck.setImageResource(R.mipmap.icon_yes_check);
            // Passes -1 rather than a row index so no doctor row stays marked after "no doctor" is
            // chosen.
            AppServiceUtil.changeStateForList(doctorListBeans, -1);
            doctorAdapter.notifyDataSetChanged();
        });
        //绑定卡号输入监听
        et_card.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 8 characters triggers a card lookup. Any other length hides the doctor
                // section, which makes confirm fall back to hospital "1".
                if (s.length() == 8) {
                    //获取卡券信息
                    mPresenter.getCardInfo(UserInfoUtils.getToken(mActivity), UserInfoUtils.getUid(mActivity), s.toString());
                } else {
                    llDoctor.setVisibility(View.GONE);
                }
            }
        });
        tvCancel.setOnClickListener(view -> dialog.dismiss());
        tvSure.setOnClickListener(view -> {
            // Checked in order: the code is empty, the code is shorter than 8, then a doctor is
            // required unless the user has explicitly picked a doctor or "no doctor".
            if (et_card.getText().toString().length() == 0) {
                ToastUtil.warn("请输入卡券密码");
                return;
            }
            if (et_card.getText().toString().length() < 8) {
                ToastUtil.warn("卡券密码不正确");
                return;
            }
            if (!isNoSelectDoctor && TextUtils.isEmpty(doctor_id)) {
                ToastUtil.warn("请选择绑定医生");
                return;
            }
            if (llDoctor.getVisibility() == View.GONE) {
                hospital_id = "1";
            }
            // A hospital different from the stored one first shows a confirmation, because the
            // remaining time restarts with the new card. The same hospital activates directly.
            // Both branches send the same map.
            if (!UserInfoUtils.getHospitalId(mActivity).equals(hospital_id)) {
                DialogNormal dialogNormal = DialogUtil.buildDialogNormal(mActivity, "续期提示", "现有卡券尚有剩余时间，更换医院绑定卡券将按新卡券重新计时，是否现在进行激活？");
                dialogNormal.setSure("立刻激活");
                dialogNormal.setCancel("我再等等");
                dialogNormal.setSureListener(v -> {
                    Map<String, String> map = new HashMap<>();
                    map.put("hospitalId", hospital_id);
                    map.put("doctorID", doctor_id);
                    map.put("token", UserInfoUtils.getToken(mActivity));
                    map.put("userId", UserInfoUtils.getUid(mActivity));
                    map.put("binding_mobile", UserInfoUtils.getMobile(mActivity));
                    map.put("card_id", et_card.getText().toString());
                    // Inpatient fields are visible only when the looked-up card has an area code.
                    // Both numbers are then required. If either is missing, a toast is shown and
                    // the dialogs stay open.
                    if (llInpatientInfo.getVisibility() == View.VISIBLE) {
                        String recordnumber = etInpatientInfoNo.getText().toString().trim();
                        String bedNumber = etInpatientInfoBedNo.getText().toString().trim();
                        if (!TextUtils.isEmpty(recordnumber) && !TextUtils.isEmpty(bedNumber)) {
                            map.put("recordnumber", recordnumber);
                            map.put("bednumber", bedNumber);
                            mPresenter.enableCard(map);
                            dialogNormal.dismiss();
                            dialog.dismiss();
                        } else {
                            ToastUtil.normal("请填写必填信息");
                        }
                    } else {
                        mPresenter.enableCard(map);
                        dialogNormal.dismiss();
                        dialog.dismiss();
                    }
                });
                dialogNormal.show();
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("hospitalId", hospital_id);
                map.put("doctorID", doctor_id);
                map.put("token", UserInfoUtils.getToken(mActivity));
                map.put("userId", UserInfoUtils.getUid(mActivity));
                map.put("binding_mobile", UserInfoUtils.getMobile(mActivity));
                map.put("card_id", et_card.getText().toString());
                if (llInpatientInfo.getVisibility() == View.VISIBLE) {
                    String recordnumber = etInpatientInfoNo.getText().toString().trim();
                    String bedNumber = etInpatientInfoBedNo.getText().toString().trim();
                    if (!TextUtils.isEmpty(recordnumber) && !TextUtils.isEmpty(bedNumber)) {
                        map.put("recordnumber", recordnumber);
                        map.put("bednumber", bedNumber);
                        mPresenter.enableCard(map);
                        dialog.dismiss();
                    } else {
                        ToastUtil.normal("请填写必填信息");
                    }
                } else {
                    mPresenter.enableCard(map);
                    dialog.dismiss();
                }
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void setProductInfo(ProductBean mProduct) {
        this.mProduct = mProduct;
        // The profile uses "&&&&&&" as a line separator, and each one becomes a newline.
        tvProductInfo.setText(mProduct.getProfile().replace("&&&&&&", "\n"));
        // The card list is requested only after the product arrives, because getCardList
        // multiplies the product's price.
        mPresenter.getCardList(UserInfoUtils.getUid(mActivity), UserInfoUtils.getToken(mActivity));
    }

    @Override
    public void setUserInfo(UserBean bean) {
        LogUtil.d(mActivity.getLocalClassName() + ":" + bean.getMobile());
        // Saves the user locally and updates the app-wide lease and smart-ark flags. Lease users
        // lose the activate and buy buttons.
        UserInfoUtils.setUserInfo(mActivity, bean);
        MyApp.isLeaseUser = bean.getIsLeaseUser();
        MyApp.isSmartArk = bean.getIsSmartArk();
        if (MyApp.isLeaseUser == 1) {
            tvEnable.setVisibility(View.GONE);
            tvBuy.setVisibility(View.GONE);
        }
        isRealName = bean.getIsInfoSupple();
        if (!TextUtils.isEmpty(bean.getDoctorID())) {
            bind_doctor = bean.getDoctorID();
        }
        if (!"HospitalListActivity".equals(fromActivity)) {
            if (bean.getActivationDate() != null) {
                long remainingMs = 0;
                // An empty or "0" date leaves remainingMs at 0, so it shows the expired toast. A null
                // date shows the no-card image without a toast.
                if (!TextUtils.isEmpty(bean.getActivationDate()) && !"0".equals(bean.getActivationDate())) {
                    remainingMs = TimeUtil.getInterval(bean.getActivationDate());
                    lastTime = bean.getActivationDate();
                    // The last three characters are removed before display, and setLastCard later
                    // shows the trimmed value.
                    lastTime = lastTime.substring(0, lastTime.length() - 3);
                }
                if (remainingMs > 0) {
                    // Any partial day counts as a full day. For example, 36 hours = 129,600,000 ms
                    // gives 129,600,000 / 86,400,000 = 1, plus 1, so 2 days.
                    this.days = (int) (remainingMs / (1000 * 60 * 60 * 24) + 1);
                    //获取订单卡券信息
                    mPresenter.getLastCard(UserInfoUtils.getToken(mActivity), UserInfoUtils.getUid(mActivity), UserInfoUtils.getMobile(mActivity));
                } else {
                    ivNoCard.setVisibility(View.VISIBLE);
                    rlCard.setVisibility(View.GONE);
                    ToastUtil.warn("绑定的卡劵已经过期");
                }
            } else {
                ivNoCard.setVisibility(View.VISIBLE);
                rlCard.setVisibility(View.GONE);
            }
        }
        // Automatic activation flow requested through KEY_IS_SHOW, with the same real-name rule as
        // the activate button.
        if (isShow) {
            if (isRealName == 2) {  //实名制
                showCardDialog();
            } else {
                mSwipeBackHelper.forward(RealNameActivity.class);
            }
        }
    }

    @Override
    public void setLastCard(CardInfoBean bean) {
        // Relies on lastTime set earlier in setUserInfo. Relabels the buy button as "buy again"
        // and hides both buttons for smart-ark or lease users.
        ivNoCard.setVisibility(View.GONE);
        rlCard.setVisibility(View.VISIBLE);
        tvCardId.setText(bean.getCard_id());
        tvLeftDays.setText("到期时间:" + lastTime);
        tvBuy.setText("再次购买");
        if (MyApp.isSmartArk == 1 || MyApp.isLeaseUser == 1) {
            tvEnable.setVisibility(View.GONE);
            tvBuy.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCardInfo(CardInfoBean bean) {
        // Handles a lookup of the typed code. A valid card with a hospital shows the hospital
        // name, stores its id and reveals the doctor section. The inpatient inputs appear only
        // when the area code is neither empty nor the literal "null".
        if (bean.getIs_expired() == 0) {
            if (bean.getHospital() != null) {
                HospitalBean hospital = bean.getHospital();
                tvHosName.setText(hospital.getHospitalName());
                hospital_id = hospital.getHospitalId() + "";
                // Clears the adapter first so the previous hospital's doctors do not stay when
                // this card returns no doctor list.
                doctorListBeans = new ArrayList<>();
                doctorAdapter.setData(doctorListBeans);
                llDoctor.setVisibility(View.VISIBLE);
                if (!"null".equals(bean.getAreacode()) && !TextUtils.isEmpty(bean.getAreacode())) {
                    tvHosInpatientArea.setVisibility(View.VISIBLE);
                    llInpatientInfo.setVisibility(View.VISIBLE);
                    tvHosInpatientArea.setText(bean.getAreacode());
                } else {
                    tvHosInpatientArea.setVisibility(View.GONE);
                    llInpatientInfo.setVisibility(View.GONE);
                }
                if (bean.getDoctorList() != null) {
                    doctorListBeans = bean.getDoctorList();
                    if (doctorListBeans.size() > 0) {
                        doctorList.setVisibility(View.VISIBLE);
                        doctorAdapter.setData(doctorListBeans);
                        // Preselects the first doctor matching the profile's bound doctor. Setting
                        // doctor_id lets confirm pass without a tap.
                        if (!TextUtils.isEmpty(bind_doctor)) {
                            for (int i = 0; i < doctorListBeans.size(); i++) {
                                String doctorId = doctorListBeans.get(i).getDoctorId();
                                if (bind_doctor.equals(doctorId)) {
                                    AppServiceUtil.changeStateForList(doctorListBeans, i);
                                    doctorAdapter.notifyDataSetChanged();
                                    doctor_id = bind_doctor;
                                    ivCheck.setImageResource(R.mipmap.icon_no_check);
                                    break;
                                }
                            }
                        }
                    } else {
                        doctorList.setVisibility(View.GONE);
                    }
                }
            } else {
                llDoctor.setVisibility(View.GONE);
                hospital_id = "1";
            }
        } else {
            // An expired card falls back to hospital "1" and hides the doctor section.
            hospital_id = "1";
            ToastUtil.warn("当前卡劵已经过期");
            llDoctor.setVisibility(View.GONE);
        }
    }

    @Override
    public void enableSuccess(CardInfoBean bean) {
        // After activation, the user is reloaded, and the screen moves to HomeActivity with
        // goMonitor set and finishes.
        if (bean.getIs_expired() == 0) {
            ToastUtil.success("激活成功");
            mPresenter.getUser(UserInfoUtils.getToken(mActivity), UserInfoUtils.getUid(mActivity));
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("goMonitor", true);
            mSwipeBackHelper.forwardAndFinish(intent);
        } else {
            ToastUtil.warn("当前卡劵已经过期");
        }
    }

    @Override
    public void createSuccess(List<Integer> orderId) {
        LogUtil.e(orderId.toString());
        stringBuffer = new StringBuffer();
        for (int i = 0; i < orderId.size(); i++) {
            stringBuffer.append(",").append(orderId.get(i));
            if (i == orderId.size() - 1) {
                this.orderId = stringBuffer.substring(1);
                ToastUtil.normal("支付前请先同意信息服务协议并签名");
                Intent intent = new Intent(mActivity, AgreementActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("orderId", stringBuffer.substring(1));
                mSwipeBackHelper.forward(intent, 102);
            }
        }
    }

    @Override
    public void checkSuccess(String checkCode) {
        // Passes the presenter's check code to the payment helper, which reports back through
        // paySuccess or payCancel.
        zfbPayUtils.pay(checkCode);
    }

    @Override
    public void getInnerDay(String innerExpirationTime) {
        ivNoCard.setVisibility(View.GONE);
        rlCard.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(innerExpirationTime) && !"0".equals(innerExpirationTime)) {
            innerExpirationTime = innerExpirationTime.substring(0, innerExpirationTime.length() - 3);
            tvLeftDays.setText("到期时间:" + innerExpirationTime);
            tvMonitor.setText("立即监护");
            tvMonitor.setBackgroundResource(R.drawable.button_radius_main_color);
            days = 1;
        } else {
            tvLeftDays.setText("已过期");
            tvMonitor.setBackgroundResource(R.drawable.button_radius_main_color);
            tvMonitor.setText("仍需监护");
            days = 0;
        }
    }

    @Override
    public void getCardList(List<CardBean> products) {
        // Prices are the product's daily price times the period. A price of 2.5 gives 17.5, 37.5
        // and 75.0 for types 1, 2 and 3. Other types keep their own price. An empty or null list
        // hides the buy button.
        if (products != null && products.size() > 0) {
            double price = mProduct.getPrice();
            for (int i = 0; i < products.size(); i++) {
                CardBean cardBean = products.get(i);
                if (cardBean.getType() == 1) {
                    cardBean.setPrice(price * 7);
                } else if (cardBean.getType() == 2) {
                    cardBean.setPrice(price * 15);
                } else if (cardBean.getType() == 3) {
                    cardBean.setPrice(price * 30);
                }
            }
            this.products = products;
        } else {
            tvBuy.setVisibility(View.GONE);
        }

    }

    @Override
    public void getCardVolumes(CardVolumesBean cardVolumesBean) {
        String innerHospitalName = "";
        String outerHospitalName = "";
        if (cardVolumesBean != null) {
            MyApp.innerCount = cardVolumesBean.getInner_hospital_surplus();
            MyApp.outerCount = cardVolumesBean.getOuter_hospital_surplus();
            if (cardVolumesBean.getInner_hospital_name() != null) {
                innerHospitalName = cardVolumesBean.getInner_hospital_name();
            }
            if (cardVolumesBean.getOuter_hospital_name() != null) {
                outerHospitalName = cardVolumesBean.getOuter_hospital_name();
            }
            if (!TextUtils.isEmpty(cardVolumesBean.getOuter_hospital_message())) {
                MyApp.outer_hospital_message = cardVolumesBean.getOuter_hospital_message();
            }
            if (!TextUtils.isEmpty(cardVolumesBean.getOuter_hospital_configuration())
                    && StringUtil.isInteger(cardVolumesBean.getOuter_hospital_configuration())) {
                MyApp.outer_hospital_configuration = Integer.valueOf(cardVolumesBean.getOuter_hospital_configuration());
            }
            if (!TextUtils.isEmpty(cardVolumesBean.getOuter_hospital_notarize_count())
                    && StringUtil.isInteger(cardVolumesBean.getOuter_hospital_notarize_count())) {
                MyApp.outer_hospital_notarize_count = Integer.valueOf(cardVolumesBean.getOuter_hospital_notarize_count());
            }
        }
        //绑定该医院的用户不显示购买按钮
        if (titleName.getText().toString().equals("远程监护服务")) {
            if (innerHospitalName.equals("浙江大学医学院附属妇产科医院")
                    || outerHospitalName.equals("浙江大学医学院附属妇产科医院")) {
                // INVISIBLE keeps the button's layout space, unlike the GONE used elsewhere.
                tvBuy.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onEvent(MsgEvent msgEvent) {
        super.onEvent(msgEvent);
        // "card_refresh" reloads the screen data, and "colse_recard" closes the screen. The sticky
        // event is removed afterwards so it is not delivered again.
        if (msgEvent.getRequest().equals("card_refresh")) {
            loadData();
        } else if (msgEvent.getRequest().equals("colse_recard")) {
            finish();
        }
        EventBus.getDefault().removeStickyEvent(msgEvent);
    }

    @Override
    public void paySuccess() {
        // Payment success opens the order list on tab 0 with the card list shown. Cancelling opens
        // tab 1. Both finish this screen.
        Intent intent = new Intent(mActivity, OrderListActivity.class);
        intent.putExtra("index", 0);
        intent.putExtra("isShowCardList", true);
        mSwipeBackHelper.forwardAndFinish(intent);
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
        // Handles the agreement screen opened in createSuccess; other request or result codes are
        // ignored. Agreement proceeds to checkPay with the joined ids. Refusal sends the user to
        // order-list tab 1.
        if (requestCode == 102) {
            if (resultCode == RESULT_OK) {
                Boolean isAgree = data.getBooleanExtra("isAgree", false);
                if (isAgree) {
                    mPresenter.checkPay(UserInfoUtils.getToken(mActivity), UserInfoUtils.getUid(mActivity), stringBuffer.substring(1));
                } else {
                    ToastUtil.warn("支付前请先同意信息服务协议并签名");
                    Intent intent = new Intent(mActivity, OrderListActivity.class);
                    intent.putExtra("index", 1);
                    mSwipeBackHelper.forwardAndFinish(intent);
                }
            }
        }
    }
}
