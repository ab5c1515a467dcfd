/*
 * Receives two kinds of broadcast and keeps a single daily alarm running. On device boot it
 * re-arms the alarm from the id and time saved in shared preferences. Any other broadcast is
 * treated as the alarm firing: if notifications are enabled and today's event table has at least
 * one row, it posts a notification whose text is the first event. It then computes the next alarm
 * time with Utility.getAlarmTime(24.00), saves it, and re-arms through AlarmSetup.startAlarm. The
 * context field and the static CONTENT_TEXT are shared with checkNotificationIsToBeSent, which
 * must run before the notification is built.
 */
package com.galvalix.onthisdaybangla.AlarmHelper;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.galvalix.onthisdaybangla.Activity.ActivityMain;
import com.galvalix.onthisdaybangla.Helper.FragmentHelper;
import com.galvalix.onthisdaybangla.R;
import com.galvalix.onthisdaybangla.Util.Constants;
import com.galvalix.onthisdaybangla.Util.Utility;

import java.util.ArrayList;

/**
 * alarm receiver
 *
 */
public class AlarmReceiver extends WakefulBroadcastReceiver {

    /**
     * Set at the start of every onReceive so that checkNotificationIsToBeSent, which takes no
     * arguments, can read preferences and open the database.
     */
    Context context;
    public static String CONTENT_TITLE = Constants.ON_THIS_DAY;
    /**
     * Default notification text. It is static and checkNotificationIsToBeSent overwrites it, so
     * once an event has been found in this process it keeps the last event's text rather than this
     * default.
     */
    public static String CONTENT_TEXT = "অ্যাপ ওপেন করার জন্য ক্লিক করুন।";

    @Override
    public void onReceive(Context context, Intent intent) {
        // This must come before checkNotificationIsToBeSent, which reads the field.
        this.context=context;
        // The intents built by AlarmSetup carry no action, so the null check sends alarm
        // broadcasts to the else branch without calling equals on null.
        if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            Log.i(AlarmReceiver.class.getName(), Intent.ACTION_BOOT_COMPLETED);

            AlarmSetup alarmSetup = new AlarmSetup(context.getApplicationContext());
            // The id and time are stored as strings and parsed back here, so the alarm is re-armed
            // with the same id at its saved time.
            int alarmId = Integer.parseInt(Utility.getSharedPref(context, Constants.PREF_ALARM_ID));
            long alarmTimeCurrent = Long.parseLong(Utility.getSharedPref(context, Constants.PREF_ALARM_TIME));
            alarmSetup.startAlarm(context, alarmId, alarmTimeCurrent);
        } else {

            Log.i(AlarmReceiver.class.getName(), "Alarm Received.");

            // The next alarm is scheduled further down whether or not this returns true, so a day
            // with no events still keeps the chain going.
            if(checkNotificationIsToBeSent()) {
                Log.i(AlarmReceiver.class.getName(),"checkNotificationIsToBeSent true");

                /**
                 * generate and then send notification for alarm trigger
                 */

                Intent notificationIntent = new Intent(context, ActivityMain.class);
                // CLEAR_TOP with SINGLE_TOP reuses an ActivityMain instance that is already on top
                // of the task instead of stacking a new one.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Request code 0 with FLAG_UPDATE_CURRENT makes every day's notification share one
                // PendingIntent, updated in place.
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationCompat.Builder mBuilder =
                        (NotificationCompat.Builder) new NotificationCompat.Builder(context)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setContentTitle(CONTENT_TITLE)
                                .setContentText(CONTENT_TEXT)
                                .setAutoCancel(true)
                                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                .setContentIntent(contentIntent);
                /*Vibrate Phone*/
                int getVibration = Integer.parseInt(Utility.getSharedPref(context, Constants.PREF_GET_VIBRATION));
                if (getVibration == Constants.YES) {
                    // Pattern: wait 200 ms, vibrate 200 ms, pause 200 ms, vibrate 200 ms.
                    mBuilder.setVibrate(new long[]{200, 200, 200, 200});
                }
                NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // A fixed notification id of 0 means each new notification replaces the previous
                // one if it is still showing.
                mNotifyMgr.notify(0, mBuilder.build());
                Log.i(AlarmReceiver.class.getName(), "Notification sent");
            }

            /*Generate next alarm*/

            AlarmSetup alarmSetup = new AlarmSetup(context);
            int alarmId = Integer.parseInt(Utility.getSharedPref(context, Constants.PREF_ALARM_ID));
            long alarmTime=Utility.getAlarmTime(24.00);
            // The time is saved before arming, so the boot branch can re-arm at this same time
            // after a restart.
            Utility.setSharedPref(context,Constants.PREF_ALARM_TIME,String.valueOf(alarmTime));

            alarmSetup.startAlarm(context,alarmId,alarmTime);
        }
    }

    /**
     * Returns true only when the notification preference equals Constants.YES and today's table
     * has at least one event; any exception, such as an unparsable preference or a database error,
     * yields false. As a side effect it sets CONTENT_TEXT.
     */
    private boolean checkNotificationIsToBeSent() {
        boolean isToBeSent=false;
        try {
            int isNotiOn = Integer.parseInt(Utility.getSharedPref(context, Constants.PREF_GET_NOTIFICATION));//0-off 1-on
            if (isNotiOn == Constants.YES) {

                    /*On get the current event name per date and set as notification CONTENT_TEXT*/

                String[] splitCurrentDate = Utility.getCurrentDate().split("-");
                // The date string is split on "-", with the day first and the month second; day
                // "05" and month "03" give table "a05_03".
                String currentDay = splitCurrentDate[0];
                String currentMonth = splitCurrentDate[1];

                FragmentHelper fragmentHelper = new FragmentHelper(context);
                String tableName = "a" + currentDay + "_" + currentMonth;
                ArrayList<String> eventList = fragmentHelper.getEventListByDay(context, tableName);

                if(eventList.size()>0) {
                    isToBeSent=true;
                    // Only the first event of the day is used as the notification text.
                    CONTENT_TEXT = eventList.get(0);
                    Log.i(AlarmReceiver.class.getName(), "CONTENT_TEXT: " + CONTENT_TEXT);
                }

            } else {
                isToBeSent=false;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            isToBeSent=false;
        }
        return isToBeSent;
    }
}
