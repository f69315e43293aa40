// Stand-in for Google Mobile Ads' UnifiedNativeAd (not served; an ad service): no instance is ever made.
package com.google.android.gms.ads.formats;

/**
 * This stub declares no getters, unlike the Google Mobile Ads class, which has getHeadline and
 * others.
 */
public abstract class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
