/*
 * Hands out the ExpandableList it was built with. getState returns that same instance, so a change
 * to its checked array is seen by everyone sharing it, such as ExpandCollapseController.
 */
package com.reports.asmreport.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.reports.asmreport.models.ExpandableList;

/**
 * Gives the adapter's owner the expansion state of the groups; set entries of
 * {@link ExpandableList#checked} before the adapter is attached to start groups expanded.
 */
public class ExpandableItemCollapser {
    private final ExpandableList expandableList;

    public ExpandableItemCollapser(ExpandableList expandableList, RecyclerView.Adapter adapter) {
        this.expandableList = expandableList;
    }

    public ExpandableList getState() {
        return expandableList;
    }
}
