/*
 * Gson model of the subscription-list reply, holding a boxed status, a description and the
 * entries.
 */
package ru.norrorex.norrorex.jsons.C2B.getSubscriptions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSubscriptionsResponse {
	@SerializedName("status")
	@Expose
	private Boolean status;
	@SerializedName("descr")
	@Expose
	private String descr;
	/**
	 * This stays null when the reply has no data key, so check it before iterating.
	 */
	@SerializedName("data")
	@Expose
	private List<GetSubscriptionsDataList> data = null;

	public Boolean getStatus() {
		return status;
	}

	public String getDescr() {
		return descr;
	}

	public List<GetSubscriptionsDataList> getData() {
		return data;
	}
}
