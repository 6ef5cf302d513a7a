package app.attendance.module.api;

import app.attendance.model.AttendanceResponse;

/**
 * Result of one attendance fetch.
 */
public interface AttendanceCallback {
    void onError();

    void onSuccess(AttendanceResponse response);
}
