/*
 * Request body of type "getSbpQrData" that copies phone and session id from SessionVariables when
 * built; the caller then supplies qrcId through its setter.
 */
package ru.norrorex.norrorex.jsons.C2B.c2bGetQr;

import ru.norrorex.norrorex.model.SessionVariables;

public class C2bGetQrRequest {
	private final String type = "getSbpQrData";
	private String phone, sessionId, qrcId;

	public C2bGetQrRequest() {
		this.sessionId = SessionVariables.sessionId;
		this.phone = SessionVariables.phone;
	}
	public void setQrcId(String qrcId) {
		this.qrcId = qrcId;
	}
}
