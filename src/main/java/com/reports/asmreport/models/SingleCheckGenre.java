/*
 * A group that also carries a drawable resource id, which HeaderViewHolder shows as the group's
 * icon.
 */
package com.reports.asmreport.models;

import java.util.List;

public class SingleCheckGenre extends ExpandableGroup {
    private final int iconResId;

    public SingleCheckGenre(String title, List items, int iconResId) {
        super(title, items);
        this.iconResId = iconResId;
    }

    public int getIconResId() {
        return iconResId;
    }
}
