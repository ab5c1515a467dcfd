/*
 * Robolectric tests of the settings and contact screens, the alarm receiver, the boot receiver and
 * AlarmSetup. next() computes the expected next daily trigger for a clock time, and today() wraps
 * the app so the current day's file name resolves to a chosen raw resource. Preferences written
 * through Utility are the shared state. Settings and the receivers read and write PREF_ALARM_ID,
 * PREF_ALARM_TIME and the notification flags, and the scheduled alarms are read back through
 * ShadowAlarmManager.
 */
package com.galvalix.onthisdaybangla;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galvalix.onthisdaybangla.Activity.ActivityContactUs;
import com.galvalix.onthisdaybangla.Activity.ActivityMain;
import com.galvalix.onthisdaybangla.Activity.ActivitySettings;
import com.galvalix.onthisdaybangla.AlarmHelper.AlarmReceiver;
import com.galvalix.onthisdaybangla.AlarmHelper.AlarmSetup;
import com.galvalix.onthisdaybangla.Util.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/** Settings, notification time, contact form, alarms and leaving screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAlarmTest {

    /**
     * Robolectric gives each test a fresh application, so preferences start at the defaults
     * checked in the last test.
     */
    final Context app = RuntimeEnvironment.getApplication();

    ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    TimePickerDialog openTimePicker(Activity settings) {
        settings.findViewById(R.id.imageViewNotiTime).performClick();
        return (TimePickerDialog) ShadowDialog.getLatestDialog();
    }

    /** The next time the clock shows hour:minute, as a daily alarm wants it. */
    static long next(int hour, int minute) {
        Calendar now = Calendar.getInstance();
        Calendar at = (Calendar) now.clone();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        if (hour * 60 + minute <= now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)) {
            at.add(Calendar.DATE, 1);
        }
        return at.getTimeInMillis();
    }

    /** The app, whose resources serve the given raw day file (or none) under today's name. */
    Context today(final int rawId) {
        String[] date = Utility.getCurrentDate().split("-");
        final String name = "a" + date[0] + "_" + date[1];
        Resources base = app.getResources();
        final Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public int getIdentifier(String asked, String type, String pkg) {
                return asked.equals(name) ? rawId : 0;
            }
        };
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    @Test
    public void settingsShowStoredValuesAndSaveTicks() {
        // Vibration is stored off before the screen opens, so its box must start unchecked while
        // notification, default "1", starts checked.
        Utility.setSharedPref(app, "PREF_GET_VIBRATION", "0");
        Activity settings = Robolectric.setupActivity(ActivitySettings.class);
        assertEquals("নোটিফিকেশন", text(settings, R.id.textViewGetNotification));
        assertEquals("ভাইব্রেশন", text(settings, R.id.textViewNotiVibration));
        assertEquals("নোটিফিকেশন সময়", text(settings, R.id.textViewNotiTimeTitle));
        assertEquals("12:00 AM", text(settings, R.id.textViewNotiTime));
        CheckBox notification = (CheckBox) settings.findViewById(R.id.checkboxGetNotification);
        CheckBox vibration = (CheckBox) settings.findViewById(R.id.checkboxNotiVibration);
        assertTrue(notification.isChecked());
        assertFalse(vibration.isChecked());
        // Each click toggles its box and writes "0" or "1" at once, without a save step.
        notification.performClick();
        vibration.performClick();
        assertEquals("0", Utility.getSharedPref(app, "PREF_GET_NOTIFICATION"));
        assertEquals("1", Utility.getSharedPref(app, "PREF_GET_VIBRATION"));
        notification.performClick();
        assertEquals("1", Utility.getSharedPref(app, "PREF_GET_NOTIFICATION"));
    }

    @Test
    public void newNotificationTimeIsShownStoredAndSet() {
        Utility.setSharedPref(app, "PREF_ALARM_ID", "123456789");
        Utility.setSharedPref(app, "PREF_NOTIFICATION_TIME", "07:30 PM");
        Activity settings = Robolectric.setupActivity(ActivitySettings.class);
        TimePickerDialog dialog = openTimePicker(settings);
        // The stored label "07:30 PM" must open the picker at 19:30.
        assertEquals(19, shadowOf(dialog).getHourOfDay());
        assertEquals(30, shadowOf(dialog).getMinute());
        // Confirming 8:05 updates the label in 12-hour zero-padded form and stores it. It also
        // stores the next trigger and reschedules with the stored id as request code.
        dialog.updateTime(8, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("08:05 AM", text(settings, R.id.textViewNotiTime));
        assertEquals("08:05 AM", Utility.getSharedPref(app, "PREF_NOTIFICATION_TIME"));
        assertEquals(String.valueOf(next(8, 5)), Utility.getSharedPref(app, "PREF_ALARM_TIME"));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(next(8, 5), alarm.getTriggerAtMs());
        assertEquals(123456789, shadowOf(alarm.operation).getRequestCode());
    }

    @Test
    public void timePickerOpensAtTheShownTwelveHourLabel() {
        // These arrays are read in parallel: 12 AM opens at hour 0, 12 PM at hour 12 and 01 AM at
        // hour 1.
        String[] labels = {"12:05 AM", "12:30 PM", "01:15 AM"};
        int[][] opens = {{0, 5}, {12, 30}, {1, 15}};
        for (int i = 0; i < labels.length; i++) {
            Utility.setSharedPref(app, "PREF_NOTIFICATION_TIME", labels[i]);
            TimePickerDialog dialog = openTimePicker(Robolectric.setupActivity(ActivitySettings.class));
            assertEquals(opens[i][0], shadowOf(dialog).getHourOfDay());
            assertEquals(opens[i][1], shadowOf(dialog).getMinute());
        }
    }

    @Test
    public void contactFormChecksFieldsThenHandsTheMailToAChooser() {
        ActivityContactUs contact = Robolectric.setupActivity(ActivityContactUs.class);
        EditText title = (EditText) contact.findViewById(R.id.editTextTitle);
        EditText description = (EditText) contact.findViewById(R.id.editTextDescription);
        // The title is checked before the description. Each empty field gives its own toast and
        // starts nothing.
        contact.findViewById(R.id.buttonSendEmail).performClick();
        assertEquals("দয়া করে মেইল শিরোনাম লিখুন।", ShadowToast.getTextOfLatestToast());
        title.setText("প্রশ্ন");
        contact.findViewById(R.id.buttonSendEmail).performClick();
        assertEquals("দয়া করে মেইল বিবরণ লিখুন।", ShadowToast.getTextOfLatestToast());
        description.setText("বিস্তারিত");
        contact.findViewById(R.id.buttonSendEmail).performClick();
        // The mail intent is wrapped in a chooser. SENDTO with a bare mailto: URI offers only mail
        // apps, with one recipient and the app title plus a colon before the subject.
        Intent chooser = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:"), mail.getData());
        assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
        assertEquals("ইতিহাসের এই দিনে: প্রশ্ন", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("বিস্তারিত", mail.getStringExtra(Intent.EXTRA_TEXT));

        // checkActivities(true) makes startActivity throw when nothing resolves the intent. The
        // screen must then show its no-mail toast instead of crashing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        contact.findViewById(R.id.buttonSendEmail).performClick();
        assertEquals("কোন ইমেইল পাওয়া যায় নি। দয়া করে আপনার গুগল একাউন্ট এ লগ ইন করুন।", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alarmPostsTodaysFirstEventAndSetsTheNextAlarm() {
        Utility.setSharedPref(app, "PREF_ALARM_ID", "987654321");
        Utility.setSharedPref(app, "PREF_GET_VIBRATION", "0");
        long before = System.currentTimeMillis();
        // The receiver reads today's file and posts its first line under the app title. With
        // vibration off it sets no pattern, and a tap opens ActivityMain.
        new AlarmReceiver().onReceive(today(R.raw.a26_03), new Intent(app, AlarmReceiver.class));
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("ইতিহাসের এই দিনে", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("১৯৭১ - বাংলাদেশের স্বাধীনতা ঘোষণা করা হয়।", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNull(posted.vibrate);
        assertEquals(ActivityMain.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        long next = Long.parseLong(Utility.getSharedPref(app, "PREF_ALARM_TIME"));
        // The next trigger must be one day after the receiver ran. Its exact time is unknown, so
        // it is bounded by before + 24 h and now + 24 h.
        assertTrue(next >= before + 24 * 3600000L && next <= System.currentTimeMillis() + 24 * 3600000L);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(next, alarm.getTriggerAtMs());
        // The rescheduled alarm keeps the stored id as its request code.
        assertEquals(987654321, shadowOf(alarm.operation).getRequestCode());

        Utility.setSharedPref(app, "PREF_GET_VIBRATION", "1");
        new AlarmReceiver().onReceive(today(R.raw.a21_02), new Intent(app, AlarmReceiver.class));
        posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertTrue(posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("১৮৪৮ - "));
        // With vibration on, the pattern is four 200 ms values.
        assertArrayEquals(new long[]{200, 200, 200, 200}, posted.vibrate);
    }

    @Test
    public void noNotificationWhenOffOrWithoutEventsButTheNextAlarmIsSet() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A day with no file and a day with notifications off must both post nothing. The second
        // call replaces the first alarm rather than adding to it, leaving exactly one, at the
        // stored time.
        new AlarmReceiver().onReceive(today(0), new Intent(app, AlarmReceiver.class));
        Utility.setSharedPref(app, "PREF_GET_NOTIFICATION", "0");
        new AlarmReceiver().onReceive(today(R.raw.a16_12), new Intent(app, AlarmReceiver.class));
        assertEquals(0, shadowOf(manager).size());
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(Utility.getSharedPref(app, "PREF_ALARM_TIME"), String.valueOf(alarms().getNextScheduledAlarm().getTriggerAtMs()));
    }

    @Test
    public void bootSetsTheStoredAlarmAgain() {
        Utility.setSharedPref(app, "PREF_ALARM_ID", "555555555");
        Utility.setSharedPref(app, "PREF_ALARM_TIME", "4102444800000");
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // Exactly one receiver in the manifest must answer BOOT_COMPLETED.
        List<?> receivers = app.getPackageManager().queryBroadcastReceivers(boot.setPackage(app.getPackageName()), 0);
        assertEquals(1, receivers.size());
        app.sendBroadcast(boot);
        ShadowLooper.idleMainLooper();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // Boot reschedules at the stored time with the stored id, without computing a new time.
        assertEquals(4102444800000L, alarm.getTriggerAtMs());
        assertEquals(555555555, shadowOf(alarm.operation).getRequestCode());
    }

    @Test
    public void alarmSetupSetsRepeatsSnoozesAndCancels() {
        AlarmSetup setup = new AlarmSetup(app);
        // startAlarm is one-shot with the given code. startAlarmRepeat repeats every given number
        // of days, 2 × 86400000 ms here. snoozeAlarm uses request code 0 whatever id is passed.
        // All three are RTC_WAKEUP alarms aimed at AlarmReceiver.
        setup.startAlarm(app, 11, 5000L);
        setup.startAlarmRepeat(app, 22, 7000L, 2);
        setup.snoozeAlarm(app, 33, 9000L);
        List<ShadowAlarmManager.ScheduledAlarm> set = alarms().getScheduledAlarms();
        assertEquals(3, set.size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : set) {
            int code = shadowOf(alarm.operation).getRequestCode();
            assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            if (alarm.getTriggerAtMs() == 5000L) assertEquals(11, code);
            if (alarm.getTriggerAtMs() == 7000L) assertEquals(2 * 86400000L, alarm.getIntervalMs());
            if (alarm.getTriggerAtMs() == 9000L) assertEquals(0, code);
        }
        // Cancelling code 22 removes only the repeating alarm, so both alarms left have an
        // interval of 0.
        setup.cancelAlarm(app, 22);
        assertEquals(2, alarms().getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            assertTrue(alarm.getIntervalMs() == 0);
        }
    }

    @Test
    public void backAndUpLeaveSettingsAndContactForm() {
        Class<?>[] screens = {ActivitySettings.class, ActivityContactUs.class};
        for (Class<?> screen : screens) {
            Activity back = Robolectric.setupActivity(screen.asSubclass(Activity.class));
            // Back must finish both screens.
            back.onBackPressed();
            assertTrue(back.isFinishing());
            Activity up = Robolectric.setupActivity(screen.asSubclass(Activity.class));
            Toolbar toolbar = (Toolbar) up.findViewById(R.id.toolbar);
            // Every ImageButton in the toolbar is clicked, which includes the up arrow, and the
            // screen must finish.
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
            }
            assertTrue(up.isFinishing());
        }
    }

    @Test
    public void alarmTimeFormattedTimeAndPreferenceDefaults() {
        // Midnight is "12:00 AM" and noon is "12:00 PM". The current minute counts as passed, so
        // its label gives tomorrow.
        assertEquals(next(0, 0), Utility.getAlarmTimeInMills(app, "12:00 AM"));
        assertEquals(next(12, 0), Utility.getAlarmTimeInMills(app, "12:00 PM"));
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY), minute = now.get(Calendar.MINUTE);
        assertEquals(next(hour, minute), Utility.getAlarmTimeInMills(app, Utility.getFormattedTime(hour, minute)));
        // Adding 90 minutes wraps past midnight through % 1440. For example, 23:00 becomes 00:30,
        // which next() places on the following day.
        int later = (hour * 60 + minute + 90) % 1440;
        assertEquals(next(later / 60, later % 60), Utility.getAlarmTimeInMills(app, Utility.getFormattedTime(later / 60, later % 60)));
        // The format is 12-hour and zero-padded: hour 0 shows as 12 AM, hour 12 as 12 PM and hour
        // 13 as 01 PM.
        assertEquals("12:05 AM", Utility.getFormattedTime(0, 5));
        assertEquals("12:00 PM", Utility.getFormattedTime(12, 0));
        assertEquals("01:07 PM", Utility.getFormattedTime(13, 7));
        assertEquals("11:59 AM", Utility.getFormattedTime(11, 59));
        // These arrays are read in parallel. An unknown key reads as "".
        String[] keys = {"PREF_ALARM_ID", "PREF_IS_NOTIFICATION_SET", "PREF_GET_NOTIFICATION", "PREF_GET_VIBRATION",
                "PREF_NOTIFICATION_TIME", "PREF_ALARM_TIME", "OTHER"};
        String[] defaults = {"0", "0", "1", "1", "12:00 AM", "0", ""};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(defaults[i], Utility.getSharedPref(app, keys[i]));
        }
    }
}
