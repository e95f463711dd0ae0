package com.lorretec;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Empty hook for registering components; subclasses override registerComponents to add their own.
 */
public abstract class AppModule extends BaseGlideModule {
    public void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.OooO0O0 registry) {
    }
}
