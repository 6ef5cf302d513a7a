/*
 * Pairs a title with the list of child items that one expandable group shows.
 */
package com.reports.asmreport.models;

import java.util.List;

/**
 * A titled group of child items in the expandable report list.
 */
public class ExpandableGroup<T> {
    private final String title;
    private final List<T> items;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        // The list is kept as passed, not copied, and may be null, in which case getItemCount
        // reports 0.
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public List<T> getItems() {
        return items;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
