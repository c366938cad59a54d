/*
 * Checks IMCommon's device-side methods: the test toast, recording a voice note into the app's
 * files folder, and new-message notifications whose taps reopen MainActivity. It also drives
 * NoticeNewsTask directly to show that counted notifications share one slot.
 */
package com.dorlatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dorlatec.Noti.NoticeNewsTask;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** IMCommon's test toast, voice notes and new-message notifications. */
public class DeviceJobsTest extends AppTest {

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void testShowsTheMessageAsAToast() throws Exception {
        call("test", "hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordsAVoiceNoteToAFile() throws Exception {
        Calls started = new Calls();
        call("startRecordingVoiceAction", started);
        // Starting a recording reports nothing through its callback.
        assertTrue(started.calls.isEmpty());
        // Advances the clock three seconds, so the duration comes out as 3000 ms / 1000 = 3 whole
        // seconds.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Calls finished = new Calls();
        call("finishRecoingVoiceAction", finished);
        Map<String, Object> note = map(finished.only());
        assertEquals(3, note.get("aDuration"));
        assertTrue(((String) note.get("recordPath")).startsWith(activity.getFilesDir().getPath()));
    }

    @Test
    public void finishingWithoutStartGivesFalse() throws Exception {
        Calls finished = new Calls();
        call("finishRecoingVoiceAction", finished);
        // With no recording started, the finish callback gets false instead of a map.
        assertEquals(false, finished.only());
    }

    @Test
    public void postsNotificationsWhoseTapsOpenTheApp() throws Exception {
        call("showNoticeNewsTask");
        // Two calls, a little apart in time, are expected to leave two separate notifications.
        Thread.sleep(2);
        call("showNoticeNewsTask");
        List<Notification> posted = notifications().getAllNotifications();
        assertEquals(2, posted.size());
        assertEquals("您有一条新消息", posted.get(0).extras.getString(Notification.EXTRA_TITLE));

        // A dismissal reaches the receiver without the click action, so nothing is started.
        posted.get(0).deleteIntent.send();
        idle();
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
        for (Notification notification : posted) {
            // Each tap sends the click action, and the receiver starts MainActivity for it.
            notification.contentIntent.send();
            idle();
            Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        }
    }

    @Test
    public void countedNotificationsReplaceEachOther() {
        NoticeNewsTask task = new NoticeNewsTask(activity.getApplication());
        task.simpleNotify(3);
        task.simpleNotify(5);
        // The second simpleNotify replaces the first in one slot, and its count 5 shows as number.
        assertEquals(1, notifications().size());
        assertEquals(5, notifications().getAllNotifications().get(0).number);
    }
}
