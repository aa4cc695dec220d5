// Stand-in for Facebook Audience Network (com.facebook.ads), an ad service that is not served: no ad ever fills.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** An empty banner: it takes its place in a layout, wraps to nothing and never shows an ad. */
public class AdView extends RelativeLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Requests nothing here, unlike the library, which fetches a banner.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
