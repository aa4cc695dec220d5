// Stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service that is not served: no ad ever fills.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
