/*
 * A Parcelable request type that can ride in an Intent or Bundle; its parcel write and its parcel
 * constructor are both empty, so no state crosses a parcel.
 */
package com.reports.ispweeklyreport.isprequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.model.service.base.RequestAuthUserIdBase;

public class ISPAddReportRequest extends RequestAuthUserIdBase implements Parcelable {
	protected ISPAddReportRequest(Parcel in) {
	}

	public static final Creator<ISPAddReportRequest> CREATOR = new Creator<ISPAddReportRequest>() {
		@Override
		public ISPAddReportRequest createFromParcel(Parcel in) {
			return new ISPAddReportRequest(in);
		}

		@Override
		public ISPAddReportRequest[] newArray(int size) {
			return new ISPAddReportRequest[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Anything written here has to be read back in the same order by the Parcel constructor above.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
