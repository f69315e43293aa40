package com.valrelin.videoeditorwithmusic;

import android.view.View;

class StartActivityNativeAdListener implements com.google.android.gms.ads.formats.j.b_2 {
    final StartActivity activity;

    StartActivityNativeAdListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void a(com.google.android.gms.ads.formats.j nativeAd) {
        this.activity.templateView.setVisibility(View.VISIBLE);
        this.activity.background.setVisibility(View.GONE);
        this.activity.templateView.setNativeAd(nativeAd);
    }
}
