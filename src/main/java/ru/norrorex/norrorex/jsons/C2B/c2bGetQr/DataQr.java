/*
 * Gson model of the QR details the server returns, read-only through getters with no setters or
 * logic. Each field is filled from the JSON key named in its @SerializedName and stays null when
 * that key is absent. @Expose only takes effect when Gson is built with
 * excludeFieldsWithoutExposeAnnotation, which the Gson built in NorrorexApiController does not
 * use, so every field is parsed there.
 */
package ru.norrorex.norrorex.jsons.C2B.c2bGetQr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataQr {

	@SerializedName("qrcId")
	@Expose
	private String qrcId;
	@SerializedName("qrcType")
	@Expose
	private String qrcType;
	/**
	 * The amount stays the raw JSON string, so nothing is parsed or rounded here, and it can go
	 * unchanged into C2bPayRequest.setQrsum, which also takes a String.
	 */
	@SerializedName("amount")
	@Expose
	private String amount;
	@SerializedName("currency")
	@Expose
	private String currency;
	@SerializedName("paymentPurpose")
	@Expose
	private String paymentPurpose;
	@SerializedName("subscriptionPurpose")
	@Expose
	private String subscriptionPurpose;
	@SerializedName("legalName")
	@Expose
	private String legalName;
	@SerializedName("brandName")
	@Expose
	private String brandName;
	@SerializedName("address")
	@Expose
	private String address;
	@SerializedName("memberId")
	@Expose
	private String memberId;
	@SerializedName("crc")
	@Expose
	private String crc;
	@SerializedName("mcc")
	@Expose
	private String mcc;
	@SerializedName("redirectUrl")
	@Expose
	private String redirectUrl;
	@SerializedName("agentId")
	@Expose
	private String agentId;
	@SerializedName("legalEntityId")
	@Expose
	private String legalEntityId;
	@SerializedName("ogrn")
	@Expose
	private String ogrn;
	@SerializedName("inn")
	@Expose
	private String inn;
	@SerializedName("scenario")
	@Expose
	private String scenario;
	@SerializedName("merchantId")
	@Expose
	private String merchantId;
	@SerializedName("countryCode")
	@Expose
	private String countryCode;
	/**
	 * This is a boxed Boolean, so it is null when the key is missing. Using it directly in a
	 * condition or with ! unboxes it and throws NullPointerException in that case.
	 */
	@SerializedName("subscriptionIsPresent")
	@Expose
	private Boolean subscriptionIsPresent;

	public String getQrcId() {
		return qrcId;
	}

	public String getQrcType() {
		return qrcType;
	}

	public String getAmount() {
		return amount;
	}

	public String getCurrency() {
		return currency;
	}

	public String getPaymentPurpose() {
		return paymentPurpose;
	}

	public String getSubscriptionPurpose() {
		return subscriptionPurpose;
	}

	public String getLegalName() {
		return legalName;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getAddress() {
		return address;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getCrc() {
		return crc;
	}

	public String getMcc() {
		return mcc;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public String getAgentId() {
		return agentId;
	}

	public String getLegalEntityId() {
		return legalEntityId;
	}

	public String getOgrn() {
		return ogrn;
	}

	public String getInn() {
		return inn;
	}

	public String getScenario() {
		return scenario;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public Boolean getSubscriptionIsPresent() {
		return subscriptionIsPresent;
	}
}
