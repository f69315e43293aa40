package com.valrelin.videoeditorwithmusic;

import android.view.View;

class StartActivityAdListener extends com.google.android.gms.ads.b_2 {
    final StartActivity activity;

    StartActivityAdListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void a(int loadAdError) {
        this.activity.templateView.setVisibility(View.GONE);
        this.activity.background.setVisibility(View.VISIBLE);
    }
}
