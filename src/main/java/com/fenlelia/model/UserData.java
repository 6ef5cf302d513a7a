/*
 * Gson request body with only setters: its two fields are written under the names "Authentication"
 * and "UserId". AttendanceData extends it with a list.
 */
package com.fenlelia.model;

import com.google.gson.annotations.SerializedName;
import com.model.Authentication;

/**
 * Request for the user's attendance entries that still wait for a late reason.
 */
public class UserData {

	@SerializedName("Authentication")
	private Authentication request;

	@SerializedName("UserId")
	private String userId;

	public void setRequest(Authentication request) {
		this.request = request;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
