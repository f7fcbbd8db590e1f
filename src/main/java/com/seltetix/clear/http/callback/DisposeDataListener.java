package com.seltetix.clear.http.callback;

/**
 * Result of one HttpCenter request, delivered on the main thread: the parsed reply, or the
 * failure.
 */
public interface DisposeDataListener<T> {

    void onSuccess(T data);

    void onFailure(OkHttpException e);
}
