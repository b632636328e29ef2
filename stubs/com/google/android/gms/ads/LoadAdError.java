// Stand-in for Google Mobile Ads (LoadAdError), not the library: written for this project. The
// error every stand-in load reports: code 3 (no fill), message "No fill.".
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
