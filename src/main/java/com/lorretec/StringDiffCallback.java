/*
 * Compares strings by equals for both identity and content, so a diff treats equal strings as the
 * same unchanged item.
 */
package com.lorretec;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

/**
 * DiffUtil callback for string lists
 */
public final class StringDiffCallback extends DiffUtil.ItemCallback<String> {
    @Override
    public final boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public final boolean areContentsTheSame(@NonNull String oldString, @NonNull String newString) {
        return oldString.equals(newString);
    }
}
