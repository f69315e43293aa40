/*
 * Handles a click by only closing TextonVideoActivity's sticker panel, the step
 * StickerLoadClickListener also runs after adding stickers.
 */
package com.valrelin.videoeditorwithmusic;

import android.view.View;

class TextonVideoClickListener implements View.OnClickListener {
    final TextonVideoActivity activity;

    TextonVideoClickListener(TextonVideoActivity textonVideoActivity) {
        this.activity = textonVideoActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideStickerPanel();
    }
}
