/*
 * Copies the video's current position into the seek bar and left time label. It reposts itself
 * every 100 ms while playing is true; clearing the flag or removing callbacks ends the loop.
 */
package com.valrelin.videoeditorwithmusic;

class ProgressUpdater implements Runnable {
    final VideoPlayer activity;

    ProgressUpdater(VideoPlayer videoPlayer) {
        this.activity = videoPlayer;
    }

    @Override
    public void run() {
        int position = activity.videoView.getCurrentPosition();
        activity.seekBar.setProgress(position);
        activity.leftPointer.setText(VideoPlayer.formatTime(position));
        if (activity.playing) {
            activity.handler.postDelayed(this, 100);
        }
    }
}
