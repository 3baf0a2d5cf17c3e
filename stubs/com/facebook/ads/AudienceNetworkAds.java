// Stand-in for the ad SDK (an ad service, not rebuilt): initializing does nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * The context is ignored here, while the real SDK sets itself up with it.
     */
    public static void initialize(Context context) {
    }
}
