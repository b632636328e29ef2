// Stand-in for Google Mobile Ads (AdRequest), not the library: written for this project. A
// request carries nothing; every load made with it fails with "no fill".
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
