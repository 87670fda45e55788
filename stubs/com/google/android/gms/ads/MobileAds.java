// Stand-in for the Google Mobile Ads SDK, which isn't served here: there is no ad network (README.md).
package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in: nothing to set up, since no ad is ever served. */
public class MobileAds {
    public static void initialize(Context context, String appId) {
    }

    public static void setAppVolume(float volume) {
    }
}
