// Stand-in for Google Mobile Ads (AdListener), not the library: written for this project. Every
// callback does nothing unless overridden; the stand-in AdView only ever calls onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
