/*
 * A ScaleGestureDetector receives the touch events, and its callback keeps a running total scale
 * and applies each step to a Matrix that becomes the view's image matrix.
 */
package com.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that the user can zoom with two fingers (1x to 4x, around the pinch point).
 */
public class TouchImageView extends AppCompatImageView {

    private final Matrix zoom = new Matrix();
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The new total is held between 1 and 4 and then divided by the old total to get
                // the step to apply. For example, with scale 3.5 and a pinch factor of 1.5, the
                // total 5.25 is held at 4, so the step is 4/3.5 ≈ 1.14.
                float factor = Math.max(1f, Math.min(4f, scale * d.getScaleFactor())) / scale;
                scale *= factor;
                if (getScaleType() != ScaleType.MATRIX) {
                    // Before the first zoom the view is not in MATRIX mode, so the matrix starts
                    // from the one the current scale type produced, and the image does not jump.
                    zoom.set(getImageMatrix());
                }
                zoom.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(zoom);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return true;
    }
}
