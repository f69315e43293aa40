/*
 * Runs when VideoPlayer's media ends. It stops the progress loop and clears playing, so the next
 * PlayClickListener click starts playback again. It also restores the play icon and resets the
 * seek bar and left time label to zero.
 */
package com.valrelin.videoeditorwithmusic;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoPlayer activity;

    CompletionListener(VideoPlayer videoPlayer) {
        this.activity = videoPlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.handler.removeCallbacks(activity.progressUpdater);
        activity.playing = false;
        activity.playButton.setBackgroundResource(R.drawable.play2);
        activity.seekBar.setProgress(0);
        activity.leftPointer.setText(VideoPlayer.formatTime(0));
    }
}
