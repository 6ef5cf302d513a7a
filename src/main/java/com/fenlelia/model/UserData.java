package com.fenlelia.model;

import com.google.gson.annotations.SerializedName;
import com.velvilin.core.Credentials;

/**
 * Request for the user's attendance entries that still wait for a late reason.
 */
public class UserData {

	@SerializedName("Authentication")
	private Credentials request;

	@SerializedName("UserId")
	private String userId;

	public void setRequest(Credentials request) {
		this.request = request;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
