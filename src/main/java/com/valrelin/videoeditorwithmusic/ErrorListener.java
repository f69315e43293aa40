/*
 * Shows a long toast for any VideoPlayer playback error. Returning true marks the error as
 * handled, so MediaPlayer does not go on to call the completion listener.
 */
package com.valrelin.videoeditorwithmusic;

import android.media.MediaPlayer;
import android.widget.Toast;

class ErrorListener implements MediaPlayer.OnErrorListener {
    final VideoPlayer activity;

    ErrorListener(VideoPlayer videoPlayer) {
        this.activity = videoPlayer;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Toast.makeText(activity.getApplicationContext(), "Can't play this video", Toast.LENGTH_LONG).show();
        return true;
    }
}
