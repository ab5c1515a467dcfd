/*
 * Shows the events recorded for one day and month, starting from today, under a header with the
 * Bangla date and day name. currentDate, a "dd-MM-yyyy" string, is the state that all navigation
 * reads and writes. The previous and next arrows shift it by one day, and the date picker replaces
 * it. Each change rewrites the header and builds a new list adapter from the table named after the
 * day and month. When the view is created it also schedules the first daily alarm if the stored
 * alarm time has passed, loads a banner ad, and shows the bottom layout only when internet is
 * available.
 */
package com.galvalix.onthisdaybangla.Fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galvalix.onthisdaybangla.AlarmHelper.AlarmSetup;
import com.galvalix.onthisdaybangla.Helper.CustomAdapterEventList;
import com.galvalix.onthisdaybangla.Helper.DatePickerFragment;
import com.galvalix.onthisdaybangla.Helper.FragmentHelper;
import com.galvalix.onthisdaybangla.R;
import com.galvalix.onthisdaybangla.Util.Constants;
import com.galvalix.onthisdaybangla.Util.Utility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * One onClick serves all three image views and tells them apart by view id.
 */
public class FragmentOnThisDay extends Fragment implements View.OnClickListener{

    TextView textViewDate,textViewEvents;
    ListView listViewEventList;
    ImageView imageViewPickDate,imageViewPrevious,imageViewNext;

    FragmentHelper fragmentHelper;
    LinearLayout linearLayoutBottom;
    AdView adView;

    int DATE=1;
    /**
     * It stays empty until setDefaultInfo runs in onCreateView, which happens before any click can
     * arrive; the pick-date branch parses it and needs three "-" separated parts.
     */
    String currentDate="";

    public FragmentOnThisDay() {
        // Required empty public constructor
    }

    public static FragmentOnThisDay newInstance() {
        FragmentOnThisDay fragment = new FragmentOnThisDay();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_on_this_day, container, false);
        initToolBar(view);
        setupUI(view);
        clickListener();
        // This must exist before setDefaultInfo and setEmptyLayout, both of which use it.
        fragmentHelper = new FragmentHelper(getContext());

         /*Initiate default system date=today's date*/
        setDefaultInfo();

        // This runs on every view creation but only schedules an alarm when the stored alarm time
        // is already in the past.
        setNotification();

