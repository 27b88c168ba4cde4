// Stand-in for Google Mobile Ads (play-services-ads, not served here):
// com.google.android.gms.ads.MobileAds. There is no ads SDK here to start, so initialize has
// nothing to do.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
