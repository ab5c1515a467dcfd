package com.galvalix.onthisdaybangla.Util;

public class Constants {

    /**
     * These are screen and menu labels written in Bangla script.
     */
    public static final String ON_THIS_DAY = "ইতিহাসের এই দিনে";
    public static final String PINNED_ITEMS = "পছন্দের তালিকা";
    public static final String GET_VIBRATION = "ভাইব্রেশন";
    public static final String NOTIFICATION_TIME = "\u09a8\u09cb\u099f\u09bf\u09ab\u09bf\u0995\u09c7\u09b6\u09a8 \u09b8\u09ae\u09df";
    public static final String GET_NOTIFICATION = "নোটিফিকেশন";
    public static final String SEARCH_EVENT = "অনুসন্ধান";
    public static final String CLOSE = "বন্ধ করুন";

    /**
     * These are full English month names, one for each of the twelve months.
     */
    public static final String JANUARY = "January";
    public static final String FEBRUARY = "February";
    public static final String MARCH = "March";
    public static final String APRIL = "April";
    public static final String MAY = "May";
    public static final String JUNE = "June";
    public static final String JULY = "July";
    public static final String AUGUST = "August";
    public static final String SEPTEMBER = "September";
    public static final String OCTOBER = "October";
    public static final String NOVEMBER = "November";
    public static final String DECEMBER = "December";

    /**
     * The English day names are listed starting from Saturday.
     */
    public static final String SATURDAY = "Saturday";
    public static final String SUNDAY = "Sunday";
    public static final String MONDAY = "Monday";
    public static final String TUESDAY = "Tuesday";
    public static final String WEDNESDAY = "Wednesday";
    public static final String THURSDAY = "Thursday";
    public static final String FRIDAY = "Friday";

    /**
     * Each Bangla month constant is paired by name with the English one above it. Only the January
     * and February values use escapes.
     */
    public static final String JANUARY_BANGLA = "\u099c\u09be\u09a8\u09c1\u09af\u09bc\u09be\u09b0\u09bf";
    public static final String FEBRUARY_BANGLA = "\u09ab\u09c7\u09ac\u09cd\u09b0\u09c1\u09af\u09bc\u09be\u09b0\u09bf";
    public static final String MARCH_BANGLA = "মার্চ";
    public static final String APRIL_BANGLA = "এপ্রিল";
    public static final String MAY_BANGLA = "মে";
    public static final String JUNE_BANGLA = "জুন";
    public static final String JULY_BANGLA = "জুলাই";
    public static final String AUGUST_BANGLA = "আগস্ট";
    public static final String SEPTEMBER_BANGLA = "সেপ্টেম্বর";
    public static final String OCTOBER_BANGLA = "অক্টোবর";
    public static final String NOVEMBER_BANGLA = "নভেম্বর";
    public static final String DECEMBER_BANGLA = "ডিসেম্বর";

    /**
     * These short day forms are listed from Sunday. That order differs from the English list, so
     * code must look them up by name and not by position.
     */
    public static final String SUN = "রবি";
    public static final String MON = "সোম";
    public static final String TUE = "মঙ্গল";
    public static final String WED = "বুধ";
    public static final String THU = "বৃহ";
    public static final String FRI = "শুক্র";
    public static final String SAT = "শনি";

    /**
     * TYPE is a key name, and NEW and UPDATE are plain string tokens. DEFAULT_ALARM_ID is the
     * numeric fallback, 0.
     */
    public static final String TYPE = "TYPE";
    public static final String NEW = "NEW";
    public static final String UPDATE = "UPDATE";
    public static final int DEFAULT_ALARM_ID = 0;

    /**
     * The text of each key is the same as its constant's name. Changing the text changes which
     * stored setting the key points to.
     */
    public static final String PREF_NOTIFICATION_TIME = "PREF_NOTIFICATION_TIME";
    public static final String PREF_GET_NOTIFICATION = "PREF_GET_NOTIFICATION";
    public static final String PREF_ALARM_TIME = "PREF_ALARM_TIME";
    public static final String PREF_ALARM_ID = "PREF_ALARM_ID";
    public static final String PREF_IS_NOTIFICATION_SET = "PREF_IS_NOTIFICATION_SET";
    public static final String PREF_GET_VIBRATION = "PREF_GET_VIBRATION";

    public static final String CALLER_CLASS = "CALLER_CLASS";

    /**
     * These are integer flags, 1 for yes and 0 for no, used in place of booleans.
     */
    public static final int YES = 1;
    public static final int NO = 0;

    /**
     * In those flag terms, the notification-set default equals NO (0) and the get-notification
     * default equals YES (1).
     */
    public static final int DEFAULT_IS_NOTI_SET = 0;
    public static final int DEFAULT_GET_NOTIFICATION = 1;

    public static final String EMAIL_RECEIVER_ADDRESS = "support@mail.example";

    /**
     * Labels and messages for dialogs, including the confirmation shown before a pinned item is
     * removed. Button texts are kept separate from message texts.
     */
    public class DialogMessage {
        public static final String CANCEL = "বাতিল";
        public static final String OK = "ঠিক আছে";
        public static final String BUSY_DIALOG = "অপেক্ষা করুন....";
        public static final String TTILE_FOR_REMOVE_PINNED_ITEM = "আইটেম অপসারণ";
        public static final String MESSAGE_FOR_REMOVE_PINNED_ITEM = "আপনি নিশ্চিত ভাবে বাদ দিতে চান?";
    }

