/*
 * Shows the form for adding a new shipping address or editing an existing one, chosen by the
 * intent's type extra. Clicks from the bound views reach onViewClicked, which checks the fields,
 * builds the request map and calls the presenter's add or update. The presenter answers through
 * addSuccess or updateSuccess, which set RESULT_OK and close the screen. The default flag lives in
 * isDefault and is flipped by the switch icon, with 0 meaning default.
 */
package com.dallafen.drmtx.ui.address.view;

import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dl.common.address.AddressPickerView;
import com.dl.common.manager.EditTextManager;
import com.dl.common.utils.CheckUtil;
import com.dl.common.utils.DisplayUtil;
import com.dl.common.utils.ToastUtil;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.address.bean.AddressBean;
import com.dallafen.drmtx.ui.address.contract.IAddAddressContract;
import com.dallafen.drmtx.ui.address.presenter.AddAddressPresenter;
import com.dallafen.drmtx.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

public class AddAddressActivity extends BaseMvpActivity<IAddAddressContract.View, IAddAddressContract.Presenter> implements IAddAddressContract.View {

    /**
     * AddAddressActivity_ViewBinding sets and clears these fields, so they must not be private.
     */
    View statusBarFix;
    TextView titleName;
    TextView titleRight;
    EditText etName;
    EditText etMobile;
    TextView tvAddress;
    EditText etAddress;
    ImageView ivDefault;
    /**
     * 0 marks the address as default and 1 as not; a new address starts at 0, since only setInfo
     * or the switch ever change it.
     */
    private int isDefault;

    private int type;  //0 添加  1修改
    /**
     * Set only in edit mode from the address extra; the save path reads its id only when type is
     * 1.
     */
    private AddressBean mAddressBean;

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public IAddAddressContract.Presenter createPresenter() {
        return new AddAddressPresenter();
    }

    @Override
    public IAddAddressContract.View createView() {
        return this;
    }

    @Override
    public int getContentViewId() {
        return R.layout.address_add_activity;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.title_right:  //保存
                String name = etName.getText().toString();
                String mobile = etMobile.getText().toString();
                String detail = etAddress.getText().toString();
                String region = tvAddress.getText().toString();
                // The checks run in this order: name, region, detail, then mobile, and the first
                // failure stops the save. If CheckUtil.checkMobile returns false, no request is
                // sent and this method shows no toast.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.warn("姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(region)) {
                    ToastUtil.warn("请选择省市区");
                    return;
                }
                if (TextUtils.isEmpty(detail)) {
                    ToastUtil.warn("详细地址不能为空");
                    return;
                }
                if (CheckUtil.checkMobile(mobile)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", UserInfoUtils.getUid(mActivity));
                    map.put("token", UserInfoUtils.getToken(mActivity));
                    // Each save sends isDelete as 0 and isDefault as the switch's current value,
                    // for example 1 after one tap on a new address.
                    map.put("isDelete", "0");
                    map.put("isDefault", isDefault + "");
                    map.put("consignee", name);
                    map.put("region", region);
                    map.put("address", detail);
                    map.put("phone", mobile);
                    // An edit adds the existing address's id to the map; an add sends no id.
                    if (type == 1) {
                        map.put("id", mAddressBean.getId() + "");
                        mPresenter.updateAddress(map);
                    } else {
                        mPresenter.addAddress(map);
                    }
                }
                break;
            case R.id.tv_address:
                showAddressDialog();
                break;
            case R.id.iv_default:
                // Flips between 0 and 1 and shows the matching icon, on for 0 and off for 1; any
                // other value is left as it is.
                if (isDefault == 1) {
                    ivDefault.setImageResource(R.mipmap.icon_switch_on);
                    isDefault = 0;
                } else if (isDefault == 0) {
                    ivDefault.setImageResource(R.mipmap.icon_switch_off);
                    isDefault = 1;
                }
                break;
        }
    }

    /**
     * 选择地址
     */
    private void showAddressDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_address_picker, null, false);
        AddressPickerView apvAddress = view.findViewById(R.id.apvAddress);
        apvAddress.setPickerType(0);
        // The picked province, city and district are joined with no separator into the region
        // field, and the codes are not used.
        apvAddress.setOnAddressPickerSure((province, city, district, provinceCode, cityCode, districtCode) -> {
            tvAddress.setText(province + city + district);
            dialog.dismiss();
        });
        dialog.setContentView(view);
        dialog.show();
    }

    private void initView() {
        titleRight.setText("保存");
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));
        // A missing type extra defaults to 0, the add mode.
        type = getIntent().getIntExtra("type", 0);
        EditTextManager.setInputRule(etName, 6);
        EditTextManager.setInputRule(etAddress, 50);


        if (type == 0) { //添加
            titleName.setText("添加地址");
        } else if (type == 1) { //修改
            titleName.setText("修改地址");
            // Edit mode needs an AddressBean in the address extra, because setInfo reads its
            // fields directly.
            mAddressBean = (AddressBean) getIntent().getSerializableExtra("address");
            setInfo();
        }
    }

    private void setInfo() {
        etName.setText(mAddressBean.getConsignee());
        etMobile.setText(mAddressBean.getPhone());
        etAddress.setText(mAddressBean.getAddress());
        tvAddress.setText(mAddressBean.getRegion());
        // Copies the saved default flag so the switch and the next save start from it; a value
        // other than 0 or 1 keeps the layout's icon.
        isDefault = mAddressBean.getIsDefault();
        if (isDefault == 0) {
            ivDefault.setImageResource(R.mipmap.icon_switch_on);
        } else if (isDefault == 1) {
            ivDefault.setImageResource(R.mipmap.icon_switch_off);
        }
    }

    @Override
    public void addSuccess() {
        ToastUtil.success("添加成功");
        // RESULT_OK tells a screen that opened this one for a result that a save happened.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void updateSuccess() {
        ToastUtil.success("修改成功");
        setResult(RESULT_OK);
        finish();
    }
}
