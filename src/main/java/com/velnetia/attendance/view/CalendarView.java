/*
 * Contract the attendance presenter uses to drive the calendar screen: progress show and hide,
 * plus delivery of one month's dates in ten category sets with the raw response.
 */
package com.velnetia.attendance.view;

import app.attendance.model.AttendanceResponse;

import java.util.Date;
import java.util.HashSet;

public interface CalendarView {

    void showProgress();

    /**
     * CalendarActivity uses each set's size as that category's count.
     */
    void showMonthData(HashSet<Date> holidays, HashSet<Date> pME, HashSet<Date> pWOPL, HashSet<Date>pWRHPL,
                       HashSet<Date> mPL, HashSet<Date> mME, HashSet<Date> sTVP,
                       HashSet<Date> lWHPL, HashSet<Date> lTP, HashSet<Date> uA, AttendanceResponse attendanceResponse);

    void hideProgress();
}
