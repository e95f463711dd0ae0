/*
 * DiffUtil callback comparing two BaseItem lists by their unique key. Both the identity check and
 * the content check compare getUniKey with TextUtils.equals, which treats two null keys as equal.
 */
package com.lorretec;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.github.tvbox.osc.bean.BaseItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ItemDiffCallback extends DiffUtil.Callback {
    public final List<? extends BaseItem> newItems;
    public final List<? extends BaseItem> oldItems;

    public ItemDiffCallback(List<? extends BaseItem> oldItems, List<? extends BaseItem> newItems) {
        super();
        // Only the old list is null-checked, and this throws when it is null.
        Intrinsics.checkNotNullParameter(oldItems, "oldItems");
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        BaseItem oldItem = this.oldItems.get(oldPosition);
        BaseItem newItem = this.newItems.get(newPosition);
        // This repeats the identity test, and DiffUtil asks it only for pairs already judged the
        // same item. It therefore returns true, and matched items are never reported as changed.
        return TextUtils.equals(oldItem.getUniKey(), newItem.getUniKey());
    }

    @Override
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        BaseItem oldItem = this.oldItems.get(oldPosition);
        BaseItem newItem = this.newItems.get(newPosition);
        return TextUtils.equals(oldItem.getUniKey(), newItem.getUniKey());
    }

    @Override
    public final int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldItems.size();
    }
}
