/*
 * Callbacks by which leave-status pages report an error or a finished load.
 */
package com.eltelin.viewleavestatus.view;

public interface ViewLeaveStatusView {
    void showError(String message);
    void onLoadComplete();
}
