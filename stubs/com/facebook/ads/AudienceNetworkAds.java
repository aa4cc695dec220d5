// Stand-in for Facebook Audience Network (com.facebook.ads), an ad service that is not served: no ad ever fills.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing here; the library starts its SDK.
     */
    public static void initialize(Context context) {
    }
}
