/*
 * Applies a tapped font. It looks up the typeface by the tapped name and moves the highlight in
 * the shared static font adapter. It then stores the typeface in AddTextFragment's static state
 * and sets it on the text input.
 */
package com.valrelin.videoeditorwithmusic.addtext;

import android.graphics.Typeface;
import android.view.View;

class FontClickListener implements RecyclerTapListener.ItemClickListener {
    private final AddTextFragment fragment;

    FontClickListener(AddTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps are ignored until font names are loaded; failures such as an index out of range are
        // caught and printed.
        if (fragment.fontNames != null && fragment.fontNames.size() > 0 ) {
            try {
                Typeface newTypeface = fragment.fontList.getTypeface(fragment.fontNames.get(position));
                AddTextFragment.fontAdapter.setSelectedPosition(position);
                AddTextFragment.fontTypeface = newTypeface;
                fragment.textInput.setTypeface(newTypeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
