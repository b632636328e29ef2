// Stand-in for Google Mobile Ads (InitializationStatus), not the library: written for this
// project. Carries nothing; no ad network adapters exist here.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
