package com.lorretec;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Turns a decoded resource into another form.
 */
public interface ResourceConverter {
    /**
     * May return null, so callers must check the result before using it.
     */
    @Nullable
    ResourceHandle decodeBytes(@NonNull ResourceHandle resource, @NonNull ConversionOptions options);
}
