package com.valrelin.videoeditorwithmusic.addtext;

import android.view.View;
import android.widget.TextView;

import com.etiennelawlor.discreteslider.library.ui.DiscreteSlider;
import com.valrelin.videoeditorwithmusic.R;

class ShadowSliderListener implements DiscreteSlider.OnDiscreteSliderChangeListener {
    private final TextEditFragment fragment;

    ShadowSliderListener(TextEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositionChanged(int tickPosition) {
        TextEditFragment.shadowRadius = fragment.shadowOffsets.get(tickPosition).getRadius();
        TextEditFragment.shadowDx = fragment.shadowOffsets.get(tickPosition).getDx();
        TextEditFragment.shadowDy = fragment.shadowOffsets.get(tickPosition).getDy();
        fragment.selectedTickIndex = tickPosition;
        fragment.textInput.setShadowLayer(TextEditFragment.shadowRadius, TextEditFragment.shadowDx, TextEditFragment.shadowDy, TextEditFragment.accentColorRes);
        int c = fragment.tickLabelLayout.getChildCount();
        for (int i = 0; i < c; i++) {
            try {
                TextView textView = (TextView) fragment.tickLabelLayout.getChildAt(i);
                if (i == tickPosition) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.INVISIBLE);
                }
                textView.setShadowLayer(TextEditFragment.shadowRadius, TextEditFragment.shadowDx, TextEditFragment.shadowDy, R.color.colorPrimary);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
