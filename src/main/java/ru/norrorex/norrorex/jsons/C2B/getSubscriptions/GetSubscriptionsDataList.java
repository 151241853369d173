/*
 * Gson model of one entry in the list returned by GetSubscriptionsResponse.getData, read-only
 * through getters, with each field null when its JSON key is missing.
 */
package ru.norrorex.norrorex.jsons.C2B.getSubscriptions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetSubscriptionsDataList {

	@SerializedName("id")
	@Expose
	private String id;
	/**
	 * Both timestamps are kept as the raw strings from the reply and are not parsed here, so any
	 * date comparison needs its own parsing.
	 */
	@SerializedName("createDateTime")
	@Expose
	private String createDateTime;
	@SerializedName("brandname")
	@Expose
	private String brandname;
	@SerializedName("legalname")
	@Expose
	private String legalname;
	@SerializedName("purpose")
	@Expose
	private String purpose;
	@SerializedName("deactivateDateTime")
	@Expose
	private String deactivateDateTime;

	public String getId() {
		return id;
	}

	public String getCreateDateTime() {
		return createDateTime;
	}

	public String getBrandname() {
		return brandname;
	}

	public String getLegalname() {
		return legalname;
	}

	public String getPurpose() {
		return purpose;
	}

	public String getDeactivateDateTime() {
		return deactivateDateTime;
	}
}
