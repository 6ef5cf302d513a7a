/*
 * Reply holding the employee rows under the key List plus a Res status block; getRMList returns
 * null when List is missing.
 */
package com.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RMListData {

	@SerializedName("List")
	@Expose
	private List<RMList> rMList = null;
	@SerializedName("res")
	@Expose
	private Res res;

	public List<RMList> getRMList() {
		return rMList;
	}

	public Res getRes() {
		return res;
	}

}
