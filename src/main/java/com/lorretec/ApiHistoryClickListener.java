/*
 * Handles the history button by loading the saved "api_history" list and doing nothing if it is
 * empty. Otherwise it opens a SelectionDialog listing the entries, with the current "api_url"
 * preselected and scrolled into view. Picking an entry copies it into the owning ApiDialog's input
 * and closes the selection dialog.
 */
package com.lorretec;

import android.view.View;
import android.widget.TextView;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.tianwei.qx.yc.R;

import java.util.ArrayList;

/**
 * Listener for API history button
 */
public final class ApiHistoryClickListener implements View.OnClickListener {
    public final ApiDialog dialog;

    public ApiHistoryClickListener(ApiDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        final ArrayList<String> itemList = HistoryStore.getStringList("api_history");
        if (itemList.isEmpty())
            return;

        final String currentUrl = PrefsHelper.getString("api_url", "");
        // With history [a, b, c] and current URL b the position is 1, and a URL not in the list
        // falls back to 0. Index 0 always exists because the list is non-empty here.
        final int currentPosition = itemList.contains(currentUrl) ? itemList.indexOf(currentUrl) : 0;

        final SelectionDialog selectionDialog = new SelectionDialog(dialog.getContext(), R.style.CustomDialogStyleDim);
        selectionDialog.setContentView(R.layout.dialog_api_history);
        TextView title = selectionDialog.findViewById(androidx.media.R.id.title);
        title.setText("历史配置列表");

        final ApiHistoryAdapter adapter = new ApiHistoryAdapter(new ApiHistoryAdapter.AdapterItemBase() {
            @Override
            public void click(String value) {
                dialog.inputEditText.setText(value);
                selectionDialog.dismiss();
            }
        });
        // The adapter's own list is refilled in place rather than replaced, and
        // notifyDataSetChanged then redraws it.
        final ArrayList<String> adapterItems = adapter.items;
        adapterItems.clear();
        adapterItems.addAll(itemList);
        adapter.selectedItem = adapterItems.get(currentPosition);
        adapter.notifyDataSetChanged();

        TvRecyclerView recyclerView = selectionDialog.findViewById(R.id.list);
        recyclerView.setAdapter(adapter);
        recyclerView.setSelectedPosition(currentPosition);
        // The scroll is posted so it runs later on the view's thread, after the adapter set just
        // above has been taken in.
        recyclerView.post(new ScrollToPositionRunnable(recyclerView, currentPosition));
        selectionDialog.show();
    }
}
