/*
 * Callback whose success and failure handlers each take an untyped result.
 */
package com.utils;

public interface ApiCallback {

    void onSuccess(Object result);

    void onFailure(Object result);
}
