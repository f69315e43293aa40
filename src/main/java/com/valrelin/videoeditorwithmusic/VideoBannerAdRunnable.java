/*
 * Runnable that only calls VideoPlayer.loadBannerAd, so the ad load can be handed to anything that
 * takes a Runnable.
 */
package com.valrelin.videoeditorwithmusic;

class VideoBannerAdRunnable implements Runnable {
    final VideoPlayer activity;

    VideoBannerAdRunnable(VideoPlayer videoPlayer) {
        this.activity = videoPlayer;
    }

    @Override
    public void run() {
        activity.loadBannerAd();
    }
}
