/*
 * Applies a seek bar percentage to the opacity of the text input's text and hint. It stores the
 * percentage in AddTextFragment's shared textAlphaPercent, so a later colour pick keeps the same
 * opacity.
 */
package com.valrelin.videoeditorwithmusic.addtext;

import android.widget.SeekBar;
import android.widget.TextView;

class TextAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final AddTextFragment fragment;
    private final TextView valueView;

    TextAlphaSeekListener(AddTextFragment fragment, TextView valueView) {
        this.fragment = fragment;
        this.valueView = valueView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        valueView.setText(String.valueOf(progress));
        AddTextFragment.textAlphaPercent = progress;
        // withAlpha keeps the current colours and replaces only the alpha; e.g. 40 gives 0.4 × 255
        // = 102.
        fragment.textInput.setTextColor(fragment.textInput.getTextColors().withAlpha(Math.round((progress / 100f) * 255)));
        // The hint is built from the text colours, not from its own, so the hint matches the text
        // in both colour and opacity.
        fragment.textInput.setHintTextColor(fragment.textInput.getTextColors().withAlpha(Math.round((progress / 100f) * 255)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
