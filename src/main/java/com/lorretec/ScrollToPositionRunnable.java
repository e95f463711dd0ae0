/*
 * Holds a list view and an index, so that a scroll to that index can be posted and carried out
 * later on the view's thread.
 */
package com.lorretec;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

/**
 * Runnable for scrolling to specific position in list
 */
public final class ScrollToPositionRunnable implements Runnable {
    public final TvRecyclerView view;
    public final int position;

    public ScrollToPositionRunnable(TvRecyclerView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public final void run() {
        view.scrollToPosition(position);
    }
}
