// Stand-in for the Google Mobile Ads SDK, which isn't served here: there is no ad network (README.md).
package com.google.android.gms.ads;

/** Stand-in: the callbacks an ad load answers with; each does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
