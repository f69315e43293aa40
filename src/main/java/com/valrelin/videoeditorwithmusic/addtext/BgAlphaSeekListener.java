/*
 * Keeps the text input's background opacity in step with a seek bar. The percentage goes into
 * AddTextFragment's shared static bgAlphaPercent, so the colour and toggle listeners can reapply
 * the same opacity later.
 */
package com.valrelin.videoeditorwithmusic.addtext;

import android.widget.SeekBar;
import android.widget.TextView;

class BgAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final AddTextFragment fragment;
    private final TextView valueView;

    BgAlphaSeekListener(AddTextFragment fragment, TextView valueView) {
        this.fragment = fragment;
        this.valueView = valueView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        AddTextFragment.bgAlphaPercent = progress;
        valueView.setText(String.valueOf(progress));
        // The percentage is scaled to the 0–255 drawable alpha and rounded; e.g. 50 gives 127.5,
        // which rounds to 128, and 100 gives 255.
        fragment.textInput.getBackground().setAlpha(Math.round(progress / 100.0F * 255.0F));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
