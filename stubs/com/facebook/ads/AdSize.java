// Stand-in for the ad SDK's banner sizes (an ad service, not rebuilt).
package com.facebook.ads;

/**
 * Only one size here, while the real SDK offers others.
 */
public enum AdSize {
    BANNER_HEIGHT_50
}
