/*
 * Receives push payloads from the push SDK's intent service and, for a logged-in user, hands each
 * parsed message to the app's notifier and asks for the unread count to be refreshed. Only
 * onReceiveMessageData acts on data; the client id and command-result callbacks only log, and the
 * other callbacks are empty.
 */
package com.dallafen.drmtx.service;

import android.content.Context;

import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.LogUtil;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.dallafen.drmtx.MyApp;

import org.greenrobot.eventbus.EventBus;

public class GTService extends GTIntentService {
    private Context mContext;
    private int count;

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        mContext = context;
        LogUtil.e("CONTENT=" + new String(gtTransmitMessage.getPayload()));
        // The payload bytes become a string in the platform default charset, which Gson then
        // parses into a PushMessage.
        String content = new String(gtTransmitMessage.getPayload());
        Gson gson = new Gson();
        PushMessage msg = gson.fromJson(content, PushMessage.class);
        // The message is dropped when no user is logged in or when MyApp.notifierUtils has not
        // been set.
        if (MyApp.getInstance().isLogin()) {
            if (MyApp.notifierUtils != null) {
                MyApp.notifierUtils.onNewMsg(msg);
                // Because the event is posted as sticky, a subscriber that registers later still
                // gets the latest getNoReadMsgNumber event.
                EventBus.getDefault().postSticky(new MsgEvent("getNoReadMsgNumber"));
            }
        }
    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        LogUtil.e("onReceiveClientId -> clientid = " + s);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        LogUtil.e("cmdMessage=" + gtCmdMessage.toString());
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onReceiveServicePid(Context context, int i) {

    }
}
