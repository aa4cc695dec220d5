// Stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service that is not served: no ad ever fills.
package com.google.android.gms.ads;

/**
 * Holds only a message; the library's LoadAdError also has a code and a domain.
 */
public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
