// Stand-in for TvRecyclerView (not served by the registries): a RecyclerView inflatable from XML,
// with a vertical LinearLayoutManager and setSelectedPosition.
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TvRecyclerView extends RecyclerView {
    public int selectedPosition;

    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
