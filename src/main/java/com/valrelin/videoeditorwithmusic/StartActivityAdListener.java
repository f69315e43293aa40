/*
 * Reacts to a failed ad load in StartActivity by hiding the ad template view and showing the plain
 * background in its place.
 */
package com.valrelin.videoeditorwithmusic;

import android.view.View;

class StartActivityAdListener extends com.google.android.gms.ads.AdListener {
    final StartActivity activity;

    StartActivityAdListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onAdFailedToLoad(int loadAdError) {
        this.activity.templateView.setVisibility(View.GONE);
        this.activity.background.setVisibility(View.VISIBLE);
    }
}
