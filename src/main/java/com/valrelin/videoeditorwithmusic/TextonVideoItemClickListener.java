/*
 * On a tap in the sticker list, looks up the tapped entry in the activity's stickerItems and asks
 * stickerAdapter to redraw.
 */
package com.valrelin.videoeditorwithmusic;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class TextonVideoItemClickListener implements AdapterView.OnItemClickListener {
    final TextonVideoActivity activity;

    TextonVideoItemClickListener(TextonVideoActivity textonVideoActivity) {
        this.activity = textonVideoActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        FlaggedText flaggedText = this.activity.stickerItems.get(position);
        new File(flaggedText.text).getName();
        // The position indexes stickerItems directly, so that list must back the adapter.
        this.activity.stickerAdapter.notifyDataSetChanged();
    }
}
