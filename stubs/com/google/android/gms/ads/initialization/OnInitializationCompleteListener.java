// Stand-in for Google Mobile Ads (OnInitializationCompleteListener), not the library: written for
// this project. The stand-in MobileAds.initialize calls it at once.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
