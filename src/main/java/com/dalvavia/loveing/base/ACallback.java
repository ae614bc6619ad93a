package com.dalvavia.loveing.base;

/**
 * Result of a server call, delivered on the main thread: the reply's data, or a code with a
 * message to show.
 */
public interface ACallback<T> {

    /**
     * Called once per request, on the main thread, after the reply has been parsed.
     */
    void onSuccess(T data);

    /**
     * code is the reply's own code, the HTTP status, or -1 when the network or parsing failed.
     */
    void onError(int code, String desc);
}
