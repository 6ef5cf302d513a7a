/*
 * Gson-mapped group of attendance detail entries under one "Date" key; the list can be replaced
 * through setAttendanceDetail.
 */
package com.fenlelia.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttendanceItem {

	@SerializedName("AttendanceDetail")
	private List<AttendanceDetailItem> attendanceDetail;

	@SerializedName("Date")
	private String date;

	public List<AttendanceDetailItem> getAttendanceDetail() {
		return attendanceDetail;
	}

	public String getDate() {
		return date;
	}

	public void setAttendanceDetail(List<AttendanceDetailItem> attendanceDetail) {
		this.attendanceDetail = attendanceDetail;
	}

	/**
	 * Embeds the list's own toString, which prints each entry's ids and times.
	 */
	@Override
 	public String toString(){
		return 
			"AttendanceItem{" + 
			"date = '" + date + '\'' + 
			",attendanceDetail = '" + attendanceDetail + '\'' + 
			"}";
		}
}
