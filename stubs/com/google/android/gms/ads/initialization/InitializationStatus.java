// Stand-in for the ad SDK's InitializationStatus (the ad service is not served here).
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
