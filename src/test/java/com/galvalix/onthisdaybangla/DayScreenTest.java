/*
 * Robolectric tests of the day screen and of the date helpers it relies on. The helpers drive the
 * UI the way a user would. pickDate opens the picker from its icon and confirms through the
 * dialog's positive button, and header and events read what is shown. showsText searches a view
 * tree for exact text, and stored reads every pinned row back through DBHandler. The tests cover
 * stepping across a year boundary, the picker's starting dates, pinning without duplicates, the
 * alarm set on first launch, and direct checks of Utility's date, digit, day-name and alarm-time
 * conversions.
 */
package com.galvalix.onthisdaybangla;

import static com.galvalix.onthisdaybangla.AppStartTest.launch;
import static com.galvalix.onthisdaybangla.AppStartTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvalix.onthisdaybangla.Activity.ActivityMain;
import com.galvalix.onthisdaybangla.AlarmHelper.AlarmReceiver;
import com.galvalix.onthisdaybangla.Helper.DBHandler;
import com.galvalix.onthisdaybangla.Model.PinnedItem;
import com.galvalix.onthisdaybangla.Util.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The day screen: stepping, the date picker, pinning and the first alarm, and the date rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class DayScreenTest {

    /**
     * The two lines of the 16-12 day file. The pin test relies on that day having exactly these
     * two rows, so 1 minus one row's index is the other's.
     */
    static final String VICTORY = "১৯৭১ - পাকিস্তান সেনাবাহিনী ঢাকায় আত্মসমর্পণ করে, বাংলাদেশ বিজয় লাভ করে।";
    static final String TEA_PARTY = "১৭৭৩ - আমেরিকার বোস্টন বন্দরে বোস্টন টি পার্টি সংঘটিত হয়।";

    static String header(ActivityMain activity) {
        return ((TextView) activity.findViewById(R.id.textViewDate)).getText().toString();
    }

    static List<String> events(ActivityMain activity) {
        return rows((ListView) activity.findViewById(R.id.listViewEventList), R.id.textViewEvent);
    }

    /** Opens the date picker from its icon and sets the date through the dialog's own button. */
    static DatePickerDialog pickDate(ActivityMain activity, int year, int month, int day) {
        activity.findViewById(R.id.imageViewPickDate).performClick();
        // The picker is a DialogFragment, so the looper must idle before its dialog exists and can
        // be fetched.
        ShadowLooper.idleMainLooper();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, as DatePickerDialog expects: 0 is January and 11 is December.
        dialog.updateDate(year, month, day);
        // Clicking the dialog's own positive button makes the dialog call its OnDateSetListener,
        // the same path a real tap takes.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /** Whether a view under root shows exactly this text, as a shown snackbar does. */
    static boolean showsText(View root, String text) {
        // The search is depth-first and needs the whole text to match, so a partial match is not
        // accepted.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (showsText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * The id is left at its default 0. Only date and text are filled in.
     */
    static PinnedItem item(String date, String text) {
        PinnedItem item = new PinnedItem();
        item.setDate(date);
        item.setEventText(text);
        return item;
    }

    static List<String> stored() {
        List<String> items = new ArrayList<>();
        // Each row becomes "date text", in the order getPinnedItems returns. Assertions on
        // stored() depend on that order.
        for (PinnedItem item : new DBHandler(RuntimeEnvironment.getApplication()).getPinnedItems()) {
            items.add(item.getDate() + " " + item.getEventText());
        }
        return items;
    }

    @Test
    public void stepsBackAndForwardAcrossTheYearEnd() {
        ActivityMain activity = launch();
        pickDate(activity, 2026, 0, 1);
        // Stepping back from the first day of a year must roll both month and year. That earlier
        // day has no events, so the list must empty out.
        activity.findViewById(R.id.imageViewPrevious).performClick();
        assertEquals("৩১-১২-২০২৫, বুধ", header(activity));
        assertEquals(new ArrayList<String>(), events(activity));
        activity.findViewById(R.id.imageViewNext).performClick();
        assertEquals("০১-০১-২০২৬, বৃহ", header(activity));
        // Stepping forward again returns to the picked day, which is expected to have two events.
        assertEquals(2, events(activity).size());
        activity.findViewById(R.id.imageViewNext).performClick();
        assertEquals("০২-০১-২০২৬, শুক্র", header(activity));
    }

    @Test
    public void pickedDateShowsItsEventsAndSteppingGoesOnFromIt() {
        ActivityMain activity = launch();
        String[] today = Utility.getCurrentDate().split("-");
        activity.findViewById(R.id.imageViewPickDate).performClick();
        ShadowLooper.idleMainLooper();
        DatePickerDialog opened = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // today is DD-MM-YYYY, so index 0 is the day, 1 the month and 2 the year. The picker's
        // month is zero-based, hence the minus one.
        assertEquals(Integer.parseInt(today[0]), opened.getDatePicker().getDayOfMonth());
        assertEquals(Integer.parseInt(today[1]) - 1, opened.getDatePicker().getMonth());
        assertEquals(Integer.parseInt(today[2]), opened.getDatePicker().getYear());
        // The dialog is dismissed without confirming, so the shown date stays today.
        opened.dismiss();

        pickDate(activity, 2024, 2, 26);
        // Month 2 is March, so the header reads 26-03 in Bangla digits with its weekday.
        assertEquals("২৬-০৩-২০২৪, মঙ্গল", header(activity));
        assertEquals(Arrays.asList("১৯৭১ - বাংলাদেশের স্বাধীনতা ঘোষণা করা হয়।",
                "১৯৭৯ - মিশর ও ইসরায়েলের মধ্যে শান্তি চুক্তি স্বাক্ষরিত হয়।"), events(activity));
        // Previous steps back from the picked date, not from today.
        activity.findViewById(R.id.imageViewPrevious).performClick();
        assertEquals("২৫-০৩-২০২৪, সোম", header(activity));
        pickDate(activity, 2024, 1, 21);
        assertEquals(3, events(activity).size());
        activity.findViewById(R.id.imageViewPickDate).performClick();
        ShadowLooper.idleMainLooper();
        DatePickerDialog reopened = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Reopening starts at the last picked date (month 1, February, day 21) rather than at
        // today.
        assertEquals(1, reopened.getDatePicker().getMonth());
        assertEquals(21, reopened.getDatePicker().getDayOfMonth());
    }

    @Test
    public void pinStoresTheEventOnceWithTheShownDate() {
        ActivityMain activity = launch();
        pickDate(activity, 2025, 11, 16);
        ListView list = (ListView) activity.findViewById(R.id.listViewEventList);
        int victory = events(activity).indexOf(VICTORY);
        // getChildAt counts laid-out children. Here they match adapter positions because the list
        // starts at its top.
        list.getChildAt(victory).findViewById(R.id.imageViewPinEvent).performClick();
        // A second tap on the same event must not store it again.
        list.getChildAt(victory).findViewById(R.id.imageViewPinEvent).performClick();
        list.getChildAt(1 - victory).findViewById(R.id.imageViewPinEvent).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(showsText(activity.getWindow().getDecorView(), "এই তথ্যটি আপনার পছন্দের তালিকায় যুক্ত হয়েছে।"));
        // Only one copy of the tapped event is stored, with the date in DD-MM form and no year,
        // followed by the other event.
        assertEquals(Arrays.asList("16-12 " + VICTORY, "16-12 " + TEA_PARTY), stored());
    }

    @Test
    public void firstOpeningSetsOneAlarmForTomorrowMidnight() {
        ActivityMain activity = launch();
        String alarmId = Utility.getSharedPref(activity, "PREF_ALARM_ID");
        // The id is nine digits with no leading zero, so it fits in an int and is used as the
        // PendingIntent request code checked below.
        assertTrue(alarmId.matches("[1-9][0-9]{8}"));
        assertEquals("1", Utility.getSharedPref(activity, "PREF_IS_NOTIFICATION_SET"));
        // The first trigger is midnight at the start of the next day, computed with the same
        // helpers the app uses.
        long tomorrow = Utility.getFirstAlarmTime(Utility.addDayWithDate(1, Utility.getCurrentDate()));
        assertEquals(String.valueOf(tomorrow), Utility.getSharedPref(activity, "PREF_ALARM_TIME"));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(tomorrow, alarm.getTriggerAtMs());
        assertEquals(Integer.parseInt(alarmId), shadowOf(alarm.operation).getRequestCode());
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // The scheduled list is cleared before a second launch. The stored id must stay the same
        // and no new alarm may be added, because the set flag is already "1".
        alarms.getScheduledAlarms().clear();
        launch();
        assertEquals(alarmId, Utility.getSharedPref(activity, "PREF_ALARM_ID"));
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void noAlarmWhenNotificationsAreOff() {
        Context context = RuntimeEnvironment.getApplication();
        // With notifications turned off before the first launch, no alarm is scheduled and the
        // flag stays "0".
        Utility.setSharedPref(context, "PREF_GET_NOTIFICATION", "0");
        launch();
        assertEquals(0, shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
        assertEquals("0", Utility.getSharedPref(context, "PREF_IS_NOTIFICATION_SET"));
    }

    @Test
    public void addDayWithDateCrossesMonthYearAndLeapDayEnds() {
        // addDayWithDate rolls months and years, lands on a leap day in both directions, and
        // returns "" for unparseable input instead of throwing.
        assertEquals("01-03-2023", Utility.addDayWithDate(1, "28-02-2023"));
        assertEquals("29-02-2024", Utility.addDayWithDate(1, "28-02-2024"));
        assertEquals("29-02-2024", Utility.addDayWithDate(-1, "01-03-2024"));
        assertEquals("31-12-2025", Utility.addDayWithDate(-1, "01-01-2026"));
        assertEquals("01-01-2026", Utility.addDayWithDate(1, "31-12-2025"));
        assertEquals("01-05-2024", Utility.addDayWithDate(1, "30-04-2024"));
        assertEquals("", Utility.addDayWithDate(1, "no date"));
    }

    @Test
    public void banglaDayNamesAndDigits() {
        String[] days = {"রবি", "সোম", "মঙ্গল", "বুধ", "বৃহ", "শুক্র", "শনি"};
        // days is indexed from Sunday, so adding i days to a Sunday must give days[i].
        for (int i = 0; i < 7; i++) {
            // 14-12-2025 is a Sunday
            assertEquals(days[i], Utility.getBanglaDayNameByDate(Utility.addDayWithDate(i, "14-12-2025")));
        }
        assertEquals("শনি", Utility.getBanglaDayNameByDate("29-02-2020"));
        // Without a year the weekday cannot be found, so the result is "".
        assertEquals("", Utility.getBanglaDayNameByDate("29-02"));
        // Each ASCII digit is mapped to its Bangla digit and every other character is kept, so the
        // input need not be a real date.
        assertEquals("০১-২৩-৪৫৬৭, ৮৯", Utility.getBanglaDate("01-23-4567, 89"));
    }

    @Test
    public void displayableAndStandardDateForms() {
        // Three input forms are accepted: a resource name aDD_MM, DD-MM, and DD-MM-YYYY. A month
        // of 13 is kept as ASCII digits, and a non-numeric month gives "".
        assertEquals("০৫ মার্চ", Utility.getDisplayableBnDate("a05_03"));
        assertEquals("৩১ ডিসেম্বর", Utility.getDisplayableBnDate("31-12"));
        assertEquals("১০ জানুয়ারি", Utility.getDisplayableBnDate("10-01-2026"));
        assertEquals("০৭ 13", Utility.getDisplayableBnDate("07-13"));
        assertEquals("", Utility.getDisplayableBnDate("07-xx"));
        // getStdDateForm reverses getDisplayableBnDate back to DD-MM, even for the month-13 form.
        // A lone day with no month gives "".
        assertEquals("05-03", Utility.getStdDateForm("০৫ মার্চ"));
        assertEquals("10-01", Utility.getStdDateForm(Utility.getDisplayableBnDate("a10_01")));
        assertEquals("07-13", Utility.getStdDateForm("০৭ 13"));
        assertEquals("", Utility.getStdDateForm("০৫"));
    }

    @Test
    public void firstAlarmTimeIsMidnightOfTheDate() {
        java.util.Calendar midnight = java.util.Calendar.getInstance();
        // clear() zeroes every field, so the expected value is midnight of that date in the
        // default time zone. An unparseable date gives 0.
        midnight.clear();
        midnight.set(2026, 0, 1);
        assertEquals(midnight.getTimeInMillis(), Utility.getFirstAlarmTime("01-01-2026"));
        assertEquals(0, Utility.getFirstAlarmTime("2026-01-01x"));
    }

    @Test
    public void pinningTheSameTextIsCheckedPerDateAndText() {
        ActivityMain activity = launch();
        DBHandler db = new DBHandler(activity);
        // One stored pin has the same date but other text, and one has the same text but another
        // date. Neither may block pinning, so afterwards 16-12 has two rows and 26-03 still has
        // one.
        db.addEvent(item("16-12", "অন্য ঘটনা"));
        db.addEvent(item("26-03", VICTORY));
        pickDate(activity, 2025, 11, 16);
        ListView list = (ListView) activity.findViewById(R.id.listViewEventList);
        list.getChildAt(events(activity).indexOf(VICTORY)).findViewById(R.id.imageViewPinEvent).performClick();
        assertEquals(2, db.getPinnedItemsByDate("16-12").size());
        assertEquals(1, db.getPinnedItemsByDate("26-03").size());
    }
}
