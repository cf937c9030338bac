/*
 * Shows each message in one of two row layouts, chosen by messageType. Type 1 uses the
 * service-message layout, whose status label, background, button colour and icon come from
 * keywords found in the tag. Every other type uses the system-message layout. Each row's click
 * area opens a report page in a web view screen, but only for type 1 messages.
 */
package com.dallafen.drmtx.ui.message.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dl.common.utils.ActivityStackManager;
import com.dl.common.utils.AppUtil;
import com.dl.common.utils.PreferenceHelper;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.net.response.MessageResponse;
import com.dallafen.drmtx.ui.message.view.MsgWebViewActivity;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageResponse, BaseViewHolder> {
    public MessageListAdapter(int layoutResId, List<MessageResponse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageResponse item) {
        // Rows are recycled, so both layouts are set to VISIBLE or GONE on every bind, and each
        // branch sets every view it uses.
        View viewServerMsg = helper.getView(R.id.viewServerMsg);
        View viewSystemMsg = helper.getView(R.id.viewSystemMsg);
        if (item.messageType == 1) {
            viewServerMsg.setVisibility(View.VISIBLE);
            viewSystemMsg.setVisibility(View.GONE);
            View view_bg = helper.getView(R.id.view_bg);
            helper.setText(R.id.tv_time, item.createTime);
            helper.setText(R.id.tv_contents, item.contents);
            if (!TextUtils.isEmpty(item.tag)) {
                // Keywords are checked in order and the first match wins. The first keyword is an
                // exact match because a second-branch keyword contains it, so contains() would
                // wrongly send such tags to the first branch.
                if (item.tag.equals("反应型") || item.tag.contains("符合") || item.tag.contains("阴性")) {
                    helper.setText(R.id.tv_type, "正常");
                    view_bg.setBackgroundResource(R.mipmap.fuwuxiaoxi_bg1);
                    helper.setBackgroundRes(R.id.tv_look, R.drawable.bg_87dc8f_r16);
                    Glide.with(MyApp.mContext).load(R.mipmap.fuwuxiaoxi_1).into((ImageView) helper.getView(R.id.iv));
                } else if (item.tag.contains("严重差异") || item.tag.contains("无反应型") || item.tag.contains("阳性")) {
                    helper.setText(R.id.tv_type, "异常");
                    view_bg.setBackgroundResource(R.mipmap.fuwuxiaoxi_bg3);
                    Glide.with(MyApp.mContext).load(R.mipmap.fuwuxiaoxi_3).into((ImageView) helper.getView(R.id.iv));
                    helper.setBackgroundRes(R.id.tv_look, R.drawable.bg_ff5a67_r16);
                } else {
                    helper.setText(R.id.tv_type, "可疑异常");
                    view_bg.setBackgroundResource(R.mipmap.fuwuxiaoxi_bg2);
                    Glide.with(MyApp.mContext).load(R.mipmap.fuwuxiaoxi_2).into((ImageView) helper.getView(R.id.iv));
                    helper.setBackgroundRes(R.id.tv_look, R.drawable.bg_ff9e59_r16);
                }
            } else {
                // No tag: clear any status left over from a recycled row.
                helper.setText(R.id.tv_type, "");
                view_bg.setBackgroundResource(0);
                helper.setBackgroundRes(R.id.tv_look, 0);
                Glide.with(MyApp.mContext).clear((ImageView) helper.getView(R.id.iv));
            }
        } else {
            viewServerMsg.setVisibility(View.GONE);
            viewSystemMsg.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_time2, item.createTime);
            helper.setText(R.id.tv_contents2, item.contents);
            // An empty or null tag shows a fixed default label instead of a blank.
            helper.setText(R.id.tv_type2, TextUtils.isEmpty(item.tag) ? "系统消息" : item.tag);
        }
        // The listener is set on every row, but the handler acts only for type 1, so taps on other
        // rows do nothing.
        helper.setOnClickListener(R.id.view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.messageType == 1) {//服务消息
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "报告");
                    // Builds the page address from the contact id and the stored token. The token
                    // defaults to an empty string when none is saved.
                    bundle.putString("content", NetClient.REPORT_URL + "id=" + item.contactId + "&token=" + PreferenceHelper.getValue("token", ""));
                    // Starts the screen from the activity on top of the stack, not from the
                    // adapter's own context.
                    AppUtil.startActivityWithBundle(ActivityStackManager.getInstance().top(), MsgWebViewActivity.class, bundle);
                }
            }
        });
    }
}
