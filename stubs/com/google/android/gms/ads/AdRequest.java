// Stand-in for the Google Mobile Ads SDK, which isn't served here: there is no ad network (README.md).
package com.google.android.gms.ads;

/** Stand-in: a request carries nothing, and every load answers ERROR_CODE_NO_FILL. */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
