/*
 * Checks several small base types in one Robolectric test. BaseItemProvider's two Lazy index
 * fields must start uninitialized and then give one cached value. Each initializer singleton must
 * hand out a new empty list on every call. BackedCollection must report the size of the list it
 * wraps, and ContextBoundComponent must forward getPackageName to its context. An AppModule
 * subclass's registerComponents override must receive Glide's own registry.
 */
package com.lorretec;

import static org.junit.Assert.*;

import android.content.Context;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.LibraryGlideModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import java.util.*;
import kotlin.Lazy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class CallerBasesTest {
    @Test
    public void basesCreateOnceForwardAndWrap() {
        // The three overrides are stubs that only make the abstract provider instantiable; the
        // test reads nothing but its two Lazy fields.
        BaseItemProvider<String> p = new BaseItemProvider<String>() {
            public void convert(BaseViewHolder h, String s) {}
            public int getItemLayoutRes() { return 0; }
            public int getItemLayoutId() { return 0; }
        };
        // isInitialized is checked before the first getValue. Two reads then return the same
        // object, which shows the Lazy keeps its first result instead of rerunning the
        // initializer.
        for (Lazy<?> l : Arrays.asList(p.selectedIndices, p.expandedIndices)) {
            assertFalse(l.isInitialized());
            assertSame(l.getValue(), l.getValue());
        }
        // Unlike the Lazy fields, each invoke builds a new list, so two calls give distinct empty
        // instances.
        List<?> e = ExpandedIndicesInitializer.INSTANCE.invoke(), s = SelectedIndicesInitializer.INSTANCE.invoke();
        assertTrue(e.isEmpty() && s.isEmpty());
        assertNotSame(e, ExpandedIndicesInitializer.INSTANCE.invoke());
        assertNotSame(s, SelectedIndicesInitializer.INSTANCE.invoke());

        // iterator is stubbed to return null, so size must come from the wrapped list: two
        // elements give 2.
        assertEquals(2, new BackedCollection<String>(Arrays.asList("a", "b")) {
            public Iterator<String> iterator() { return null; }
        }.size());

        Context app = RuntimeEnvironment.getApplication();
        assertEquals(app.getPackageName(), new ContextBoundComponent(app).getPackageName());

        List<Registry> hooked = new ArrayList<>();
        LibraryGlideModule module = new AppModule() {
            @Override
            public void registerComponents(Context c, Glide g, Registry r) { hooked.add(r); }
        };
        Glide glide = Glide.get(app);
        // Glide.get builds the singleton for the Robolectric application. The hook is then called
        // directly and must record exactly that registry, once.
        module.registerComponents(app, glide, glide.getRegistry());
        assertEquals(Arrays.asList(glide.getRegistry()), hooked);
    }
}
