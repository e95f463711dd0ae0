/*
 * RecyclerView adapter over a plain list of URL strings. Each row is a TextView built in code,
 * bound to its string and marked selected when it equals selectedItem. Clicks are forwarded to the
 * listener. Callers fill items and set selectedItem directly, and nothing here notifies the
 * adapter afterwards.
 */
package com.lorretec;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tianwei.qx.yc.R;

import java.util.ArrayList;

/**
 * Lists the saved API URLs, one row each, with the selected one marked.
 */
public final class ApiHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Told which URL was chosen.
     */
    public interface AdapterItemBase {
        void click(String value);
    }

    public final ArrayList<String> items = new ArrayList<>();
    public String selectedItem;
    public final AdapterItemBase listener;

    public ApiHistoryAdapter(AdapterItemBase listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setPadding(16, 16, 16, 16);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setBackgroundResource(R.drawable.history_row);
        // An anonymous ViewHolder is enough, because binding reads the TextView straight from
        // itemView.
        return new RecyclerView.ViewHolder(row) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final String value = items.get(position);
        TextView row = (TextView) holder.itemView;
        row.setText(value);
        // Comparing value with equals means a null selectedItem leaves every row unselected.
        row.setSelected(value.equals(selectedItem));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string captured at bind time is reported, not the position, so the listener
                // gets the URL itself.
                listener.click(value);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
