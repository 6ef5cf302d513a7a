/*
 * Implemented by whatever handles a click on a group row at a flat position.
 */
package com.reports.asmreport.listeners;

public interface ExpandableItemListener {
    /**
     * @return true if the group was expanded by this click, false if it was collapsed
     */
    boolean onGroupClicked(int flatPos);
}
