/*
 * Gson model of the payment reply, filled from the JSON keys named in @SerializedName and read
 * through getters only.
 */
package ru.norrorex.norrorex.jsons.C2B.c2bPay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class C2bPayResponse {
	/**
	 * Both status and petition are boxed Booleans that are null when their key is absent, so check
	 * them for null before unboxing.
	 */
	@SerializedName("status")
	@Expose
	private Boolean status;
	@SerializedName("descr")
	@Expose
	private String descr;
	@SerializedName("msgId")
	@Expose
	private String msgId;
	@SerializedName("param1")
	@Expose
	private String param1;
	@SerializedName("answer")
	@Expose
	private String answer;
	@SerializedName("petition")
	@Expose
	private Boolean petition;

	public Boolean getStatus() {
		return status;
	}

	public String getDescr() {
		return descr;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getParam1() {
		return param1;
	}

	public String getAnswer() {
		return answer;
	}

	public Boolean getPetition() {
		return petition;
	}
}
