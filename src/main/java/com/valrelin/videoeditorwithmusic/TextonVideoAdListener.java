/*
 * Opens the activity's video player when the ad is closed, so the player follows the ad's
 * dismissal.
 */
package com.valrelin.videoeditorwithmusic;

class TextonVideoAdListener extends com.google.android.gms.ads.AdListener {
    final TextonVideoActivity activity;

    TextonVideoAdListener(TextonVideoActivity textonVideoActivity) {
        this.activity = textonVideoActivity;
    }

    @Override
    public void onAdClosed() {
        this.activity.openVideoPlayer();
    }
}
