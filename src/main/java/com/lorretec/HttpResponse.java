/*
 * Immutable wrapper around a response body; AbstractCallback builds one with the converted string.
 */
package com.lorretec;

public final class HttpResponse<T> {
    public final T body;

    public HttpResponse(T body) {
        this.body = body;
    }
}
