/*
 * Shows a loaded native ad in StartActivity's template view and hides the background, the reverse
 * of what StartActivityAdListener does on a failed load.
 */
package com.valrelin.videoeditorwithmusic;

import android.view.View;

class StartActivityNativeAdListener implements com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final StartActivity activity;

    StartActivityNativeAdListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd) {
        this.activity.templateView.setVisibility(View.VISIBLE);
        this.activity.background.setVisibility(View.GONE);
        // Writes straight into the activity's fields, so templateView and background must be set
        // before any ad loads.
        this.activity.templateView.setNativeAd(nativeAd);
    }
}
