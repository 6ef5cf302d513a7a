/*
 * Hands window insets for a view to InsetsApplier together with the stored root view, then passes
 * the same insets on unchanged.
 */
package com.zensatra.insets;

import android.view.View;
import android.view.WindowInsets;

public final class ViewInsetsListener implements View.OnApplyWindowInsetsListener {

    public final View rootView;

    public ViewInsetsListener(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {

        // The view being listened to and the stored root view may differ, and both are passed on.
        InsetsApplier.applyInsets(rootView, view, insets);

        // Return original insets so they propagate normally
        return insets;
    }
}
