/*
 * Maps flat RecyclerView positions onto groups and their children, using the expanded flags in
 * checked.
 */
package com.reports.asmreport.models;

import java.util.List;

/**
 * Flat view over the groups: each group row is followed by its children while it is expanded.
 */
public class ExpandableList {
    public List<? extends ExpandableGroup> groups;
    /** Expanded state per group index. */
    public boolean[] checked;

    public ExpandableList(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        // checked is sized once from groups, so the group list must keep that size, or both must
        // be replaced together.
        this.checked = new boolean[groups.size()];
    }

    private int numberOfVisibleItemsInGroup(int group) {
        return checked[group] ? groups.get(group).getItemCount() + 1 : 1;
    }

    /**
     * A group counts as one row, plus its items while expanded: three groups, one expanded with 4
     * items, give 5 + 1 + 1 = 7.
     */
    public int getVisibleItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += numberOfVisibleItemsInGroup(i);
        }
        return count;
    }

    public ListPosition getListPosition(int flatPos) {
        int remaining = flatPos;
        // Walks the groups, taking each one's rows off flatPos. With group 0 expanded holding 3
        // items, flatPos 2 gives child 1 of group 0 and flatPos 4 gives group 1's row. Past the
        // end it throws.
        for (int i = 0; i < groups.size(); i++) {
            int count = numberOfVisibleItemsInGroup(i);
            if (remaining == 0) {
                return new ListPosition(2, i, -1);
            } else if (remaining < count) {
                return new ListPosition(1, i, remaining - 1);
            }
            remaining -= count;
        }
        throw new RuntimeException("Unknown state");
    }

    public ExpandableGroup getExpandableGroup(ListPosition listPosition) {
        return groups.get(listPosition.groupPos);
    }
}