    /**
     * Short toast texts. PERMISSION_DENIED is the only one in English; the others are Bangla.
     */
    public class ToastMessage {
        public static final String INTERNET_UNAVAILABLE = "ইন্টারনেট সংযোগ নেই।";
        public static final String MAIL_SENDING_SUCCESS = "\u0987\u09ae\u09c7\u09b2 \u09b8\u09ab\u09b2\u09ad\u09be\u09ac\u09c7 \u09aa\u09be\u09a0\u09be\u09a8\u09cb \u09b9\u09af\u09bc\u09c7\u099b\u09c7\u0964 \u09a7\u09a8\u09cd\u09af\u09ac\u09be\u09a6!";
        public static final String PERMISSION_DENIED = "Permission denied.";
        public static final String NO_EMAIL_FOUND_ERROR = "\u0995\u09cb\u09a8 \u0987\u09ae\u09c7\u0987\u09b2 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df \u09a8\u09bf\u0964 \u09a6\u09df\u09be \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u0997\u09c1\u0997\u09b2 \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f \u098f \u09b2\u0997 \u0987\u09a8 \u0995\u09b0\u09c1\u09a8\u0964";
        public static final String NO_RESULT_FOUND = "\u098f\u0987 \u0985\u09a8\u09c1\u09b8\u09a8\u09cd\u09a7\u09be\u09a8\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u0995\u09cb\u09a8\u09cb \u09ab\u09b2\u09be\u09ab\u09b2 \u09aa\u09be\u0993\u09af\u09bc\u09be \u09af\u09be\u09af\u09bc \u09a8\u09bf\u0964";
        public static final String DATA_SYNC_SUCCESS = "\u09a1\u09c7\u099f\u09be \u09b8\u09ab\u09b2\u09ad\u09be\u09ac\u09c7 \u09b8\u09bf\u0999\u09cd\u0995 \u09b9\u09af\u09bc\u09c7\u099b\u09c7\u0964";
        public static final String TITLE_TEXT_SET_PRE_CONDITION = "\u09a6\u09df\u09be \u0995\u09b0\u09c7 \u09ae\u09c7\u0987\u09b2 \u09b6\u09bf\u09b0\u09cb\u09a8\u09be\u09ae \u09b2\u09bf\u0996\u09c1\u09a8\u0964";
        public static final String DESCRIPTION_TEXT_SET_PRE_CONDITION = "\u09a6\u09df\u09be \u0995\u09b0\u09c7 \u09ae\u09c7\u0987\u09b2 \u09ac\u09bf\u09ac\u09b0\u09a3 \u09b2\u09bf\u0996\u09c1\u09a8\u0964";
        public static final String ITEM_PINNED_SUCCESSFULLY = "\u098f\u0987 \u09a4\u09a5\u09cd\u09af\u099f\u09bf \u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u099b\u09a8\u09cd\u09a6\u09c7\u09b0 \u09a4\u09be\u09b2\u09bf\u0995\u09be\u09df \u09af\u09c1\u0995\u09cd\u09a4 \u09b9\u09df\u09c7\u099b\u09c7\u0964";
        public static final String ITEM_REMOVED_FROM_PINNED_LIST = "\u09a4\u09a5\u09cd\u09af\u099f\u09bf \u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u099b\u09a8\u09cd\u09a6\u09c7\u09b0 \u09a4\u09be\u09b2\u09bf\u0995\u09be \u09a5\u09c7\u0995\u09c7 \u09ac\u09be\u09a6 \u09a6\u09c7\u09df\u09be \u09b9\u09df\u09c7\u099b\u09c7\u0964";
        public static final String EMPTY_SEARCH_WORD = "অনুসন্ধান করতে একটি শব্দ টাইপ করুন।";
    }

    /**
     * These full day names share simple names with the outer English constants.
     * Constants.DayName.SATURDAY and Constants.SATURDAY therefore give different strings, and the
     * qualifier decides which one is used.
     */
    public class DayName {
        public static final String SATURDAY = "শনিবার";
        public static final String SUNDAY = "রবিবার";
        public static final String MONDAY = "সোমবার";
        public static final String TUESDAY = "মঙ্গলবার";
        public static final String WEDNESDAY = "বুধবার";
        public static final String THURSDAY = "বৃহস্পতিবার";
        public static final String FRIDAY = "শুক্রবার";
    }

    /**
     * DBHandler puts these names directly into its CREATE, SELECT, insert and delete SQL, so they
     * must stay valid SQL identifiers. onCreate runs only for a new database, so renaming a column
     * leaves existing installs on the old schema. getPinnedItems also depends on ID, DATE and
     * EVENT_TEXT keeping their declared order.
     */
    public class TablePinnedItem {
        public static final String TABLE_NAME = "PINNED_ITEM";
        public static final String ID = "ID";
        public static final String DATE = "DATE";
        public static final String EVENT_TEXT = "EVENT_TEXT";
    }

    /**
     * Field labels and the send button text for the contact form.
     */
    public class ContactUs {
        public static final String TITLE = "শিরোনাম";
        public static final String DESCRIPTION = "বিবরণ";
        public static final String SEND_EMAIL = "ইমেইল পাঠান";
    }

    /**
     * Child node names for Firebase paths, kept as lowercase strings.
     */
    public class FireBaseNodes {
        public static final String USER = "users";
        public static final String EVENTS = "events";
    }
}
