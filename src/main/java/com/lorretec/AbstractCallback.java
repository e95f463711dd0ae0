/*
 * Abstract OkHttp callback. Subclasses supply the response conversion and the success handling.
 * Failed requests never reach onSuccess; they are only logged.
 */
package com.lorretec;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Base of the app's HTTP callbacks: converts the response and hands the result to onSuccess.
 */
public abstract class AbstractCallback implements Callback {
    public final int type;

    public AbstractCallback(int type) {
        this.type = type;
    }

    public abstract Object convertResponse(Response response) throws IOException;

    public abstract void onSuccess(HttpResponse<String> response);

    public void onSuccessResponse(HttpResponse<String> response) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // convertResponse must return a String or null, because any other type fails this cast. An
        // IOException thrown by convertResponse propagates to OkHttp instead of reaching
        // onSuccess.
        onSuccess(new HttpResponse<>((String) convertResponse(response)));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Only the URL of the failed request and the exception are logged; nothing is passed on to
        // subclasses.
        Log.e("AbstractCallback", "request failed: " + call.request().url(), e);
    }
}
