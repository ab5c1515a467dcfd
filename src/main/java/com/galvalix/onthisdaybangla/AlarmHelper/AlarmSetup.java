package com.galvalix.onthisdaybangla.AlarmHelper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.galvalix.onthisdaybangla.Util.Utility;

/**
 * Schedules, repeats and cancels broadcasts to AlarmReceiver. The alarm id is the PendingIntent
 * request code, so the same id always refers to the same alarm.
 */
public class AlarmSetup
{
    SharedPreferences sharedPreferences;
    Context context;

    /**
     * parameterized constructor
     * @param context
     */
    public AlarmSetup(Context context){
        this.context=context;
    }

    /**
     * Starts an alarm at the specified time set
     * @param context
     * @param alarmId
     * @param alarmTimeInMills
     */

    public void startAlarm(Context context, int alarmId, long alarmTimeInMills){
        /**
         * Sets up Intent which calls that Alarm Receiver class.
         */
        Intent myIntent = new Intent(context, AlarmReceiver.class);

        /*Since we are calling this from a BroadCastReceiver, we must use PendingIntent.getBroadcast */
        /*FLAG_ONE_SHOT: flag indicating that this PendingIntent can be used only once.*/

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, myIntent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        /* set the alarm */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 this call still fires during Doze idle, where setExact may be deferred.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTimeInMills, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From API 19, plain set() is inexact, so setExact keeps the requested trigger time.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTimeInMills, pendingIntent);
        } else {
            // Before API 19, set() already fires at the given time.
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTimeInMills, pendingIntent);
        }

        Log.i(AlarmSetup.class.getName(),"Alarm set. Time "+ Utility.convertMillisToDate(alarmTimeInMills)+" AlarmId : "+alarmId);
    }

    /**
     * start Alarm repeatedly.
     * @param context
     * @param alarmId
     * @param alarmTimeInMills
     * @param intervalDays
     */
    public void startAlarmRepeat( Context context, int alarmId, long alarmTimeInMills, int intervalDays){
        /**
         * Sets up Intent which calls that Alarm Receiver class.
         */
        Intent myIntent = new Intent(context, AlarmReceiver.class);

        /*Since we are calling this from a BroadCastReceiver, we must use PendingIntent.getBroadcast */

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        /* set the alarm */
        long alarmIntervalMilis=1000L*60*60*24*intervalDays;
        // The interval is computed in long because the first factor is 1000L. For example, 1 day
        // is 86,400,000 ms and 7 days is 604,800,000 ms. From API 19, repeating alarms are
        // inexact.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmTimeInMills, alarmIntervalMilis, pendingIntent);

        Log.i(AlarmSetup.class.getName(),"Repeat alarm set. Time "+ Utility.convertMillisToDate(alarmTimeInMills)+" AlarmId : "+alarmId);
    }

    /**
     * Cancels an existing alarm.
     * @param context
     * @param alarmId
     */
    public void cancelAlarm(Context context, int alarmId) {
        /**
         * Sets up Intent which calls that Alarm Receiver class.
         */
        Intent myIntent = new Intent(context, AlarmReceiver.class);

        /*Since we are calling this from a BroadCastReceiver, we must use PendingIntent.getBroadcast */

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Cancel matches on request code and intent, not on flags. It must therefore receive the
        // same alarmId that was used to start the alarm.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        /* Remove the alarm*/
        alarmManager.cancel(pendingIntent);

        Log.i(AlarmSetup.class.getName(),"Alarm canceled. AlarmId : "+alarmId);
    }

    /**
     * triggerAlarm on snooze
     * @param mContext
     * @param alarmId
     * @param dateTimeMillis
     */
    public void snoozeAlarm(Context mContext, int alarmId, long dateTimeMillis) {
        Intent intent = new Intent(mContext, AlarmReceiver.class);
        // The request code is always 0 here. This alarm therefore shares its PendingIntent with
        // one started with id 0, and setting it replaces that alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // From API 19, set() may fire later than dateTimeMillis.
        alarmManager.set(AlarmManager.RTC_WAKEUP, dateTimeMillis, pendingIntent);
    }
}
