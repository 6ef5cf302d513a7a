/*
 * Request body that adds the "Attendance" list to the "Authentication" and "UserId" fields it
 * inherits from UserData when Gson serializes it.
 */
package com.fenlelia.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request that sends the typed late reasons back, grouped by date as they were received.
 */
public class AttendanceData extends UserData {

	@SerializedName("Attendance")
	private List<AttendanceItem> attendance;

	public void setAttendance(List<AttendanceItem> attendance) {
		this.attendance = attendance;
	}
}
