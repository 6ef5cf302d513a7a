/*
 * Copies the left, top, right and bottom system window insets onto rootView's padding, replacing
 * whatever padding it had.
 */
package com.zensatra.insets;

import android.view.View;
import android.view.WindowInsets;

/**
 * Pads the root view by the system window insets that a view received.
 */
public final class InsetsApplier {

    public static void applyInsets(View rootView, View view, WindowInsets insets) {
        rootView.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
    }
}
