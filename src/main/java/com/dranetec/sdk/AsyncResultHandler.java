/*
 * Callback pair: onSuccess receives an asynchronous result, onError receives a failure as an
 * Error.
 */
package com.dranetec.sdk;

public interface AsyncResultHandler<T> {
    void onError(Error e);

    void onSuccess(T result);
}
