// Stand-in for Google Mobile Ads (FullScreenContentCallback), not the library: written for this
// project. Every callback does nothing unless overridden; no stand-in ad ever loads, so none is
// called.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
