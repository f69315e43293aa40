package com.valrelin.videoeditorwithmusic;

import android.view.View;

import com.valrelin.videoeditorwithmusic.addtext.StickerCatalog;
import com.valrelin.videoeditorwithmusic.addtext.StickerDrawable;

class StickerLoadClickListener implements View.OnClickListener {
    final TextonVideoActivity activity;

    StickerLoadClickListener(TextonVideoActivity textonVideoActivity) {
        this.activity = textonVideoActivity;
    }

    @Override
    public void onClick(View view) {
        // Adds every selected sticker from the catalog to the sticker view
        for (int i = 0; i < 391; i++) {
            try {
                if (StickerCatalog.stickers.get(i).isSelected()) {
                    try {
                        this.activity.stickerView.addSticker(new StickerDrawable(androidx.core.content.a_2.c(this.activity.getApplicationContext(), this.activity.getResources().getIdentifier(StickerCatalog.stickers.get(i).getName(), "drawable", this.activity.getPackageName()))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        this.activity.onStickersAdded();
    }
}
