/*
 * Request to disable one subscription that copies phone and session id from SessionVariables,
 * stores the given subscription id and brand name, then signs them.
 */
package ru.norrorex.norrorex.jsons.C2B.disableSubscription;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.CryptoUtils;

public class DisableSubscriptionRequest {
	private final String type = "disableSubscription";
	private String phone, sessionId, subscriptionId, brandname, signature;

	public DisableSubscriptionRequest(String subscriptionId, String brandname) {
		this.sessionId = SessionVariables.sessionId;
		this.phone = SessionVariables.phone;
		this.subscriptionId = subscriptionId;
		this.brandname = brandname;
		sign();
	}

	private void sign() {
		try {
			// Concatenates phone, sessionId, type, brandname and subscriptionId with no
			// separators; if signing throws, the signature stays null.
			signature = CryptoUtils.sign(phone + sessionId + type + brandname + subscriptionId);
		} catch (Throwable e) {
		}
	}
}
