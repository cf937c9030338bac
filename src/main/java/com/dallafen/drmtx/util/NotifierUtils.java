/*
 * Posts a status-bar notification for each incoming PushMessage; tapping it opens HomeActivity on
 * its message screen. init must run first, because it stores the context and the notification
 * manager that sendNotification relies on. onNewMsg serialises calls on the instance lock and
 * always delegates to sendNotification. From API 26 that method uses the platform builder and a
 * registered channel; below that it uses NotificationCompat.
 */
package com.dallafen.drmtx.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.Ringtone;
import android.os.Build;
import android.os.Vibrator;
import androidx.core.app.NotificationCompat;

import com.dallafen.drmtx.R;
import com.dallafen.drmtx.service.PushMessage;
import com.dallafen.drmtx.ui.home.view.HomeActivity;

public class NotifierUtils {

    private Context appContext;
    protected long lastNotifiyTime;
    protected AudioManager audioManager;
    protected Vibrator vibrator;
    Ringtone ringtone = null;
    private NotificationManager notificationManager;
    /**
     * One id names both the channel registered on API 26+ and the builders' channel argument; they
     * must match, or the notification has no channel to appear in.
     */
    private String channel_id = "CHANNEL_ID";

    public void init(Context context) {
        appContext = context;
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * 收到消息提醒
     */
    public synchronized void onNewMsg(PushMessage message) {
        sendNotification(message, false);
    }

    /**
     * 发送通知栏提示
     */
    protected void sendNotification(PushMessage message, boolean isForeground) {
        if (Build.VERSION.SDK_INT >= 26) {
            Notification.Builder builder = new Notification.Builder(appContext, channel_id);
            // Registering an existing channel id again does not recreate the channel, so the
            // importance set at the first registration stays in effect.
            NotificationChannel notificationChannel = new NotificationChannel(channel_id, "channel1", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setContentTitle(message.getTitle());
            builder.setContentText(message.getContent());
            builder.setSmallIcon(R.mipmap.icon_logo);
            builder.setLargeIcon(BitmapFactory.decodeResource(appContext.getResources(),R.mipmap.icon_logo));
            builder.setTicker(message.getContent());
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            Intent intent = new Intent(appContext, HomeActivity.class);
            // Extras tell HomeActivity what to open: screen index 2, then message list 0 for
            // notify type "1" and 1 for any other type.
            intent.putExtra("selectFragment", 2);
            if (message.getNotifyType().equals("1")) {
                intent.putExtra("selectMsg", 0);
            } else {
                intent.putExtra("selectMsg", 1);
            }
            // A fixed request code with FLAG_UPDATE_CURRENT makes every notification share one
            // PendingIntent whose extras are replaced by the latest message's; FLAG_ONE_SHOT lets
            // it fire once.
            PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 100, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();
            // Fixed id 1, so each new message replaces the notification already shown instead of
            // adding another.
            notificationManager.notify(1, notification);
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, channel_id);
            builder.setContentTitle(message.getTitle());
            builder.setContentText(message.getContent());
            builder.setSmallIcon(R.mipmap.icon_logo);
            builder.setLargeIcon(BitmapFactory.decodeResource(appContext.getResources(),R.mipmap.icon_logo));
            // There are no channels below API 26, so sound, vibration and lights come from
            // DEFAULT_ALL here.
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setTicker(message.getContent());
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            Intent intent = new Intent(appContext, HomeActivity.class);
            intent.putExtra("selectFragment", 2);
            if (message.getNotifyType().equals("1")) {
                intent.putExtra("selectMsg", 0);
            } else {
                intent.putExtra("selectMsg", 1);
            }
            PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 100, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();
            notificationManager.notify(1, notification);
        }
    }
}
