/*
 * Runs AddTextFragment.layoutTickLabels once, on the first global layout pass, after
 * tickLabelLayout has been measured and placed.
 */
package com.valrelin.videoeditorwithmusic.addtext;

import android.view.ViewTreeObserver;

class EditorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final AddTextFragment fragment;

    EditorLayoutListener(AddTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first stops later layout passes, including any the labels trigger, from
        // calling it again.
        fragment.tickLabelLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        fragment.layoutTickLabels();
    }
}
