// Stand-in for the ad SDK's banner (an ad service, not rebuilt): an empty View that shows no ad
// and only records that an ad was asked for and that it was destroyed.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public boolean adRequested;
    public boolean destroyed;

    /**
     * The placement id and size are ignored here, while the real banner uses them to request its
     * ad.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
        adRequested = true;
    }

    public void destroy() {
        destroyed = true;
    }
}
