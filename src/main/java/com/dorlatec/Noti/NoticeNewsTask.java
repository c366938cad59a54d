/*
 * Posts a "new message" notification through NotificationManager. Tapping it or swiping it away
 * sends a broadcast to NotificationClickReceiver, with the action notification_clicked or
 * notification_cancelled. The constructor keeps the context and fetches the manager, and each
 * simpleNotify call fetches it again before posting. The counted variant reuses one fixed
 * notification id, so later calls replace the same notification. The no-argument variant derives a
 * new id from the current time, so each call adds a separate notification that clears on tap.
 */
package com.dorlatec.Noti;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.dorlatec.R;

import java.util.Date;

public class NoticeNewsTask {

    /**
     * Used to build the intents and PendingIntents and to look up the notification service, for
     * the whole life of this object.
     */
    private Context context;
    private NotificationManager notificationManager;
    public NoticeNewsTask(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * count becomes the notification's number. The id and request codes are fixed, so each call
     * overwrites the previous notification, and FLAG_UPDATE_CURRENT refreshes the existing click
     * intent's extras.
     */
    public void simpleNotify(int count){

        Intent intentClick = new Intent(context, NotificationClickReceiver.class);
        intentClick.setAction("notification_clicked");
        // The extra holds the same value that notify below uses as the notification id.
        intentClick.putExtra("type", android.R.attr.type);
        // Click and cancel stay separate PendingIntents because their actions differ; extras do
        // not count in that match.
        // The notification stays showing after a tap, so its click intent must outlive the first send.
        PendingIntent pendingIntentClick = PendingIntent.getBroadcast(context, 0, intentClick, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intentCancel = new Intent(context, NotificationClickReceiver.class);
        intentCancel.setAction("notification_cancelled");
        intentCancel.putExtra("type", android.R.attr.type);
        PendingIntent pendingIntentCancel = PendingIntent.getBroadcast(context, 0, intentCancel,
                PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("您有一条新消息")
                .setContentText("您有一条新消息")
                //默认声音和振动
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                .setNumber(count)
                .setContentIntent(pendingIntentClick)
                .setDeleteIntent(pendingIntentCancel);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with an id that is already showing replaces that notification instead of adding
        // a second one.
        notificationManager.notify(android.R.attr.type, notificationBuilder.build());
    }

    public void simpleNotify(){
        Intent intentClick = new Intent(context, NotificationClickReceiver.class);
        // getTime returns milliseconds and the int cast keeps only the low 32 bits, so the id can
        // be negative. Two calls in the same millisecond get the same id and the second replaces
        // the first.
        int type = (int) new Date().getTime();
        intentClick.setAction("notification_clicked");
        intentClick.putExtra("type", type);
        // The request code keeps each notification's one-shot intents apart from the others'.
        PendingIntent pendingIntentClick = PendingIntent.getBroadcast(context, type, intentClick, PendingIntent.FLAG_ONE_SHOT);

        Intent intentCancel = new Intent(context, NotificationClickReceiver.class);
        intentCancel.setAction("notification_cancelled");
        intentCancel.putExtra("type", type);
        PendingIntent pendingIntentCancel = PendingIntent.getBroadcast(context, type, intentCancel,
                PendingIntent.FLAG_ONE_SHOT);
        // Unlike the counted variant, setAutoCancel removes this notification when it is tapped.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("您有一条新消息")
                .setContentText("您有一条新消息")
                //默认声音和振动
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                .setAutoCancel(true)
                .setNumber(1)
                .setContentIntent(pendingIntentClick)
                .setDeleteIntent(pendingIntentCancel);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // One type value serves as the request code, the extra and the notification id, which ties
        // the intents and the notification to each other.
        notificationManager.notify(type, notificationBuilder.build());
    }
}
