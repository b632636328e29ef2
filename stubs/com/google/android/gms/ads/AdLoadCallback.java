// Stand-in for Google Mobile Ads (AdLoadCallback), not the library: written for this project.
// Both callbacks do nothing unless overridden; the stand-in loads only ever call onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
