/*
 * Shows the signed-in user's name and a QR code that encodes that user's id. init reads the
 * UserResponse stored under "user" through PreferenceHelper, then builds the code text and draws a
 * 220 by 220 bitmap with CodeUtils into imgQrCode. The personal-info presenter is created, but all
 * its view callbacks here are empty, so the screen shows only stored data.
 */
package com.dallafen.drmtx.ui.my.view.qrcode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dl.common.utils.PreferenceHelper;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.response.UserResponse;
import com.dallafen.drmtx.ui.my.contract.IPersonalInfoContract;
import com.dallafen.drmtx.ui.my.presenter.PersonalInfoPresenter;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class MyQrCodeActivity extends BaseMvpActivity<IPersonalInfoContract.View, IPersonalInfoContract.Presenter> implements IPersonalInfoContract.View, OnTitleBarListener {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.imgQrCode)
    ImageView imgQrCode;

    private UserResponse user;

    @Override
    public void init(Bundle savedInstanceState) {
        titlebar.setDrawableSize(20);
        // Title bar events go to this anonymous listener and not to the activity's own
        // OnTitleBarListener methods; its left button closes the screen.
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });

        // The default is null, so if no user is stored, the next line throws NullPointerException.
        user = PreferenceHelper.getValue("user", null);
        tvName.setText(user.name);
        int width = 220; // 宽度
        int height = 220; // 高度

        // For example, a user id of 42 gives "type=1&id=42".
        String data = "type=1&id="+user.id;
        // The last argument is the logo bitmap; passing null draws a plain code.
        Bitmap bitmap = CodeUtils.createImage(data, width, height, null);
        imgQrCode.setImageBitmap(bitmap);
    }

    @Override
    public IPersonalInfoContract.Presenter createPresenter() {
        return new PersonalInfoPresenter();
    }

    @Override
    public void onLeftClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    /**
     * These callbacks do nothing, because the screen reads its data from preferences.
     */
    @Override
    public void patientInfo(UserResponse userResponse) {

    }

    @Override
    public void base64upload(String upload) {

    }

    @Override
    public void updateContacts(Boolean upload) {

    }

    @Override
    public IPersonalInfoContract.View createView() {
        return this;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_qrcode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, which fills the three annotated views.
        ButterKnife.bind(this);

    }
}
