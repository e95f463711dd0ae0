/*
 * Content-URI fetcher that opens its URI read-only as an AssetFileDescriptor and closes it
 * afterwards. The base class holds the resolver and URI passed to the constructor.
 */
package com.lorretec;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetFileDescriptorFetcher extends ContentUriFetcher {
    /**
     * descriptor must be the object loadResource returned; any other type throws
     * ClassCastException.
     */
    @Override
    public final void close(Object descriptor) throws IOException {
        ((AssetFileDescriptor) descriptor).close();
    }

    @Override
    @NonNull
    public final Class<AssetFileDescriptor> getDataClass() {
        return AssetFileDescriptor.class;
    }

    @Override
    public final Object loadResource(ContentResolver contentResolver, Uri uri) throws FileNotFoundException {
        AssetFileDescriptor openAssetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        // A null descriptor from the resolver becomes a FileNotFoundException naming the URI, so
        // callers get a failure rather than a null resource.
        if (openAssetFileDescriptor != null) {
            return openAssetFileDescriptor;
        }
        throw new FileNotFoundException("FileDescriptor is null for: " + uri);
    }

    public AssetFileDescriptorFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }
}
