/*
 * Toggles VideoPlayer playback. A pause also removes the pending ProgressUpdater, and a start
 * posts a new one; each branch swaps the button icon to match.
 */
package com.valrelin.videoeditorwithmusic;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
    final VideoPlayer activity;

    PlayClickListener(VideoPlayer videoPlayer) {
        this.activity = videoPlayer;
    }

    @Override
    public void onClick(View view) {
        if (activity.playing) {
            activity.videoView.pause();
            activity.handler.removeCallbacks(activity.progressUpdater);
            activity.playButton.setBackgroundResource(R.drawable.play2);
        } else {
            activity.videoView.start();
            activity.handler.post(activity.progressUpdater);
            activity.playButton.setBackgroundResource(R.drawable.pause2);
        }
        // The flag flips after both branches; ProgressUpdater reposts itself only while playing is
        // true, so the posted updater keeps the loop going.
        activity.playing = !activity.playing;
    }
}
