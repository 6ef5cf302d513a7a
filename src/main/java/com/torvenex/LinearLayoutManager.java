/*
 * Replaces RecyclerView's measuring when at least one dimension is not EXACTLY. onMeasure measures
 * items one at a time through measureChild, sums their sizes along the orientation, and stops once
 * the sum reaches the available size. If every item fits, the view takes the summed size plus
 * padding; otherwise, and whenever both dimensions are exact, the parent's measuring applies.
 * measuredSizes carries the last measured size between calls: cacheMeasuredSize seeds it and
 * setOrientation clears it.
 */
package com.torvenex;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A LayoutManager similar to the LinearLayoutManager except measurement, which provide more
 * accurate measured width and height
 */
public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {

    /**
     * Width at index 0 and height at index 1. Each measureChild call overwrites it, and skipped or
     * unmeasured items reuse whatever it holds.
     */
    private final int[] measuredSizes = new int[2];
    /**
     * When true, onMeasure adds the cached size once per item instead of measuring each item.
     */
    private boolean measureDisabled;

    /**
     * Placeholder length along the scroll axis, used until a real item has been measured.
     */
    private int defaultSize= 100;

    /**
     * Create a new LinearLayoutManager
     * @param context the context
     */
    public LinearLayoutManager(final Context context) {
        super(context);
    }

    private void cacheMeasuredSize(final int width, final int height, final boolean isVertical) {
        // Seeds only when both values are zero, which means on the first pass or after
        // setOrientation clears them. A vertical list 300 wide starts as (300, 100).
        if (measuredSizes[0] == 0 && measuredSizes[1] == 0) {
            if (isVertical) {
                measuredSizes[0] = width;
                measuredSizes[1] = defaultSize;
            } else {
                measuredSizes[0] = defaultSize;
                measuredSizes[1] = height;
            }
        }
    }

    public static int unspecifiedMeasureSpec() {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    private void measureChild(final RecyclerView.Recycler recycler, final int position, final int widthSpec,
                              final int heightSpec, final int[] measuredDimension) {
        final View view = recycler.getViewForPosition(position);
        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Padding plus the item's margins, then decoration insets below, are passed to
        // getChildMeasureSpec as space the item cannot use.
        final int width = getPaddingLeft() + getPaddingRight() + layoutParams.leftMargin + layoutParams.rightMargin;
        final int height = getPaddingTop() + getPaddingBottom() + layoutParams.topMargin + layoutParams.bottomMargin;
        final int childWidthSpec = getRightDecorationWidth(view) + getLeftDecorationWidth(view);
        final int childHeightSpec = getTopDecorationHeight(view) + getBottomDecorationHeight(view);
        view.measure(
                RecyclerView.LayoutManager.getChildMeasureSpec(View.MeasureSpec.getSize(widthSpec), View.MeasureSpec.getMode(widthSpec), width + childWidthSpec, layoutParams.width, canScrollHorizontally()),
                RecyclerView.LayoutManager.getChildMeasureSpec(View.MeasureSpec.getSize(heightSpec), View.MeasureSpec.getMode(heightSpec), height + childHeightSpec, layoutParams.height, canScrollVertically()));

        // Stored with margins included, so totals summed in onMeasure already hold the gaps between
        // items.
        measuredDimension[0] = getDecoratedMeasuredWidth(view) + layoutParams.leftMargin + layoutParams.rightMargin;
        measuredDimension[1] = getDecoratedMeasuredHeight(view) + layoutParams.bottomMargin + layoutParams.topMargin;
        recycler.recycleView(view);
    }

    @Override
    public void setOrientation(int orientation) {
        // Can be null here, because the super constructor calls setOrientation before this class's
        // field initialisers run.
        if (measuredSizes != null) {
            // A change of axis invalidates the cached size, so the next onMeasure seeds it again.
            if (getOrientation() != orientation) {
                measuredSizes[0] = 0;
                measuredSizes[1] = 0;
            }
        }
        super.setOrientation(orientation);
    }

    @Override
    public void onMeasure(final RecyclerView.Recycler recycler, final RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        final boolean isExactWidth = widthMode == View.MeasureSpec.EXACTLY;
        final boolean isExactHeight = heightMode == View.MeasureSpec.EXACTLY;
        final int unspecified = unspecifiedMeasureSpec();

        if (isExactWidth && isExactHeight) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }

        final boolean isVertical = getOrientation() == LinearLayout.VERTICAL;
        cacheMeasuredSize(widthSize, heightSize, isVertical);

        recycler.clear();
        int totalWidth = 0;
        int totalHeight = 0;
        // The count known to the current layout state; positions at or past it are skipped instead
        // of measured.
        int moduleCount = state.getItemCount();
        int childCount = getItemCount();
        for (int i = 0; i < childCount; i++) {
            if (isVertical) {
                if (!measureDisabled) {
                    if (i < moduleCount) {
                        measureChild(recycler, i, widthSpec, unspecified, measuredSizes);
                    } else {
                        skipChild(i);
                    }
                }
                // Adds the size just measured, or the cached size when the item was skipped or
                // measuring is disabled.
                totalHeight += measuredSizes[1];
                if (i == 0) {
                    totalWidth = measuredSizes[0];
                }
                // Example: with a 500 bound and items 120 tall, the fifth item brings the total to
                // 600 and stops the loop, so super measures. With three such items the total is
                // 360, and the view measures 360 plus padding.
                if (totalHeight >= heightSize) {
                    break;
                }
            } else {
                if (!measureDisabled) {
                    if (i < moduleCount) {
                        measureChild(recycler, i, unspecified, heightSpec, measuredSizes);
                    } else {
                        skipChild(i);
                    }
                }
                totalWidth += measuredSizes[0];
                if (i == 0) {
                    totalHeight = measuredSizes[1];
                }

                if (totalWidth >= widthSize) {
                    break;
                }
            }
        }
        // Totals below the bound mean every item fitted; an exact dimension keeps the size it was
        // given.
        if ((isVertical && totalHeight < heightSize) || (!isVertical && totalWidth < widthSize)) {
            int widthSpec1,heightSpec1;
            if(!isExactWidth)
            {
                widthSpec1 = totalWidth + (getPaddingLeft() + getPaddingRight());
            }else{
                widthSpec1= widthSize;
            }
            if(!isExactHeight)
            {
                heightSpec1 = totalHeight + (getPaddingTop() + getPaddingBottom());
            }else{
                heightSpec1= heightSize;
            }
            setMeasuredDimension(widthSpec1, heightSpec1);
            return;
        }
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }


    // Positions past the item count are left unmeasured.
    private void skipChild(int index) {}

}
