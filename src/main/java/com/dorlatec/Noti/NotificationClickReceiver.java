package com.dorlatec.Noti;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorlatec.MainActivity;

/**
 * Takes the tap and the dismissal of NoticeNewsTask's notifications. A tap brings the app to the
 * front; a dismissal needs nothing more.
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("notification_clicked".equals(intent.getAction())) {
            Intent open = new Intent(context, MainActivity.class);
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(open);
        }
    }
}
