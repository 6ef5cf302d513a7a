/*
 * Shows a view with one of two animations and reports progress through a RevealCallback.
 * circularReveal grows a circle outward from a point near the view's right edge and forwards every
 * start, end and cancel event unchanged. fadeIn raises alpha from 0 to 1 over a caller-given
 * duration. It attaches a listener only when a callback is supplied, and uses the callback's
 * boolean results to switch the view's drawing cache. Both methods make the view visible before
 * animating it.
 */
package com.miguelcatalan.materialsearchview.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * Utility class writing a facade on top of the Android animation API
 */
public class SearchViewAnimator {

    public static int duration = 400;

    /**
     * Lifecycle hooks for an animated view. circularReveal ignores the returned booleans, while
     * fadeIn treats a false result as a request to toggle the drawing cache.
     */
    public interface RevealCallback {
        boolean onStart(View view);
        boolean onEnd(View view);
        boolean onCancel(View view);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void circularReveal(final View view, final RevealCallback callback) {
        // The centre sits 24dp in from the right edge, converted to pixels for the display
        // density. For example, a 1080px-wide view at density 3 gives x = 1080 - 72 = 1008. The
        // view must already be laid out, since width and height are 0 before layout.
        int x = view.getWidth() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
            view.getResources().getDisplayMetrics());
        int y = view.getHeight() / 2;
        // The radius grows from 0 to the larger of width and height, so a 1080x200 view ends at
        // radius 1080.
        Animator anim = ViewAnimationUtils.createCircularReveal(view, x, y, 0, Math.max(view.getWidth(), view.getHeight()));
        // The view is made visible before the animator starts so the growing circle is drawn. It
        // is not hidden again on cancel.
        view.setVisibility(View.VISIBLE);

        // The callback is dereferenced without a null check here, so unlike fadeIn this method
        // needs a non-null callback.
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                callback.onCancel(view);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onEnd(view);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                callback.onStart(view);
            }
        });
        anim.start();
    }

    /**
     * Fades the view in over the given duration.
     * @param view The view to animate
     * @param callback A listener, receiving events: onStart, onEnd; may be null
     */
    public static void fadeIn(final View view, int duration, final RevealCallback callback) {
        view.setVisibility(View.VISIBLE);
        // Alpha is reset to 0 after making the view visible, so the fade always starts fully
        // transparent, even if the view was partly shown.
        view.setAlpha(0);

        // This stays null when no callback is given, and setListener(null) below then clears any
        // listener left from an earlier animation on the same view.
        ViewPropertyAnimatorListener listener = null;
        if (callback != null) {
            listener = new ViewPropertyAnimatorListener() {
                @Override
                public void onAnimationCancel(View view) {
                    // nothing to do
                }

                @Override
                public void onAnimationEnd(View view) {
                    // A false result from onEnd turns the drawing cache off. Paired with a false
                    // onStart, this keeps the cache on only while the fade runs.
                    if (!callback.onEnd(view)) {
                        view.setDrawingCacheEnabled(false);
                    }
                }

                @Override
                public void onAnimationStart(View view) {
                    // A false result from onStart turns the drawing cache on for the fade.
                    if (!callback.onStart(view)) {
                        view.setDrawingCacheEnabled(true);
                    }
                }
            };
        }

        // The ViewPropertyAnimator behind this starts on its own once properties are set, so no
        // explicit start call follows.
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(view);
        animator.alpha(1.0f);
        animator.setDuration(duration);
        animator.setListener(listener);
    }

}
