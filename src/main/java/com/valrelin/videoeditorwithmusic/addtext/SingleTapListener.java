/*
 * Reports every single tap's release as handled, so the owning detector's onTouchEvent returns
 * true for it.
 */
package com.valrelin.videoeditorwithmusic.addtext;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SingleTapListener
        extends GestureDetector.SimpleOnGestureListener {
    final RecyclerTapListener owner;

    SingleTapListener(RecyclerTapListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return true;
    }
}
