/*
 * Runs DiffUtil over an old and a new list and records the dispatched updates as a compact string.
 * This checks that ItemDiffCallback matches BaseItem entries by the string each lambda returns,
 * and that StringDiffCallback matches strings by value.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.*;
import com.github.tvbox.osc.bean.BaseItem;
import java.util.Arrays;
import org.junit.Test;

public class DiffingTest {
    /**
     * Logs an insert as + and its position, a removal as - and its position, a move as m and a
     * change as ~. Item counts and payloads are dropped.
     */
    static String diff(DiffUtil.Callback cb) {
        StringBuilder log = new StringBuilder();
        DiffUtil.calculateDiff(cb).dispatchUpdatesTo(new ListUpdateCallback() {
            public void onInserted(int p, int n) { log.append("+" + p); }
            public void onRemoved(int p, int n) { log.append("-" + p); }
            public void onMoved(int f, int t) { log.append("m"); }
            public void onChanged(int p, int n, Object o) { log.append("~"); }
        });
        return log.toString();
    }

    @Test
    public void matchesByKeyAndByValue() {
        // Old a,b,c against new b,c,d: b and c match and are unchanged, so DiffUtil reports
        // inserting d at 3, then removing a at 0. That gives +3-0, with no ~.
        assertEquals("+3-0", diff(new ItemDiffCallback(Arrays.<BaseItem>asList(() -> "a", () -> "b", () -> "c"),
                Arrays.<BaseItem>asList(() -> "b", () -> "c", () -> "d"))));
        StringDiffCallback s = new StringDiffCallback();
        // The new strings are built with new String, so the same +3-0 result shows
        // StringDiffCallback compares content, not identity.
        String[] o = {"a", "b", "c"}, n = {new String("b"), new String("c"), "d"};
        assertEquals("+3-0", diff(new DiffUtil.Callback() {
            public int getOldListSize() { return 3; }
            public int getNewListSize() { return 3; }
            public boolean areItemsTheSame(int i, int j) { return s.areItemsTheSame(o[i], n[j]); }
            public boolean areContentsTheSame(int i, int j) { return s.areContentsTheSame(o[i], n[j]); }
        }));
    }
}
