/*
 * Lists question titles with a divider between rows. A tap on a row opens the article screen with
 * that item's id. If no mobile number is stored, the tap posts a sticky event asking for the login
 * dialog instead.
 */
package com.dallafen.drmtx.ui.home.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.ActivityStackManager;
import com.dl.common.utils.AppUtil;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.net.response.TextResponse;
import com.dallafen.drmtx.ui.popular.PopularTextActivity;
import com.dallafen.drmtx.utils.UserInfoUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeQuestionsAdapter extends BaseQuickAdapter<TextResponse, BaseViewHolder> {

    public HomeQuestionsAdapter(int layoutResId, List<TextResponse> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TextResponse model) {
        helper.setText(R.id.tv_text,model.title);
        // Hides the divider only on the row whose layout position is the last data index; with
        // three items, rows 0 and 1 show it and row 2 hides it.
        if (helper.getLayoutPosition()!=getData().size()-1){
            helper.setVisible(R.id.view_line,true);
        }else {
            helper.setVisible(R.id.view_line,false);
        }

        helper.setOnClickListener(R.id.view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty stored mobile number counts as not logged in, so the article opens only
                // for users who have one.
                if (TextUtils.isEmpty(UserInfoUtils.getMobile())) {
                    EventBus.getDefault().postSticky(new MsgEvent("event_show_login_dialog", "event_show_login_dialog",""));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id",model.id);
                    // The article screen gets only the question id, under the key "id".
                    AppUtil.startActivityWithBundle(ActivityStackManager.getInstance().top(), PopularTextActivity.class, bundle);

                }
            }
        });

    }
}
