/*
 * Stand-in for the mobile ad service's ad listener: the ad service is not rebuilt here, so no
 * event ever reaches it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
