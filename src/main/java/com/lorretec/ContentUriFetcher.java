/*
 * Base class for loaders of content Uris. loadData calls the subclass's loadResource and keeps the
 * result in data, so that cleanup can later pass it to close.
 */
package com.lorretec;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Loads the data behind a content Uri and closes it when done.
 */
public abstract class ContentUriFetcher {
    public final ContentResolver contentResolver;
    public final Uri uri;
    public Object data;

    public ContentUriFetcher(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }

    public abstract void close(Object data) throws IOException;

    public abstract Class<?> getDataClass();

    public abstract Object loadResource(ContentResolver contentResolver, Uri uri) throws FileNotFoundException;

    /**
     * Calling loadData again overwrites data without closing the earlier result.
     */
    public final Object loadData() throws FileNotFoundException {
        data = loadResource(contentResolver, uri);
        return data;
    }

    public final void cleanup() {
        // Calling cleanup before loadData, or after a load that returned null, does nothing. An
        // IOException from close is printed, not thrown.
        if (data != null) {
            try {
                close(data);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
