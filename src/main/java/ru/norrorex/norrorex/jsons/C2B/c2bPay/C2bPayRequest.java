/*
 * Payment request of type "sbpC2Bb5" that copies phone, session id and pin from SessionVariables
 * when built. The caller then fills the QR details, description and petition flag through setters
 * before the object is serialized. Nothing is checked, so a field whose setter was never called
 * stays null, and Gson leaves null fields out unless it is built with serializeNulls.
 */
package ru.norrorex.norrorex.jsons.C2B.c2bPay;

import ru.norrorex.norrorex.model.SessionVariables;

public class C2bPayRequest {
	private final String type = "sbpC2Bb5";
	private String phone, sessionId, pin, qrcId, qrbank, qrsum, qrcur, qrtype,
					qrcrc, brandName, descr, legalname, mcc;

	/**
	 * Boxed rather than primitive, so it stays null until setPetition is called.
	 */
	private Boolean petition;

	public C2bPayRequest() {
		this.sessionId = SessionVariables.sessionId;
		this.phone = SessionVariables.phone;
		this.pin = SessionVariables.pin;
	}

	public void setDescr(String descr) {
		this.descr = descr;
	}

	public void setQrtype(String qrtype) {
		this.qrtype = qrtype;
	}

	public void setQrbank(String qrbank) {
		this.qrbank = qrbank;
	}

	public void setQrsum(String qrsum) {
		this.qrsum = qrsum;
	}

	public void setQrcur(String qrcur) {
		this.qrcur = qrcur;
	}

	public void setQrcrc(String qrcrc) {
		this.qrcrc = qrcrc;
	}

	public void setQrcId(String qrcId) {
		this.qrcId = qrcId;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public void setLegalname(String legalname) {
		this.legalname = legalname;
	}

	public void setMcc(String mcc) {
		this.mcc = mcc;
	}

	public void setPetition(Boolean petition) {
		this.petition = petition;
	}
}
