/*
 * Expands or collapses one group in a shared ExpandableList by flipping its checked entry. It then
 * tells the listener which flat range of child rows appeared or disappeared.
 */
package com.reports.asmreport.listeners;

import com.reports.asmreport.models.ExpandableGroup;
import com.reports.asmreport.models.ExpandableList;
import com.reports.asmreport.models.ListPosition;

/**
 * Flips a group's expanded state in the {@link ExpandableList} and reports the rows shown or hidden.
 */
public class ExpandCollapseController {
    private final ExpandableList expandableList;
    private final ExpandCollapseListener listener;

    public ExpandCollapseController(ExpandableList expandableList, ExpandCollapseListener listener) {
        this.expandableList = expandableList;
        this.listener = listener;
    }

    public boolean isGroupExpanded(ExpandableGroup group) {
        // indexOf compares by equals, which ExpandableGroup does not override, so the same
        // instance must be passed; a group not in the list counts as collapsed.
        int groupIndex = expandableList.groups.indexOf(group);
        return groupIndex >= 0 && expandableList.checked[groupIndex];
    }

    /**
     * flatPos must be a group row, because its children start at flatPos + 1. For example, a group
     * at 3 with 2 items inserts or removes rows 4 and 5.
     */
    public boolean toggleGroup(int flatPos) {
        ListPosition listPos = expandableList.getListPosition(flatPos);
        boolean expanded = expandableList.checked[listPos.groupPos];
        expandableList.checked[listPos.groupPos] = !expanded;
        int count = expandableList.groups.get(listPos.groupPos).getItemCount();
        if (expanded) {
            listener.onGroupRemoved(flatPos + 1, count);
        } else {
            listener.onGroupInserted(flatPos + 1, count);
        }
        return !expanded;
    }
}
