/*
 * Once the video is prepared, sets the seek bar's maximum to the duration in milliseconds and
 * shows that duration in both the duration label and the right pointer. It then seeks to the
 * activity's startPosition.
 */
package com.valrelin.videoeditorwithmusic;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoPlayer activity;

    PreparedListener(VideoPlayer videoPlayer) {
        this.activity = videoPlayer;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        int length = mediaPlayer.getDuration();
        activity.seekBar.setMax(length);
        activity.duration.setText(VideoPlayer.formatTime(length));
        activity.rightPointer.setText(VideoPlayer.formatTime(length));
        activity.videoView.seekTo(activity.startPosition);
    }
}
