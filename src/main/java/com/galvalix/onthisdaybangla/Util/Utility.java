/*
 * Static helpers for dates, times, alarms, stored settings and Bangla display text. Dates mostly
 * travel as "dd-MM-yyyy" strings: getCurrentDate produces them, addDayWithDate and the two
 * validators consume them, and the day-name and Bangla converters turn them into display text. An
 * alarm time such as "hh:mm AM" goes through getAlarmTimeInMills, which builds a "dd-M-yyyy
 * HH:mm:ss" string and hands it to convertDateToMillis. Settings share one private preferences
 * file named "MY_PREFS_NAME", written by setSharedPref and read back by getSharedPref with
 * defaults chosen per key. Most methods catch their exceptions, print them and return a default
 * such as "", 0, false or null instead of throwing.
 */
package com.galvalix.onthisdaybangla.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Holds no state: every member is static, so calls need no setup or ordering.
 */
public class Utility {

    /**
     * Reads the current day, month and year from a default-zone Calendar.
     */
    public static String getCurrentDate() {
        String dateExp = "";
        Calendar cal = Calendar.getInstance();
        int date = cal.get(Calendar.DATE);
        int month = cal.get(Calendar.MONTH) ;
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, hence month+1; day 5 of month index 2 gives "05-03-"
        // followed by the unpadded year.
        dateExp = String.format("%02d", date) + "-" + String.format("%02d", month+1) + "-" + year;

        return dateExp;
    }

    /**
     * Parses a "dd-MM-yyyy" string, shifts it by day days (negative goes back) and formats it back
     * the same way. Calendar.add carries across month and year ends, so day 31 of month 12 plus 1
     * gives day 01 of month 01 of the next year. The parser is lenient, and unparseable input
     * returns "".
     */
    public static String addDayWithDate(int day, String date) {
        String newDate = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Date d = sdf.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            calendar.add(Calendar.DATE, day);
            newDate = sdf.format(calendar.getTime());
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return newDate;
    }