        adView();
        setEmptyLayout();
        return view;
    }
    private  void  initToolBar(View view){
        getActivity().setTitle(Constants.ON_THIS_DAY);
    }

    private void setupUI(View view){
        linearLayoutBottom=(LinearLayout)view.findViewById(R.id.linearLayoutBottom);
        textViewDate=(TextView)view.findViewById(R.id.textViewDate);
        imageViewPickDate=(ImageView)view.findViewById(R.id.imageViewPickDate);
        imageViewPrevious=(ImageView)view.findViewById(R.id.imageViewPrevious);
        imageViewNext=(ImageView)view.findViewById(R.id.imageViewNext);
        listViewEventList=(ListView)view.findViewById(R.id.listViewEventList);
        adView = (AdView) view.findViewById(R.id.adViewFragOnThisDay);
    }

    private void clickListener(){
        imageViewPrevious.setOnClickListener(this);
        imageViewNext.setOnClickListener(this);
        imageViewPickDate.setOnClickListener(this);
    }

    private void adView(){
        try{
            AdRequest request = new AdRequest.Builder()
                    .build();
            adView.loadAd(request);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        if(v.getId()==R.id.imageViewPickDate){
            String[] dateSplit=currentDate.split("-");
            int day=Integer.parseInt(dateSplit[0]);
            int month=Integer.parseInt(dateSplit[1]);
            int year=Integer.parseInt(dateSplit[2]);
            // Months in currentDate are 1-based and the picker expects 0-based, so one is
            // subtracted here and onDateSet adds it back.
            showDatePicker(day,month-1,year);
        }else if(v.getId()==R.id.imageViewPrevious){
            try {
                // addDayWithDate returns a new date string, which also crosses month boundaries if
                // the helper handles them. Any exception is printed and the screen is left as it
                // was.
                currentDate = Utility.addDayWithDate(-1, currentDate);
                setHeaderInfo(currentDate);
                setEventsList(currentDate);

            }catch (Exception ex){
                ex.printStackTrace();
            }
        }else if(v.getId()==R.id.imageViewNext){

            try{
                currentDate=Utility.addDayWithDate(1,currentDate);
                setHeaderInfo(currentDate);
                setEventsList(currentDate);
            }catch (Exception ex){
                ex.printStackTrace();
            }

        }
    }

    private void setDefaultInfo(){
        String currentDateFormatted = Utility.getCurrentDate();
        currentDate=currentDateFormatted;
        setHeaderInfo(currentDateFormatted);
        setEventsList(currentDateFormatted);
    }

    private void setHeaderInfo(String formattedDate){

        // The header is built as "<Bangla date>, <day name>".
        String todaysName = Utility.getBanglaDayNameByDate(formattedDate);
        String banglaDate = Utility.getBanglaDate(formattedDate);
        textViewDate.setText(banglaDate+", "+todaysName);
    }

    private void setEventsList(String formattedDate){
        String[] splitCurrentDate = formattedDate.split("-");
        String currentDay=splitCurrentDate[0];
        String currentMonth=splitCurrentDate[1];
        // The table name uses only the day and month, "a" + dd + "_" + MM, the same scheme
        // AlarmReceiver uses, so the year has no effect on which events are listed.
        ArrayList<String> eventList = fragmentHelper.getEventListByDay("a" + currentDay + "_" + currentMonth);
        // The adapter receives the day and month as "dd-MM" without the year.
        String dbDate=currentDay+"-"+currentMonth;
        CustomAdapterEventList adapterEventList = new CustomAdapterEventList(getContext(), eventList,dbDate);
        listViewEventList.setAdapter(adapterEventList);
    }

    DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
            // %02d pads to two digits: day 5 with monthOfYear 2 gives "05-03-" followed by the
            // year, the same form that onClick and setEventsList split.
            String currentDateFormatted = String.format("%02d", dayOfMonth) + "-" + String.format("%02d", (monthOfYear + 1)) + "-" + String.valueOf(year);
            currentDate = currentDateFormatted;
            setHeaderInfo(currentDateFormatted);
            setEventsList(currentDateFormatted);
        }
    };

    /**
     * Compares now with the saved PREF_ALARM_TIME. If that time has passed, it makes sure an alarm
     * id exists and, when notifications are on, arms a first alarm on tomorrow's date and saves
     * the flag and time. Every exception, including unparsable preferences, is caught so view
     * creation continues.
     */
    private void setNotification() {
        try {
            int notiSetvalue = Integer.parseInt(Utility.getSharedPref(getActivity(), Constants.PREF_IS_NOTIFICATION_SET));//0-off 1-on

            final long currentMills = System.currentTimeMillis();

            Log.i(FragmentOnThisDay.class.getName(), "CurrentMills " + currentMills);
            long alarmTimeCurrent = Long.parseLong(Utility.getSharedPref(getContext(), Constants.PREF_ALARM_TIME));
            Log.i(FragmentOnThisDay.class.getName(), "Alarm Time in miliseconds " + alarmTimeCurrent);
            Log.i(FragmentOnThisDay.class.getName(), "Current Alarm Time " + Utility.convertMillisToDate(alarmTimeCurrent));

            // While the saved time is still in the future, nothing is rescheduled.
            if (currentMills > alarmTimeCurrent) {
                int alarmId = Integer.parseInt(Utility.getSharedPref(getActivity(), Constants.PREF_ALARM_ID));
                // A new id is generated and saved only when both preferences still hold their
                // defaults, so AlarmReceiver and later calls reuse that same id.
                if (notiSetvalue == Constants.DEFAULT_IS_NOTI_SET && alarmId == Constants.DEFAULT_ALARM_ID) {
                    alarmId = Utility.generateAlarmId();
                    Utility.setSharedPref(getActivity(), Constants.PREF_ALARM_ID, String.valueOf(alarmId));
                }
                int getNoti = Integer.parseInt(Utility.getSharedPref(getActivity(), Constants.PREF_GET_NOTIFICATION));
                if (getNoti == Constants.YES) {
                    // Tomorrow's date string goes to getFirstAlarmTime, which returns the
                    // millisecond time passed to startAlarm.
                    long alarmTime = Utility.getFirstAlarmTime(Utility.addDayWithDate(1, Utility.getCurrentDate()));//String format dd-MM-yyyy current date +1(for next day)
                    AlarmSetup alarmSetup = new AlarmSetup(getActivity());
                    alarmSetup.startAlarm(getActivity(), alarmId, alarmTime);

                    Utility.setSharedPref(getActivity(), Constants.PREF_IS_NOTIFICATION_SET, String.valueOf(Constants.YES));
                    // Once this time is saved, later openings skip rescheduling until it has
                    // passed; the boot branch of AlarmReceiver also reads it.
                    Utility.setSharedPref(getActivity(), Constants.PREF_ALARM_TIME, String.valueOf(alarmTime));

                    // It is read back only for the log line below.
                    alarmId = Integer.parseInt(Utility.getSharedPref(getContext(), Constants.PREF_ALARM_ID));

                    Log.i(FragmentOnThisDay.class.getName(), "New Alarm set. Time " + Utility.convertMillisToDate(alarmTime) + " AlarmId : " + alarmId);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setEmptyLayout(){
        // The bottom layout is visible only while an internet connection is reported.
        if(fragmentHelper.checkIfInternetIsAvailable(getContext())){
            showBottomLayout();
        }else{
            removeBottomLayout();
        }

    }
    private void removeBottomLayout(){
        linearLayoutBottom.setVisibility(View.GONE);
    }

    private void showBottomLayout(){
        linearLayoutBottom.setVisibility(View.VISIBLE);
    }
    private void showDatePicker() {
        Calendar calender = Calendar.getInstance();
        showDatePicker(calender.get(Calendar.DAY_OF_MONTH),calender.get(Calendar.MONTH),calender.get(Calendar.YEAR));
    }

    /**
     * month is 0-based here. The values go to the picker as "year", "month" and "day" arguments,
     * and ondate receives the chosen date.
     */
    private void showDatePicker(int day,int month,int year) {
        DatePickerFragment date = new DatePickerFragment();
        /**
         * Set Up Current Date Into dialog
         */
        Bundle args = new Bundle();
        args.putInt("year", year);
        args.putInt("month", month);
        args.putInt("day", day);
        date.setArguments(args);
        /**
         * Set Call back to capture selected date
         */
        date.setCallBack(ondate);
        date.show(getFragmentManager(), "Date Picker");
    }
}
