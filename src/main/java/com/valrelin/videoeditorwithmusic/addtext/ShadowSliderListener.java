/*
 * Maps a discrete slider tick to a preset shadow from the fragment's shadowOffsets list. It stores
 * the preset's radius and offsets in AddTextFragment's static state, records the chosen tick, and
 * applies the shadow to the text input with the stored shadow colour. It then updates the row of
 * tick labels so that only the label at the chosen tick is visible.
 */
package com.valrelin.videoeditorwithmusic.addtext;

import android.view.View;
import android.widget.TextView;

import com.etiennelawlor.discreteslider.library.ui.DiscreteSlider;
import com.valrelin.videoeditorwithmusic.R;

class ShadowSliderListener implements DiscreteSlider.OnDiscreteSliderChangeListener {
    private final AddTextFragment fragment;

    ShadowSliderListener(AddTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositionChanged(int tickPosition) {
        // The tick position is used directly as an index into shadowOffsets, so the list needs one
        // entry per tick.
        AddTextFragment.shadowRadius = fragment.shadowOffsets.get(tickPosition).getRadius();
        AddTextFragment.shadowDx = fragment.shadowOffsets.get(tickPosition).getDx();
        AddTextFragment.shadowDy = fragment.shadowOffsets.get(tickPosition).getDy();
        fragment.selectedTickIndex = tickPosition;
        fragment.textInput.setShadowLayer(AddTextFragment.shadowRadius, AddTextFragment.shadowDx, AddTextFragment.shadowDy, AddTextFragment.shadowColor);
        int count = fragment.tickLabelLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            try {
                TextView textView = (TextView) fragment.tickLabelLayout.getChildAt(i);
                if (i == tickPosition) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.INVISIBLE);
                }
                // Labels get the same radius and offsets but always in the primary colour,
                // whatever shadow colour is chosen. A child that is not a TextView fails the cast,
                // and the failure is caught and printed.
                textView.setShadowLayer(AddTextFragment.shadowRadius, AddTextFragment.shadowDx, AddTextFragment.shadowDy, fragment.getResources().getColor(R.color.colorPrimary));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
