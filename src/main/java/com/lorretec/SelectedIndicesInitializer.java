/*
 * Singleton function object whose invoke returns a new empty ArrayList<Integer>, used as the lazy
 * initializer for BaseItemProvider's selectedIndices.
 */
package com.lorretec;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SelectedIndicesInitializer extends Lambda<ArrayList<Integer>> implements Function0<ArrayList<Integer>> {
    public static final SelectedIndicesInitializer INSTANCE = new SelectedIndicesInitializer();

    public SelectedIndicesInitializer() {
        super(0);
    }

    @Override
    public final ArrayList<Integer> invoke() {
        return new ArrayList<>();
    }
}
