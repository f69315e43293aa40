/*
 * On a click, turns each selected entry of the shared EditorData sticker catalog into a drawable
 * found by resource name, adds it to the activity's sticker view, then closes the sticker panel.
 */
package com.valrelin.videoeditorwithmusic;

import android.view.View;

import com.valrelin.videoeditorwithmusic.addtext.EditorData;
import com.valrelin.videoeditorwithmusic.addtext.StickerDrawable;

class StickerLoadClickListener implements View.OnClickListener {
    final TextonVideoActivity activity;

    StickerLoadClickListener(TextonVideoActivity textonVideoActivity) {
        this.activity = textonVideoActivity;
    }

    @Override
    public void onClick(View view) {
        // Adds every selected sticker from the catalog to the sticker view
        for (int i = 0; i < EditorData.stickers.size(); i++) {
            // Each entry has its own try blocks, so a name with no drawable, for which
            // getIdentifier returns 0 and the lookup throws, is logged and skipped while later
            // stickers are still added.
            try {
                if (EditorData.stickers.get(i).isSelected()) {
                    try {
                        this.activity.stickerView.addSticker(new StickerDrawable(androidx.core.content.ContextCompat.getDrawable(this.activity.getApplicationContext(), this.activity.getResources().getIdentifier(EditorData.stickers.get(i).getName(), "drawable", this.activity.getPackageName()))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Runs after the loop even when nothing was selected or added.
        this.activity.hideStickerPanel();
    }
}
