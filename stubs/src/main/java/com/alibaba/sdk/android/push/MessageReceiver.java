/*
 * Stand-in for MessageReceiver of the Aliyun mobile push SDK (com.alibaba.sdk.android.push, not
 * served): the app's receiver of the SDK's broadcast com.alibaba.sdk.android.push.RECEIVE, which
 * carries the extras "title" and "content"; the extra "type" "message" makes it a message, any
 * other a notification. Push is unavailable, so only a broadcast sent on this machine arrives.
 */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        if ("message".equals(intent.getStringExtra("type"))) {
            onMessage(context, new CPushMessage(title, content));
        } else {
            onNotification(context, title, content, new HashMap<>());
        }
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onMessage(Context context, CPushMessage message);
}
