// Stand-in for the ad SDK's AdListener (the ad service is not served here).
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Called once a shown ad has closed. Does nothing unless overridden. */
    public void onAdClosed() {
    }
}
