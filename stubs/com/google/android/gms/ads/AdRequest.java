// Stand-in for the ad SDK's AdRequest (the ad service is not served here): with no ad server,
// a request carries nothing that is read.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
