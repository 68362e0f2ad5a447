package com.Pelnevel.aiimssolvedpapers

/**
 * The names of the two preference files behind the drawer's switches, the one key both flags are
 * kept under, and the ad settings.
 */
object AdConfig {
    const val NightmodeFile = "NIGHTMODE"
    const val HorizontalModeFile = "HORIZONTALMODE"
    // The horizontal switch writes its off state under the literal "MODE": this must stay "MODE".
    const val Nightmode = "MODE"
    const val Testdeviceids = "TEST_DEVICE_ID"
    const val InterstitialAdView = "ca-app-pub-3940256099942544/1033173712"
}
