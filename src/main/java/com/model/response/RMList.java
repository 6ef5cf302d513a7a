/*
 * One row of an employee list: department, employee code, location and name, all as text.
 */
package com.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RMList {
	@SerializedName("Department")
	@Expose
	private String Department;

	@SerializedName("EmployeeCode")
	@Expose
	private String employeeCode;

	@SerializedName("Location")
	@Expose
	private String location;

	@SerializedName("name")
	@Expose
	private String name;

	public String getDepartment() {
		return Department;
	}

	public String getEmployeeCode() {
		return employeeCode;
	}

	public String getLocation() {
		return location;
	}

	public String getName() {
		return name;
	}

	/**
	 * Joins name and location with a comma; string concatenation turns a missing value into the
	 * text null, so a row with name X and no location shows "X, null".
	 */
	@Override
	public String toString() {
		return getName() + ", " + getLocation();
	}
}