    /**
     * Checks shape only: hyphens at positions 2 and 5 and exactly eight digits overall, so
     * "05-03-2024" passes. Day and month ranges are not checked here; isThisDateValid does that.
     * Null or strings shorter than six characters throw inside the try and give false.
     */
    public static boolean validateDateFormate(String date) {
        boolean isValid = false;
        try {
            if(date.charAt(2) == '-' && date.charAt(5) == '-') {

                //remove all non numeric symbols
                String dateOnly = date.toString().replaceAll("[^\\d.]|\\.", "");
                // Eight digits means a two-digit day, a two-digit month and a four-digit year
                // around the two hyphens; any extra digit makes it nine and fails.
                if(dateOnly.length() == 8) {
                    isValid = true;
                }
            } else {
                isValid = false;
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return isValid;
    }

    /**
     * Maps 1 to 12 onto the first three characters of the matching month constant. Zero, 13 or any
     * other value, and any exception, fall back to January's three characters.
     */
    public static String getMonthNameByNumber(int month) {
        String monthString = "";
        try {
            monthString = month == 1 ? Constants.JANUARY.substring(0,3) : month == 2 ? Constants.FEBRUARY.substring(0,3) : month == 3 ? Constants.MARCH.substring(0,3)
                    : month == 4 ? Constants.APRIL.substring(0,3) : month == 5 ? Constants.MAY.substring(0,3) : month == 6 ? Constants.JUNE.substring(0,3) :
                    month == 7 ? Constants.JULY.substring(0,3) : month == 8 ? Constants.AUGUST.substring(0,3) : month == 9 ? Constants.SEPTEMBER.substring(0,3) :
                            month == 10 ? Constants.OCTOBER.substring(0,3) : month == 11 ? Constants.NOVEMBER.substring(0,3) : month == 12 ? Constants.DECEMBER.substring(0,3) : Constants.JANUARY.substring(0,3);

        } catch (Exception ex) {
            ex.printStackTrace();
            monthString = Constants.JANUARY.substring(0,3);
        }
        return monthString;
    }

    /**
     * Tests the months in order and returns the first whose full name contains the argument, so a
     * prefix such as the first three letters finds its month. The test is case-sensitive, an empty
     * argument matches January because every string contains "", and no match or a null argument
     * gives 0.
     */
    public static int getMonthNumberByName(String month) {
        int monthNumber = 0;
        try {
            monthNumber = Constants.JANUARY.contains(month) ? 1 : Constants.FEBRUARY.contains(month) ? 2 : Constants.MARCH.contains(month) ? 3
                    : Constants.APRIL.contains(month) ? 4 : Constants.MAY.contains(month) ? 5 : Constants.JUNE.contains(month) ? 6 :
                            Constants.JULY.contains(month) ? 7 : Constants.AUGUST.contains(month) ? 8 : Constants.SEPTEMBER.contains(month) ? 9 :
                                    Constants.OCTOBER.contains(month) ? 10 : Constants.NOVEMBER.contains(month) ? 11 : Constants.DECEMBER.contains(month) ? 12 : monthNumber;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return monthNumber;
    }

    /**
     * Splits a "dd-MM-yyyy" string on hyphens, writes day, month and year into a calendar holding
     * the current time, and maps its weekday to the short day-name constants. Malformed input
     * gives "".
     */
    public static String getBanglaDayNameByDate(String date) {
        String day = "";
        try {
            String[] arr = date.split("-");
            int dd = Integer.parseInt(arr[0].trim());
            int mm = Integer.parseInt(arr[1].trim());
            int yy = Integer.parseInt(arr[2].trim());
            Calendar calendar = Calendar.getInstance();
            // Calendar defers recomputation until get is called, so the three fields are resolved
            // together and the order of these set calls does not clamp the day.
            calendar.set(Calendar.DAY_OF_MONTH, dd);
            calendar.set(Calendar.MONTH, mm-1);
            calendar.set(Calendar.YEAR, yy);
            int index = calendar.get(Calendar.DAY_OF_WEEK);
            day = index == Calendar.SATURDAY ? Constants.SAT : index == Calendar.SUNDAY ? Constants.SUN : index == Calendar.MONDAY ? Constants.MON : index == Calendar.TUESDAY ? Constants.TUE : index == Calendar.WEDNESDAY ? Constants.WED : index == Calendar.THURSDAY ? Constants.THU : index == Calendar.FRIDAY ? Constants.FRI : "";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return day;
    }

    /**
     * Parses exactly like getBanglaDayNameByDate and differs only in returning the full day-name
     * constants.
     */
    public static String getDayNameByDate(String date) {
        String day = "";
        try {
            String[] arr = date.split("-");
            int dd = Integer.parseInt(arr[0].trim());
            int mm = Integer.parseInt(arr[1].trim());
            int yy = Integer.parseInt(arr[2].trim());
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, dd);
            calendar.set(Calendar.MONTH, mm-1);
            calendar.set(Calendar.YEAR, yy);
            int index = calendar.get(Calendar.DAY_OF_WEEK);
            day = index == Calendar.SATURDAY ? Constants.SATURDAY : index == Calendar.SUNDAY ? Constants.SUNDAY : index == Calendar.MONDAY ? Constants.MONDAY : index == Calendar.TUESDAY ? Constants.TUESDAY : index == Calendar.WEDNESDAY ? Constants.WEDNESDAY : index == Calendar.THURSDAY ? Constants.THURSDAY : index == Calendar.FRIDAY ? Constants.FRIDAY : "";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return day;
    }

    /**
     * Returns true only when the text parses as a real calendar day under "dd-MM-yyyy".
     * DateFormat.parse reads from the start, so text after a valid date is ignored.
     */
    public static boolean isThisDateValid(String dateToValidate) {

        if(dateToValidate == null){
            return false;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        // A lenient parser would roll day 32 or month 13 forward and accept them; strict mode
        // throws ParseException instead.
        sdf.setLenient(false);

        try {

            //if not valid, it will throw ParseException
            sdf.parse(dateToValidate);

        } catch (ParseException e) {

            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Looks up this app's own ApplicationInfo and returns its label, or "Unknown" when the package
     * lookup fails.
     */
    public static String getAppLable(Context context){
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
        } catch (final PackageManager.NameNotFoundException ignored) {}
        return (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "Unknown");
    }
    /**
     * Returns the same constant search link string on every call.
     */
    public static String getPlayStoreSearchLink(Context context){
        String url = "";
        try {
            url = "https://play.google.com/store/search?q=sample%20studio&hl=en";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return url;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Formats an instant in the default time zone as "dd-M-yyyy HH:mm": the month is not padded
     * (3, but 11) and hours run 0 to 23. It has no seconds, so its output does not parse under
     * convertDateToMillis, which would return 0.
     */
    public static String convertMillisToDate(long millis) {
        String dateLabel = "";
        try {
            String dateFormat = "dd-M-yyyy HH:mm";
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(millis);
            dateLabel = formatter.format(cal.getTime());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateLabel;
    }

    /**
     * Math.random() times 900000000, floored, lies in 0 to 899999999; adding 100000000 gives
     * 100000000 to 999999999. Every id is therefore nine digits and well inside int range.
     */
    public static int generateAlarmId() {
        int notificationId = 0;
        try {
            notificationId = (int) (Math.floor(Math.random()
                    * 900000000) + 100000000);
            Log.i(Utility.class.getName(), "Generated Alarm id : " + notificationId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return notificationId;
    }

    /**
     * Stores value under the given key in the shared private file. commit writes to storage before
     * returning, on the calling thread.
     */
    public static void setSharedPref(Context context, String sharedPrefItem, String value) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
            editor.putString(sharedPrefItem, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error", e.getLocalizedMessage());
        }
    }

    /**
     * Reads a string from the same file as setSharedPref. The default comes from a
     * case-insensitive match on the key, while the stored value is looked up by the exact key
     * passed. Any failure returns "".
     */
    public static String getSharedPref(Context context, String sharedPrefItem) {
        String sharedPrefVal = "";
        try {
            SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
            if(sharedPrefItem.equalsIgnoreCase(Constants.PREF_ALARM_ID)) {
                // Constant defaults go through String.valueOf because every value in this file is
                // stored as a string.
                sharedPrefVal = prefs.getString(sharedPrefItem, String.valueOf(Constants.DEFAULT_ALARM_ID));
            } else if(sharedPrefItem.equalsIgnoreCase(Constants.PREF_IS_NOTIFICATION_SET)) {
                sharedPrefVal = prefs.getString(sharedPrefItem, String.valueOf(Constants.DEFAULT_IS_NOTI_SET));
            } else if(sharedPrefItem.equalsIgnoreCase(Constants.PREF_GET_NOTIFICATION)) {
                sharedPrefVal = prefs.getString(sharedPrefItem, String.valueOf(Constants.DEFAULT_GET_NOTIFICATION));
            } else if(sharedPrefItem.equalsIgnoreCase(Constants.PREF_GET_VIBRATION)) {
                sharedPrefVal = prefs.getString(sharedPrefItem, String.valueOf(Constants.YES));
            } else if(sharedPrefItem.equalsIgnoreCase(Constants.PREF_NOTIFICATION_TIME)) {
                // This default has the "hh:mm AM" form that getFormattedTime produces and
                // getAlarmTimeInMills parses.
                sharedPrefVal = prefs.getString(sharedPrefItem, "12:00 AM");
            } else if(sharedPrefItem.equalsIgnoreCase(Constants.PREF_ALARM_TIME)) {
                sharedPrefVal = prefs.getString(sharedPrefItem, "0");
            } else {
                sharedPrefVal = prefs.getString(sharedPrefItem, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error", e.getLocalizedMessage());
        }
        return sharedPrefVal;
    }


    /**
     * Adds a possibly fractional number of hours to now: 60 × hour × 60000 ms, so 1.5 hours adds
     * 5,400,000 ms. The long cast drops any fraction of a millisecond.
     */
    public static long getAlarmTime(double hour) {
        long alarmTime = 0;
        try {
            // get currentTime in millis
            long currentTimeInMillis = System.currentTimeMillis();
            // convert hour to msec
            long hourInMillis = (long) (60.0 * hour * 60000.0);
            alarmTime = currentTimeInMillis + hourInMillis;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alarmTime;
    }

    /**
     * Returns the instant of midnight that starts the given "dd-MM-yyyy" day in the default time
     * zone. Unparseable input gives 0.
     */
    public static long getFirstAlarmTime(String date) {
        long alarmTime = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            String supplied_date = date + " 00:00:00";
            java.util.Date date_time = sdf.parse(supplied_date);
            alarmTime = date_time.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alarmTime;
    }

    /**
     * Turns "h:mm AM" or "h:mm PM" into the next future occurrence of that time in millis. 12 AM
     * becomes hour 0, 12 PM stays 12 and 3 PM becomes 15; a suffix that is neither leaves the hour
     * at 0. A missing suffix or non-numeric parts land in the catch, which shows a Toast and
     * returns 0, so callers need a thread that can show one.
     */
    public static long getAlarmTimeInMills(Context context, String time) {
        long timeMillis = 0;
        try {
            String[] timeArr = time.split(" ");
            String[] hourMin = timeArr[0].split(":");
            int hour = 0;
            if(timeArr[1].equalsIgnoreCase("PM")) {
                hour = Integer.parseInt(hourMin[0]);
                if(hour != 12) {
                    hour = hour + 12;
                }
            } else if(timeArr[1].equalsIgnoreCase("AM")) {
                hour = Integer.parseInt(hourMin[0]);
                if(hour == 12) {
                    hour = 0;
                }
            }

            int min = Integer.parseInt(hourMin[1]);

            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            // Reading the clock as "HH:mm:ss" gives a 24-hour hour that compares directly with the
            // converted hour; the seconds are ignored.
            String currentTime = sdf.format(cal.getTime());
            String[] currentTimeArr = currentTime.split(":");
            int currentHour = Integer.parseInt(currentTimeArr[0]);
            int currentMin = Integer.parseInt(currentTimeArr[1]);
            Date date = new Date();
            // move to tomorrow when the time has already passed or is now
            if(currentHour > hour) {
                cal.add(Calendar.DATE, 1);
            } else if(hour == currentHour && currentMin > min) {
                cal.add(Calendar.DATE, 1);
            } else if(hour == currentHour && min == currentMin) {
                cal.add(Calendar.DATE, 1);
            }
            // This "dd-M-yyyy" layout must match the date part of the pattern in
            // convertDateToMillis, or the parse there fails and 0 comes back.
            String date_String = DateFormat.format("dd-M-yyyy", cal.getTime()).toString();

            // Only the date of cal is used; the time comes from the parsed hour and minute,
            // zero-padded, with seconds fixed at 00.
            String dateTime = date_String + " "+ formatInteger(hour) + ":" + formatInteger(min) + ":" + "00";
            Log.i(Utility.class.getName(), " Alarm time : "+cal.getTime());

            timeMillis = convertDateToMillis(dateTime);

        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(context.getApplicationContext(), "Error occured. " +ex.getMessage(), Toast.LENGTH_SHORT).show();
        }

        return timeMillis;
    }

    /**
     * Pads to at least two digits: 5 gives "05", 123 gives "123". It returns null only if
     * formatting throws.
     */
    public static String formatInteger(int value) {
        String formatted = null;
        try {
            formatted = String.format("%02d", value);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error", e.getLocalizedMessage());
        }
        return formatted;
    }

    /**
     * Parses "dd-M-yyyy HH:mm:ss" leniently in the default time zone; "M" accepts both one- and
     * two-digit months when parsing. Returns 0 on failure.
     */
    public static long convertDateToMillis(String stringDate) {
        long millis = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-M-yyyy HH:mm:ss");
            Date pdate = sdf.parse(stringDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(pdate);
            millis = cal.getTimeInMillis();

        } catch (Exception pe) {
            pe.printStackTrace();
        }
        return millis;
    }

    /**
     * Converts a 24-hour time to 12-hour text: 0 becomes 12 AM, 12 stays 12 PM, 13 to 23 become 1
     * to 11 PM, and 1 to 11 stay AM. Hour 14, minute 5 gives "02:05 PM", which getAlarmTimeInMills
     * reads back as 14:05.
     */
    public static String getFormattedTime(int hour, int minute) {
        String AM_PM = "AM";
        if (hour == 0) {
            hour += 12;
            AM_PM = "AM";
        }else if (hour == 12){
            AM_PM = "PM";
        } else if (hour > 12){
            hour -= 12;
            AM_PM = "PM";
        }
        return String.format("%02d", hour) + ":" + String.format("%02d", minute) + " " + AM_PM;
    }

    /**
     * Reports true only when the mobile or the Wi-Fi network info is in state CONNECTED. Other
     * network types are not consulted, and any exception leaves the result false.
     */
    public static boolean checkIfInternetIsAvailable(Context context) {

        boolean connected = false;
        try {
            ConnectivityManager
                    conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // ARE WE CONNECTED TO THE NET
            if ((conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED)
                    || (conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)) {
                connected = true;
            } else if (conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.DISCONNECTED
                    || conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.DISCONNECTED) {
                connected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return connected;
    }

    /**
     * Accepts "day-month..." or "day_month" text, dropping every "a" from the day part in the
     * underscore form. The day's ASCII digits become Bengali digits and month 1 to 12 becomes its
     * Bangla month constant; the year is ignored. "05-03-2024" gives the Bengali digits for 05, a
     * space, and the March constant. Text with neither separator leaves the month empty, parseInt
     * throws, and the result is "".
     */
    public static String getDisplayableBnDate(String date) {
        String formattedDateStr = "";
        try {
            String day = "";
            String month = "";
            if(date.contains("_")) {
                String[] dateArr = date.split("_");
                day = dateArr[0].replace("a", "");
                month = dateArr[1].trim();
            } else if(date.contains("-")) {
                String[] dateArr = date.split("-");
                day = dateArr[0].trim();
                month = dateArr[1].trim();
            }
            // Each digit is replaced in its own pass; the Bengali digits it inserts are not ASCII
            // digits, so later passes leave them alone.
            day = day.replace("0", "০")
                    .replace("1", "১")
                    .replace("2", "২")
                    .replace("3", "৩")
                    .replace("4", "৪")
                    .replace("5", "৫")
                    .replace("6", "৬")
                    .replace("7", "৭")
                    .replace("8", "৮")
                    .replace("9", "৯");

            // parseInt accepts a leading zero, so "03" matches 3; a number outside 1 to 12 is left
            // as ASCII digits.
            if( Integer.parseInt(month) == 1) {
                month = Constants.JANUARY_BANGLA;
            } else if(Integer.parseInt(month) == 2) {
                month = Constants.FEBRUARY_BANGLA;
            } else if(Integer.parseInt(month) == 3) {
                month = Constants.MARCH_BANGLA;
            } else if(Integer.parseInt(month) == 4) {
                month = Constants.APRIL_BANGLA;
            } else if(Integer.parseInt(month) == 5) {
                month = Constants.MAY_BANGLA;
            } else if(Integer.parseInt(month) == 6) {
                month = Constants.JUNE_BANGLA;
            } else if(Integer.parseInt(month) == 7) {
                month = Constants.JULY_BANGLA;
            } else if(Integer.parseInt(month) == 8) {
                month = Constants.AUGUST_BANGLA;
            } else if(Integer.parseInt(month) == 9) {
                month = Constants.SEPTEMBER_BANGLA;
            } else if(Integer.parseInt(month) == 10) {
                month = Constants.OCTOBER_BANGLA;
            } else if(Integer.parseInt(month) == 11) {
                month = Constants.NOVEMBER_BANGLA;
            } else if(Integer.parseInt(month) == 12) {
                month = Constants.DECEMBER_BANGLA;
            }
            formattedDateStr = day + " " + month;
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return formattedDateStr;
    }

    /**
     * Replaces every ASCII digit in the whole string with its Bengali digit and leaves hyphens and
     * other characters as they are. Single-digit regex patterns match literally, so replaceAll
     * acts like replace here. Null input gives "".
     */
    public static String getBanglaDate(String date) {
        String formattedDateStr = "";
        try {
            formattedDateStr = date.replaceAll("0", "০")
                    .replaceAll("1", "১")
                    .replaceAll("2", "২")
                    .replaceAll("3", "৩")
                    .replaceAll("4", "৪")
                    .replaceAll("5", "৫")
                    .replaceAll("6", "৬")
                    .replaceAll("7", "৭")
                    .replaceAll("8", "৮")
                    .replaceAll("9", "৯");
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return formattedDateStr;
    }

    /**
     * Reverses getDisplayableBnDate: splits on the space, turns Bengali digits back to ASCII and
     * maps an exactly matching Bangla month name to a two-digit number, giving "dd-MM" such as
     * "05-03". An unmatched month name passes through unchanged, the day is not re-padded, and
     * input without a space gives "".
     */
    public static String getStdDateForm(String date) {
        String formattedDateStr = "";
        try {
            String[] dateArr = date.split(" ");
            String day = dateArr[0];
            String month = dateArr[1];
            day = day.replaceAll("০", "0")
                    .replaceAll("১", "1")
                    .replaceAll("২", "2")
                    .replaceAll("৩", "3")
                    .replaceAll("৪", "4")
                    .replaceAll("৫", "5")
                    .replaceAll("৬", "6")
                    .replaceAll("৭", "7")
                    .replaceAll("৮", "8")
                    .replaceAll("৯", "9");
            if(month.equals(Constants.JANUARY_BANGLA)) {
                month = "01";
            } else if(month.equals(Constants.FEBRUARY_BANGLA)) {
                month = "02";
            } else if(month.equals(Constants.MARCH_BANGLA)) {
                month = "03";
            } else if(month.equals(Constants.APRIL_BANGLA)) {
                month = "04";
            } else if(month.equals(Constants.MAY_BANGLA)) {
                month = "05";
            } else if(month.equals(Constants.JUNE_BANGLA)) {
                month = "06";
            } else if(month.equals(Constants.JULY_BANGLA)) {
                month = "07";
            } else if(month.equals(Constants.AUGUST_BANGLA)) {
                month = "08";
            } else if(month.equals(Constants.SEPTEMBER_BANGLA)) {
                month = "09";
            } else if(month.equals(Constants.OCTOBER_BANGLA)) {
                month = "10";
            } else if(month.equals(Constants.NOVEMBER_BANGLA)) {
                month = "11";
            } else if(month.equals(Constants.DECEMBER_BANGLA)) {
                month = "12";
            }

            formattedDateStr = day + "-" + month;
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return formattedDateStr;
    }
}
