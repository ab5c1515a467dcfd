/*
 * Shows a contact form whose title and description are turned into an email draft, which is handed
 * to whichever mail app the user picks from a chooser. onCreate binds the views, wires the send
 * button, starts loading an interstitial ad, keeps the soft keyboard hidden and fills the labels
 * from Constants. Back navigation, from either the system key or the toolbar arrow, goes through
 * onBackPressed. That method shows the interstitial first when it has loaded, and finishes the
 * activity once the ad is closed.
 */
package com.galvalix.onthisdaybangla.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galvalix.onthisdaybangla.R;
import com.galvalix.onthisdaybangla.Util.Constants;
import com.galvalix.onthisdaybangla.Util.Utility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ActivityContactUs extends AppCompatActivity {

    InterstitialAd interstitialAd = null;
    Toolbar toolbar;
    TextView textViewTitleText, textViewDescriptionTitle;
    EditText editTextTitle, editTextDescription;
    Button buttonSendEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        initToolbar();
        initUI();
        clickListener();
        // Runs after initUI so the listener and label code find bound views; the interstitial
        // field is only assigned here, and onBackPressed reads it.
        adView();

        // Two steps keep the keyboard down on entry: the window mode stops it opening on its own,
        // and closeKeyboard hides it if a view already has focus.
        removeFocus();
        closeKeyboard();
        setTexts();
    }

    @Override
    public void onBackPressed() {
        // When the ad has loaded, the activity is finished from onAdClosed instead of by the
        // default back handling, so the user leaves only after dismissing the ad; otherwise back
        // behaves normally.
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
                // Sends the toolbar arrow through the same ad-aware back path as the system back
                // key.
                onBackPressed();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initUI() {
        textViewTitleText = (TextView) findViewById(R.id.textViewTitleText);
        textViewDescriptionTitle = (TextView) findViewById(R.id.textViewDescriptionTitle);
        editTextTitle = (EditText) findViewById(R.id.editTextTitle);
        editTextDescription = (EditText) findViewById(R.id.editTextDescription);
        buttonSendEmail = (Button) findViewById(R.id.buttonSendEmail);
    }

    private void adView() {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
            // The interstitial loads asynchronously; until it finishes, isLoaded is false and back
            // simply closes the screen. Any exception here is only printed.
            interstitialAd.loadAd(adRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void clickListener() {
        buttonSendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty, though whitespace-only text passes. Each missing
                // field shows its own toast and no email is built.
                if (editTextTitle.getText().toString().equalsIgnoreCase(""))
                    Toast.makeText(ActivityContactUs.this, "দয়া করে মেইল শিরোনাম লিখুন।", Toast.LENGTH_SHORT).show();
                else if (editTextDescription.getText().toString().equalsIgnoreCase(""))
                    Toast.makeText(ActivityContactUs.this, "দয়া করে মেইল বিবরণ লিখুন।", Toast.LENGTH_SHORT).show();
                else {
                    // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps, and
                    // the recipient, subject and body travel as extras. The subject is the app
                    // label, a colon and the title, so label App and title Hi give "App: Hi".
                    Intent emailSend = new Intent(Intent.ACTION_SENDTO);
                    emailSend.setData(Uri.parse("mailto:"));
                    emailSend.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mailhost.example"});
                    emailSend.putExtra(Intent.EXTRA_SUBJECT,
                            Utility.getAppLable(ActivityContactUs.this) + ": " + editTextTitle.getText().toString());
                    emailSend.putExtra(Intent.EXTRA_TEXT, editTextDescription.getText().toString());
                    try {
                        Log.i(ActivityContactUs.class.getName(),
                                "Sending email. \n title : "+editTextTitle.getText().toString()
                                        +"\n description : "+editTextDescription.getText().toString());
                        startActivity(Intent.createChooser(emailSend, "Send Email"));
                    } catch (ActivityNotFoundException ex) {
                        ex.printStackTrace();
                        Log.e(ActivityContactUs.class.getName(), ex.getMessage());
                        Toast.makeText(ActivityContactUs.this, "কোন ইমেইল পাওয়া যায় নি। দয়া করে আপনার গুগল একাউন্ট এ লগ ইন করুন।",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void removeFocus() {
        // Keeps the soft keyboard hidden when the window opens, even though the layout has
        // EditTexts.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void closeKeyboard() {
        try {
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setTexts() {
        try {
            // The labels come from Constants rather than from layout text; a failure is logged and
            // leaves the layout's own text.
            textViewTitleText.setText(Constants.ContactUs.TITLE);
            textViewDescriptionTitle.setText(Constants.ContactUs.DESCRIPTION);
            buttonSendEmail.setText(Constants.ContactUs.SEND_EMAIL);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("Error", e.getMessage());
        }
    }
}
