/*
 * Opens TextonVideoActivity's text editor on click: it shows textFullLayout, styles
 * addTextEditText through AddTextFragment.styleText, then scrolls textViewPager to page 0 with
 * animation.
 */
package com.valrelin.videoeditorwithmusic;

import android.view.View;

import com.valrelin.videoeditorwithmusic.addtext.AddTextFragment;

class AddTextButtonListener implements View.OnClickListener {
    final TextonVideoActivity activity;

    AddTextButtonListener(TextonVideoActivity textonVideoActivity) {
        this.activity = textonVideoActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.textFullLayout.setVisibility(View.VISIBLE);
        AddTextFragment.styleText(this.activity.addTextEditText, this.activity);
        this.activity.textViewPager.setCurrentItem(0, true);
    }
}
