/*
 * Turns every push the Aliyun SDK hands over, whether shown as a notification or delivered
 * silently as a message, into one EventBus event that raises the unread mark. Nothing in the
 * payload or extras is used beyond the debug log.
 */
package com.dallafen.drmtx.service;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.dallafen.drmtx.net.Param;
import com.dl.common.bean.MsgEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Receives what the Aliyun push SDK delivers: a notification or a message each shows the message
 * tab's red dot (HomeActivity).
 */
public class MyMessageReceiver extends MessageReceiver {

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        Log.d("MyMessageReceiver", "onNotification " + title + ": " + summary);
        showRedDot();
    }

    @Override
    public void onMessage(Context context, CPushMessage message) {
        Log.d("MyMessageReceiver", "onMessage " + message.getTitle() + ": " + message.getContent());
        showRedDot();
    }

    private void showRedDot() {
        // Posted sticky, so a subscriber that registers after the push arrived still receives the
        // latest event.
        EventBus.getDefault().postSticky(new MsgEvent(Param.EVENT_MESSAGE_RED, Param.EVENT_MESSAGE_RED, ""));
    }
}
