// Stand-in for the Google Mobile Ads SDK, which isn't served here: there is no ad network (README.md).
package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in: with no ad network every load fails with no fill, so nothing is ever loaded or shown. */
public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }

    /**
     * Always false here; the SDK's returns true after a successful load.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
