/*
 * Lets the user toggle notifications and vibration and pick a notification time, saving each
 * choice into shared preferences through Utility. onCreate binds the views, loads a banner and an
 * interstitial ad, then fills the labels and checkbox states from the stored preferences. Tapping
 * the time icon parses the displayed time into the hour and minute fields and opens a time picker
 * seeded with them. Confirming a different time formats it, stores both the text and its
 * millisecond alarm time, and starts an AlarmSetup alarm under the stored alarm id.
 */
package com.galvalix.onthisdaybangla.Activity;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.galvalix.onthisdaybangla.AlarmHelper.AlarmSetup;
import com.galvalix.onthisdaybangla.R;
import com.galvalix.onthisdaybangla.Util.Constants;
import com.galvalix.onthisdaybangla.Util.Utility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ActivitySettings extends AppCompatActivity {

    InterstitialAd interstitialAd = null;
    /**
     * Dialog id passed to showDialog and matched again in onCreateDialog.
     */
    int ID_TIME = 0;
    /**
     * 24-hour values parsed from the displayed time. They seed the picker, and onTimeSet compares
     * against them to skip rescheduling an unchanged time.
     */
    int hour = 0, minute = 0;
    AdView adView;
    Toolbar toolbar;
    CheckBox checkboxGetNotification, checkboxNotiVibration;
    TextView textViewGetNotification, textViewNotiTimeTitle, textViewNotiTime, textViewNotiVibration;
    ImageView imageViewNotiTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initToolbar();
        initUI();
        clickListener();
        adView();

        setSettingsInfo();
    }

    @Override
    public void onBackPressed() {
        // Same ad-gated back handling as the contact screen: finish only after the loaded
        // interstitial is closed.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initUI() {
        textViewGetNotification = (TextView) findViewById(R.id.textViewGetNotification);
        textViewNotiTimeTitle = (TextView) findViewById(R.id.textViewNotiTimeTitle);
        textViewNotiTime = (TextView) findViewById(R.id.textViewNotiTime);
        textViewNotiVibration = (TextView) findViewById(R.id.textViewNotiVibration);
        checkboxGetNotification = (CheckBox) findViewById(R.id.checkboxGetNotification);
        checkboxNotiVibration = (CheckBox) findViewById(R.id.checkboxNotiVibration);
        imageViewNotiTime = (ImageView) findViewById(R.id.imageViewNotiTime);
        adView = (AdView) findViewById(R.id.adViewSettings);
    }

    private void adView() {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            // One request object serves both the banner and the interstitial; adView must already
            // be bound by initUI.
            adView.loadAd(adRequest);
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
            interstitialAd.loadAd(adRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void clickListener() {

    }

    /**
     * The clicked view's id picks which preference to write; any other id writes nothing. Values
     * are stored as the string form of Constants.YES or NO, which setSettingsInfo parses back with
     * Integer.parseInt.
     */
    public void onCheckboxClicked(View view) {
        boolean checked = ((CheckBox) view).isChecked();
        if (view.getId() == R.id.checkboxGetNotification) {
            if (checked == true) {
                Utility.setSharedPref(this, Constants.PREF_GET_NOTIFICATION, String.valueOf(Constants.YES));
            } else {
                Utility.setSharedPref(this, Constants.PREF_GET_NOTIFICATION, String.valueOf(Constants.NO));
            }
        } else if (view.getId() == R.id.checkboxNotiVibration) {
            if (checked == true) {
                Utility.setSharedPref(this, Constants.PREF_GET_VIBRATION, String.valueOf(Constants.YES));
            } else {
                Utility.setSharedPref(this, Constants.PREF_GET_VIBRATION, String.valueOf(Constants.NO));
            }
        }
    }

    public void onImageViewClicked(View view) {
        if (view.getId() == R.id.imageViewNotiTime) {
            // Expects text like "07:30 PM". Splitting on ':' gives "07" and "30 PM"; with no colon
            // or a non-numeric hour, this throws.
            String array[] = ((String) textViewNotiTime.getText()).split(":");
            //getting the hour of the day
            hour = Integer.parseInt(array[0]);
            // Converts 12-hour time to 24-hour: "07:30 PM" gives 19, "12:15 PM" stays 12, and
            // "12:15 AM" becomes 0.
            if (array[1].contains("PM")) {
                if (hour != 12)
                    hour += 12;
            } else if (hour == 12) {
                hour = 0;
            }
            //getting minute info
            minute = Integer.parseInt(array[1].replace(array[1].substring(2, array[1].length()), ""));
            // Android answers this call by invoking onCreateDialog with the same id to build the
            // picker.
            showDialog(ID_TIME);
        }
    }

    private TimePickerDialog.OnTimeSetListener timePickerListener =
            new TimePickerDialog.OnTimeSetListener() {
                public void onTimeChanged(TimePicker view, int selectedHour, int selectedMinute) {
                }

                @Override
                public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                    // Reschedules only when the picked time differs from the current fields or no
                    // time has been shown yet.
                    if (hour != selectedHour || minute != selectedMinute || textViewNotiTime.getText().equals("")) {
                        hour = selectedHour;
                        minute = selectedMinute;
                        String alarmTime = Utility.getFormattedTime(hour, minute);
                        textViewNotiTime.setText(alarmTime);

                        long alarmTimeMills = Utility.getAlarmTimeInMills(ActivitySettings.this, alarmTime);
                        AlarmSetup alarmSetup = new AlarmSetup(ActivitySettings.this);
                        // The same stored alarm id is handed to startAlarm every time the time
                        // changes; a missing or non-numeric value makes parseInt throw.
                        int alarmId = Integer.parseInt(Utility.getSharedPref(ActivitySettings.this, Constants.PREF_ALARM_ID));

                        // Both the display text and the millisecond value are saved before the
                        // alarm is started.
                        Utility.setSharedPref(ActivitySettings.this, Constants.PREF_NOTIFICATION_TIME, alarmTime);
                        Utility.setSharedPref(ActivitySettings.this, Constants.PREF_ALARM_TIME, String.valueOf(alarmTimeMills));

                        //new alarm
                        alarmSetup.startAlarm(ActivitySettings.this, alarmId, alarmTimeMills);
                    }
                }
            };

    private void setSettingsInfo() {
        try {
            textViewGetNotification.setText(Constants.GET_NOTIFICATION);
            textViewNotiVibration.setText(Constants.GET_VIBRATION);
            textViewNotiTimeTitle.setText("নোটিফিকেশন সময়");
            // The stored time string is what onImageViewClicked later parses, so it has to keep
            // the "hh:mm AM/PM" shape.
            textViewNotiTime.setText(Utility.getSharedPref(this, Constants.PREF_NOTIFICATION_TIME));

            // Preferences hold integers as strings. A value other than YES or NO leaves the
            // checkbox as the layout set it, and a parse failure skips the rest of this block
            // through the catch.
            int getNotification = Integer.parseInt(Utility.getSharedPref(this, Constants.PREF_GET_NOTIFICATION));
            int getVibration = Integer.parseInt(Utility.getSharedPref(this, Constants.PREF_GET_VIBRATION));
            if(getNotification == Constants.YES)
                checkboxGetNotification.setChecked(true);
            else if(getNotification == Constants.NO)
                checkboxGetNotification.setChecked(false);

            if(getVibration == Constants.YES)
                checkboxNotiVibration.setChecked(true);
            else if(getVibration == Constants.NO)
                checkboxNotiVibration.setChecked(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == ID_TIME) {
            // Seeds the picker with the parsed hour and minute in 12-hour mode; any other id
            // yields no dialog.
            return new TimePickerDialog(this, timePickerListener, hour, minute,
                    false);
        }
        return null;
    }
}
