/*
 * Holds office entries as Dealer objects in a list that starts empty, so it is not null when the
 * reply omits it.
 */
package com.model.response;

import com.model.Dealer;
import com.model.service.base.ResponseBase;

import java.util.ArrayList;

public class OfficeListResponse extends ResponseBase {

	ArrayList<Dealer> OfficeGetList = new ArrayList<>();

	public ArrayList<Dealer> getOfficeGetList() {
		return OfficeGetList;
	}
}
