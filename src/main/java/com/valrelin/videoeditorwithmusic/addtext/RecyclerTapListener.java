/*
 * Turns taps on RecyclerView rows into onItemClick calls with the row's adapter position, using a
 * GestureDetector that fires on a single tap's release. It only observes: events are never
 * consumed, so scrolling and row touches still work.
 */
package com.valrelin.videoeditorwithmusic.addtext;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTapListener
        implements RecyclerView.OnItemTouchListener {

    private ItemClickListener listener;
    GestureDetector detector;


    public RecyclerTapListener(Context context, ItemClickListener listener) {
        this.listener = listener;
        detector = new GestureDetector(context, new SingleTapListener(this));
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {

        // Events outside every row never reach the detector, so a tap is only seen when its down
        // and up both land on a row.
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());

        if (child != null && listener != null) {
            if (detector.onTouchEvent(event)) {
                listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
            }
        }

        return false;
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

}
