/*
 * On click, only asks TextonVideoActivity to show its sticker panel.
 */
package com.valrelin.videoeditorwithmusic;

import android.view.View;

class StickerButtonListener implements View.OnClickListener {
    final TextonVideoActivity activity;

    StickerButtonListener(TextonVideoActivity textonVideoActivity) {
        this.activity = textonVideoActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showStickerPanel();
    }
}
