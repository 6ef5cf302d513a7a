/*
 * Callbacks naming the group that was just expanded or collapsed.
 */
package com.reports.asmreport.listeners;

import com.reports.asmreport.models.ExpandableGroup;

public interface GroupChangeListener {
    void onGroupExpanded(ExpandableGroup group);

    void onGroupCollapsed(ExpandableGroup group);
}
