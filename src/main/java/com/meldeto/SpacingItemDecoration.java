/*
 * Adds spacing for a two-column grid: every item gets bottom spacing, the first two adapter
 * positions also get top spacing, and even positions take the full spacing on the left while odd
 * positions take it on the right.
 */
package com.meldeto;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    // two-column layout: the first row gets top spacing, columns share the middle gap
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = spacing;

        if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1) {
            outRect.top = spacing;
        } else {
            outRect.top = 0;
        }

        // For example, with spacing 16, an even item gets left 16 and right 8, and an odd item
        // gets left 8 and right 16, so the 16 gap between columns matches the outer edges. With an
        // odd value such as 15, integer division gives halves of 7 and a middle gap of 14.
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.left = spacing;
            outRect.right = spacing / 2;
        } else {
            outRect.left = spacing / 2;
            outRect.right = spacing;
        }
    }
}
