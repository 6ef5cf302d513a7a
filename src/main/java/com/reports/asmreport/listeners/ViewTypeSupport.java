/*
 * Lets an adapter pick a view type per child and recognise child types.
 */
package com.reports.asmreport.listeners;

import com.reports.asmreport.models.ExpandableGroup;

public interface ViewTypeSupport {
    boolean isChildViewType(int viewType);

    int getChildType(int flatPosition, ExpandableGroup group, int childIndex);
}
