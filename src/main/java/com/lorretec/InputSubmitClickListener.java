/*
 * Handles the API dialog's submit button. It reads the dialog's input field and writes both the
 * current URL and the history through the settings helpers.
 */
package com.lorretec;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Saves the typed API URL, puts it first in the history and closes the dialog.
 */
public final class InputSubmitClickListener implements View.OnClickListener {
    public final ApiDialog dialog;

    public InputSubmitClickListener(ApiDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The input is trimmed, so input of only spaces counts as empty and shows the toast
        // instead.
        String url = dialog.inputEditText.getText().toString().trim();
        if (url.isEmpty()) {
            Toast.makeText(dialog.getContext(), "请输入API地址", Toast.LENGTH_SHORT).show();
            return;
        }
        PrefsHelper.putString("api_url", url);
        ArrayList<String> history = HistoryStore.getStringList("api_history");
        // Removing and then inserting at 0 moves a repeated URL to the front without duplicating
        // it; for example, [b, a] plus a gives [a, b].
        history.remove(url);
        history.add(0, url);
        HistoryStore.putStringList("api_history", history);
        dialog.dismiss();
    }
}
