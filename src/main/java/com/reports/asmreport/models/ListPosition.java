/*
 * Holds one decoded flat position, with childPos -1 for group rows; the package-private
 * constructor lets only this package, such as ExpandableList.getListPosition, create them.
 */
package com.reports.asmreport.models;

/**
 * A flat list position as a group row (type 2) or a child row (type 1) of a group.
 */
public class ListPosition {
    public int groupPos;
    public int childPos;
    public int type;

    ListPosition(int type, int groupPos, int childPos) {
        this.type = type;
        this.groupPos = groupPos;
        this.childPos = childPos;
    }
}
