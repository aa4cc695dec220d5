// Stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service that is not served: no ad ever fills.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/** Every load fails at once with "No fill", so no instance is ever handed out. */
public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Reports failure synchronously, before load returns, unlike the library's asynchronous
        // load.
        callback.onAdFailedToLoad(new LoadAdError("No fill"));
    }

    public abstract void show(Activity activity);
}
