/*
 * Starts the home screen and checks, through Robolectric's AlarmManager and NotificationManager
 * shadows, that it schedules weekly reminders. It then fires the Tuesday alarm, checks the single
 * posted notification, and follows its content intent to the premium notification screen.
 */
package com.rennerel.authenticator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.rennerel.authenticator.activities.MainActivity;
import com.rennerel.authenticator.activities.PremiumNotificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Weekly reminders: the system's alarm and notification services are Robolectric's. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void homeSchedulesTuesdayAndFridayRemindersWhoseNotificationOpensLifetimeOffer() throws Exception {
        // Taken before the screen starts, so every trigger time can be checked to lie after it.
        long now = System.currentTimeMillis();
        Robolectric.buildActivity(MainActivity.class).setup();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
        List<String> times = new ArrayList<>();
        ScheduledAlarm tuesday = null;
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            assertEquals(7 * AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            // Each first trigger must lie strictly after now and less than eight days later.
            assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() < now + 8 * AlarmManager.INTERVAL_DAY);
            // The English locale keeps day names as Tue and Fri whatever the default language; the
            // millisecond field shows the trigger is exactly on the second.
            String time = new SimpleDateFormat("EEE HH:mm:ss.SSS", Locale.ENGLISH).format(alarm.getTriggerAtMs());
            times.add(time);
            if (time.startsWith("Tue")) tuesday = alarm;
        }
        times.sort(null);
        // Sorting removes any dependence on scheduling order, and Fri sorts before Tue; the list
        // comparison also proves exactly two alarms exist.
        assertEquals(Arrays.asList("Fri 08:00:00.000", "Tue 08:00:00.000"), times);

        while (shadowOf(app).getNextStartedActivity() != null) ;
        // Fires the Tuesday alarm's PendingIntent; idling the looper delivers it.
        alarms.fireAlarm(tuesday);
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification reminder = posted.get(0);
        // The reminder is posted on channel 1 with the title and message from the t_n string
        // resources.
        assertEquals("1", reminder.getChannelId());
        assertEquals(app.getString(R.string.t_n_title), reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.t_n_message), reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Sends the content intent as a tap on the notification would.
        reminder.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PremiumNotificationActivity.class.getName(), opened.getComponent().getClassName());
        PremiumNotificationActivity offer = Robolectric.buildActivity(PremiumNotificationActivity.class, opened).setup().get();
        // The Tuesday reminder opens the offer with only the lifetime plan visible.
        assertEquals(View.VISIBLE, offer.findViewById(R.id.life_time).getVisibility());
        assertEquals(View.GONE, offer.findViewById(R.id.yearly).getVisibility());
    }
}
