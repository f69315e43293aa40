package com.valrelin.videoeditorwithmusic.addtext;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTapListener
        implements RecyclerView.m {

    private ItemClickListener listener;
    GestureDetector detector;


    public RecyclerTapListener(Context context, ItemClickListener listener) {
        this.listener = listener;
        detector = new GestureDetector(context, new SingleTapListener(this));
    }

    @Override
    public void a(boolean disallowIntercept) {

    }

    @Override
    public void a(RecyclerView recyclerView, MotionEvent event) {

    }

    @Override
    public boolean b(RecyclerView recyclerView, MotionEvent event) {

        View child = recyclerView.a(event.getX(), event.getY());

        if (child != null && listener != null) {
            if (detector.onTouchEvent(event)) {
                listener.onItemClick(child, recyclerView.f(child));
            }
        }

        return false;
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

}
