/*
 * Base for list item providers: subclasses bind an item into a view holder and name its layout.
 * Two lazily created empty integer lists hold selected and expanded indices.
 */
package com.lorretec;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class BaseItemProvider<T> {

    public abstract  void convert( BaseViewHolder helper,  T item) ;


    @LayoutRes
    public abstract int getItemLayoutRes();

    public abstract int getItemLayoutId();


    /**
     * NONE mode takes no lock, so the first access must come from a single thread.
     */
    public final Lazy selectedIndices = LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
            SelectedIndicesInitializer.INSTANCE
    );

    public final Lazy expandedIndices = LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
            ExpandedIndicesInitializer.INSTANCE
    );

}
