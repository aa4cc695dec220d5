// Stand-in for Facebook Audience Network (com.facebook.ads), an ad service that is not served: no ad ever fills.
package com.facebook.ads;

/**
 * Carries only a message here; the library's AdError also has an error code.
 */
public class AdError {
    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    private AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
