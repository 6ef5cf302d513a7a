/*
 * Gson-mapped response holding attendance groups and a user id, built on Res.
 */
package com.fenlelia.model;

import com.google.gson.annotations.SerializedName;
import com.model.response.Res;

import java.util.List;

public class LateReasonModel extends Res{

	@SerializedName("Attendance")
	private List<AttendanceItem> attendance;

	/**
	 * A second Res read from the nested "res" key, separate from this object's own Res part;
	 * toString prints neither.
	 */
	@SerializedName("res")
	private Res res;

	@SerializedName("UserId")
	private String userId;

	public List<AttendanceItem> getAttendance() {
		return attendance;
	}

	public Res getRes() {
		return res;
	}

	public String getUserId() {
		return userId;
	}

	@Override
 	public String toString(){
		return 
			"LateReasonModel{" + 
			"attendance=" + attendance + 
			", userId='" + userId + '\'' + 
			"}";
		}
}
