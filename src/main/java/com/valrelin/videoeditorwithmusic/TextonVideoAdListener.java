package com.valrelin.videoeditorwithmusic;

class TextonVideoAdListener extends com.google.android.gms.ads.b_2 {
    final TextonVideoActivity activity;

    TextonVideoAdListener(TextonVideoActivity textonVideoActivity) {
        this.activity = textonVideoActivity;
    }

    @Override
    public void a() {
        this.activity.onAdCallback();
    }
}
