/*
 * Sets up the phone-number auth helper's one-click login page for the current activity from a
 * custom XML layout plus a built UI config. configAuthPage first clears earlier XML and view
 * registrations, then adds the custom layout, then sets the page's look, agreement links and
 * screen orientation. The helper and context come from BaseUIConfig through the constructor.
 */
package com.dallafen.drmtx.ui.login.onekeylogin;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.dallafen.drmtx.R;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

/**
 * 文件描述：一键登录页面(使用自定义xml配置授权页面场景)
 */
public class CustomXmlConfig extends BaseUIConfig {

    private String TAG = "CustomXmlConfig";

    public CustomXmlConfig(Activity activity, PhoneNumberAuthHelper mAuthHelper) {
        super(activity, mAuthHelper);
    }



    /**
     * Call on a helper already handed to the constructor, before the helper shows its login page.
     * Clearing both registration kinds first means a second call replaces the earlier layout
     * instead of adding another one.
     */
    @Override
    public void configAuthPage() {

        //清空自定义
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        //屏幕方向：Android 8.0 (API 26) 用 3，其余用 7
        int screenOrientation;
        // The orientation value depends on one exact API level: only SDK 26 gets 3, and every
        // other level, higher or lower, gets 7.
        if (Build.VERSION.SDK_INT == 26) {
            screenOrientation = 3;
        } else {
            screenOrientation = 7;
        }



        //通过自定义xml布局添加view
        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_quick_login,new AbstractPnsViewDelegate() {
                    // The delegate's findViewById searches the inflated custom_quick_login layout,
                    // so the id must exist there.
                    @Override
                    public void onViewCreated(View view) {
                        //可以通过findViewById查找控件
                        View otherLogin = findViewById(R.id.tv_other_login);
                        otherLogin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing the page through the outer instance's helper hands
                                // control back to the hosting activity's own login form.
                                CustomXmlConfig.this.mAuthHelper.quitLoginPage();
                            }
                        });
                    }
                })
                .build());


        // The agreement links, logo, button text and orientation all go into one AuthUIConfig.
        // Offsets are measured from the top, except the privacy block, which is 30 from the
        // bottom. The button gets both a drawable object and a named background resource.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《用户协议》", "http://agreement.example/#/")
                .setAppPrivacyTwo("《隐私协议》", "http://agreement.example/#/")
                .setAppPrivacyColor(Color.BLACK, Color.parseColor("#CD0001"))
                .setPrivacyOffsetY_B(30)
                .setNavHidden(true)
                .setLogoHidden(true)
                .setSloganHidden(false)
                .setSloganTextSizeDp(14)
                .setSloganOffsetY(300)
                .setSloganTextColor(Color.parseColor("#999999"))
                .setSwitchAccHidden(true)
                .setLightColor(true)
                .setCheckboxHidden(false)
                .setPrivacyState(false)

                .setNumFieldOffsetY(260)
                .setLogBtnOffsetY(360)
                .setCheckedImgPath("dl_icon_sel_y")
                .setUncheckedImgPath("dl_icon_sel_n")
                .setWebNavTextSizeDp(20)
                .setNumberSizeDp(30)
                .setNumberColor(0xFF000000)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogBtnText("本机号码\u2f00键登录")
                .setLogBtnMarginLeftAndRight(40)
                .setLogBtnBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_oval_red))
                .setLogoImgPath("dl_icon_logo")
                .setLogBtnBackgroundPath("login_btn_bg")
                .setScreenOrientation(screenOrientation)
                .create());

    }


}
