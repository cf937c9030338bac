/*
 * Shows the usage-flow picture in a zoomable IntensifyImageView under a fixed title, and the back
 * button returns through the swipe-back helper.
 */
package com.dallafen.drmtx.ui.home.view;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dl.common.base.BaseActivity;
import com.dallafen.drmtx.R;

import java.io.InputStream;

import me.kareluo.intensify.image.IntensifyImageView;

/**
 * 描述：使用流程
 */
public class UseIntroductionActivity extends BaseActivity {


    @BindView(R.id.title_name)
    TextView titleName;


    @BindView(R.id.intensify_image)
    IntensifyImageView intensifyImage;

    @Override
    public int getContentViewId() {
        return R.layout.activity_use_introduction;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        titleName.setText("使用流程");
        // The picture is read as a raw byte stream from the mipmap resource and handed to the
        // view, rather than being decoded as a drawable.
        InputStream is = getResources().openRawResource(R.mipmap.user_new_progress);
        intensifyImage.setImage(is);
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        mSwipeBackHelper.backward();
    }
}
