/*
 * Request for the subscription list that copies phone and session id from SessionVariables and
 * stamps the current time as yyyy-MM-dd HH:mm:ss, then signs.
 */
package ru.norrorex.norrorex.jsons.C2B.getSubscriptions;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;
import ru.norrorex.norrorex.utils.DateTimeUtils;

public class GetSubscriptionsRequest {
	private final String type = "getSubscriptions";
	private String phone, sessionId, dateTime, signature;

	public GetSubscriptionsRequest() {
		this.sessionId = SessionVariables.sessionId;
		this.phone = SessionVariables.phone;
		this.dateTime = DateTimeUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss");
		sign();
	}

	private void sign() {
		try {
			// Signs phone, sessionId, type and dateTime joined with no separators; if signing
			// throws, the signature stays null.
			signature = CryptoUtils.sign(phone + sessionId + type + dateTime);
		} catch (Throwable e) {
		}
	}
}
