package com.lorretec;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The app's one HTTP client, which writes its request and response lines to the app's log.
 */
public final class HttpClients {
    /**
     * BASIC logs only request and response lines, not headers or bodies, through MediaLogHelper.
     */
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new HttpLoggingInterceptor(new MediaLogHelper()).setLevel(HttpLoggingInterceptor.Level.BASIC))
            .build();
}
