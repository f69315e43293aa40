/*
 * Handles touches on a sticker in TextonVideoActivity's StickerView. A touch while playPaused is
 * true pauses the video and sets the pause2 icon; a touch while it is false changes nothing.
 */
package com.valrelin.videoeditorwithmusic;

import com.valrelin.videoeditorwithmusic.addtext.StickerItem;
import com.valrelin.videoeditorwithmusic.addtext.StickerView;

class StickerOperationListener implements StickerView.OnStickerOperationListener {
    final TextonVideoActivity activity;

    StickerOperationListener(TextonVideoActivity textonVideoActivity) {
        this.activity = textonVideoActivity;
    }

    @Override
    public void onStickerTouched(StickerItem sticker) {
        if (this.activity.playPaused) {
            this.activity.videoView.pause();
            // Clearing the flag makes later touches do nothing until playPaused is set true again.
            this.activity.playPaused = false;
            this.activity.playButton.setBackgroundResource(R.drawable.pause2);
        }
    }
}
