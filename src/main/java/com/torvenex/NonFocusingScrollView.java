/*
 * ScrollView that reports focus as taken without passing the request on to its children, so no
 * descendant gains focus through this call.
 */
package com.torvenex;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class NonFocusingScrollView extends ScrollView {

    public NonFocusingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean onRequestFocusInDescendants(
            int direction,
            android.graphics.Rect previouslyFocusedRect) {
        return true;
    }


}
