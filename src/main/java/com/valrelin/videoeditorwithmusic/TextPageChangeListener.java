/*
 * Ties text input to TextonVideoActivity's text ViewPager. Selecting page 0 enables editing of
 * addTextEditText through AddTextFragment and the activity's InputMethodManager; selecting any
 * other page disables it.
 */
package com.valrelin.videoeditorwithmusic;

import androidx.viewpager.widget.ViewPager;

import com.valrelin.videoeditorwithmusic.addtext.AddTextFragment;

class TextPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final TextonVideoActivity activity;

    TextPageChangeListener(TextonVideoActivity textonVideoActivity) {
        this.activity = textonVideoActivity;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            AddTextFragment.enableEditing(this.activity.inputMethodManager, this.activity.addTextEditText);
        } else {
            AddTextFragment.disableEditing(this.activity.inputMethodManager, this.activity.addTextEditText);
        }
    }
}
