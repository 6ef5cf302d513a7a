/*
 * Receives the flat range of child rows that a toggle shows or hides.
 */
package com.reports.asmreport.listeners;

public interface ExpandCollapseListener {
    void onGroupInserted(int positionStart, int itemCount);

    void onGroupRemoved(int positionStart, int itemCount);
}
