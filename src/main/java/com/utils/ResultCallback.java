/*
 * Every method has an empty default body, so an implementer overrides only the outcomes it handles
 * and the rest are ignored.
 */
package com.utils;

import androidx.appcompat.app.AlertDialog;

/**
 * Hands a result back from a dialog, adapter or request; each caller overrides the outcomes it
 * handles.
 */
public interface ResultCallback {

    default void onSuccess(Object result) {
    }

    default void onFailure(Object result) {
    }

    default void onError(Object error, AlertDialog dialog) {
    }

    default void onResult(Object value) {
    }

    default void onResultWithDialog(Object value, AlertDialog dialog) {
    }
}
