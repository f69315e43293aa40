package com.valrelin.videoeditorwithmusic.addtext;

import android.graphics.Typeface;
import android.view.View;

class FontClickListener implements RecyclerTapListener.ItemClickListener {
    private final TextEditFragment fragment;

    FontClickListener(TextEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (fragment.fontNames != null && fragment.fontNames.size() > 0 ) {
            try {
                Typeface newTypeface = fragment.fontListAdapter.getTypeface(fragment.fontNames.get(position));
                TextEditFragment.fontAdapter.setSelectedPosition(position);
                TextEditFragment.fontTypeface = newTypeface;
                fragment.textInput.setTypeface(newTypeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
