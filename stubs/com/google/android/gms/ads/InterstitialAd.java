/*
 * Stand-in for the mobile ad service's full-screen ad: the ad service is not rebuilt here.
 * Loading fetches nothing, so no ad is ever loaded and show() has nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void setAdListener(AdListener adListener) {
    }
}
