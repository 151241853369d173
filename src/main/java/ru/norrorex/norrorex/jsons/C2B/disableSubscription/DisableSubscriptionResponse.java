/*
 * Gson model of the disable-subscription reply, holding a boxed status and a description that are
 * null when their keys are missing.
 */
package ru.norrorex.norrorex.jsons.C2B.disableSubscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DisableSubscriptionResponse {
	@SerializedName("status")
	@Expose
	private Boolean status;
	@SerializedName("descr")
	@Expose
	private String descr;

	public Boolean getStatus() {
		return status;
	}

	public String getDescr() {
		return descr;
	}
}
