/*
 * Posts and clears an ongoing notification telling the user that game mode is running, using the
 * application context from BaseApp. showGameNotification makes the notification silent and not
 * clearable and posts it under the fixed id -1001, so posting again replaces it instead of adding
 * another. cancelNotification removes every notification the app has posted, not only this one.
 */
package com.dallevex.soundzone.module.floatwindow;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.soundzone.R;

public class NotificationHelper {
    private static final String CHANNEL_ID = "game_mode";


    public static void showGameNotification() {
        NotificationManager mNotifyManager = (NotificationManager) BaseApp.application.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder;
        // From Android 8 a notification is shown only on a channel; low importance keeps it silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotifyManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    BaseApp.application.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        // On versions before Android 8, the compat builder ignores the channel id.
        mBuilder = new NotificationCompat.Builder(BaseApp.application, CHANNEL_ID);
        mBuilder.setContentTitle(BaseApp.application.getString(R.string.app_name))
                .setContentText("游戏模式正在运行")
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(BaseApp.application.getResources(), R.mipmap.icon_sz))
                .setSmallIcon(R.mipmap.icon_sz);
        final Notification notification = mBuilder.build();
        //设置为静音状态
        notification.sound = null;
        // Clearing sound and vibrate on the built notification covers older versions; from Android
        // 8 the channel's importance decides.
        notification.vibrate = null;
        //设置为常驻状态
        notification.flags |= Notification.FLAG_NO_CLEAR;
        try {
            mNotifyManager.notify(-1001, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void cancelNotification(){
        NotificationManager mNotifyManager = (NotificationManager) BaseApp.application.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            mNotifyManager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
