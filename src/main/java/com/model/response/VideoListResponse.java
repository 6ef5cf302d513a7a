/*
 * Reply holding a list of videos under the key List, each with a link, header and description as
 * text; the list is null when List is absent.
 */
package com.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoListResponse {

	@SerializedName("List")
	@Expose
	private List<AllVideoList> allVideoLists = null;

	public List<AllVideoList> getAllVideoLists() {
		return allVideoLists;
	}

	/**
	 * Fields keep the JSON key names VideoLink, Header and Description through SerializedName, so
	 * renaming a field leaves parsing intact only while that annotation stays.
	 */
	public class AllVideoList {

		@SerializedName("VideoLink")
		@Expose
		String VideoLink;
		@SerializedName("Header")
		@Expose
		String Header;
		@SerializedName("Description")
		@Expose
		String Description;

		public String getDescription() {
			return Description;
		}

		public String getHeader() {
			return Header;
		}

		public String getVideoLink() {
			return VideoLink;
		}
	}
}
