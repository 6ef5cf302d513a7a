package com.calrevex.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class WrapContentHeightViewPager extends ViewPager {

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Picks the pager height: the exact spec size, otherwise the child's height, capped by the
     * AT_MOST size; 0 with no child under UNSPECIFIED.
     */
    private int measureHeight(int measureSpec, View view) {
        int result = 0;
        int our_size=0;
        int mode = MeasureSpec.getMode(measureSpec);

        our_size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            //We were told how big to be
            result = our_size;
        } else {
            //Measure the height
            if ((view!=null)){
                result = view.getMeasuredHeight();
            }
            if (mode == MeasureSpec.AT_MOST) {
                //Respect AT_MOST value if that was what is called for by measureSpec
                result = Math.min(result, our_size);
            }
        }
        return result;
    }
    // Measure height of a view container so only this view will be visible
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so getMeasuredWidth holds the width kept below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View firstChild = getChildAt(0);
        if (firstChild!=null) {
            // Only the first child is measured, so pages taller than it are clipped.
            firstChild.measure(widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(getMeasuredWidth(), measureHeight(heightMeasureSpec, firstChild));
    }
}
