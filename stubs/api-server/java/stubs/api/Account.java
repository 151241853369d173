package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One wallet of the stand-in server, kept in memory. Amounts are in kopecks. */
public class Account {
	public final String phone;
	public final String koshelekNumber;
	/** The 20-digit account number (AccountDto "number"). */
	public final String number;
	public long balance;
	/** Cashback points; one point is one kopeck when spent. */
	public long balls;
	/** 1 anonymous, 2 named, 3 fully identified. */
	public int type = 1;
	/** The SMS code the wallet signed in with; the app keeps it as its long-term secret. */
	public String passwd;
	/** A code sent by SMS and not used yet, and the last one sent. */
	public String smsCode, lastSms;
	public int smsTries;
	public String token, tokenPlatform;
	/** The app's RSA public key (X.509, Base64), sent at the SMS step or by cProfileReNewPublicKey. */
	public String publicKey;
	/** The one-time payment PIN; a hold uses it up. */
	public String pin;
	/** Profile fields under the AccountDto names (fam, ima, otch, email, passport, ...Confirm "1"/"0"). */
	public final JsonObject profile = new JsonObject();
	/** Documents: typeDocument, document, param1. */
	public final JsonArray documents = new JsonArray();
	/** Operations, newest last; each holds the history row and the receipt fields. */
	public final List<JsonObject> history = new ArrayList<>();
	/** Payment templates by id. */
	public final Map<String, JsonObject> templates = new LinkedHashMap<>();
	/** The open hold: its id and what is left of it. */
	public String holdId;
	public long holdLeft;
	public boolean cProfile, passportIsValid = true, blockDebit, sbpOff;
	public String fnsNpdStatus = "", fnsNpdRegId, fnsNpdBindId, fnsPartnerID = MoreRoutes.FNS_PARTNER_ID, archiveDate;
	/** Email confirmation in progress: the address and the code sent to it. */
	public String pendingEmail, emailCode;
	/** Extra photos sent for identification (base64 JPEG). */
	public final List<String> photos = new ArrayList<>();
	/** Free-form lists of the other areas (SBP subscriptions, FNS operations, cashback, ...). */
	public final Map<String, List<JsonObject>> lists = new LinkedHashMap<>();

	Account(String phone, String koshelekNumber) {
		this.phone = phone;
		this.koshelekNumber = koshelekNumber;
		this.number = "40903810" + String.format("%012d", Long.parseLong(koshelekNumber));
		for (String k : new String[]{"innConfirm", "snilsConfirm", "passportConfirm", "emailConfirm"})
			profile.addProperty(k, "0");
	}

	public String fio() {
		return (p("fam") + " " + p("ima") + " " + p("otch")).trim();
	}

	/** A profile field, "" when absent. */
	public String p(String key) {
		String v = ApiServer.s(profile, key);
		return v == null ? "" : v;
	}

	public List<JsonObject> list(String name) {
		return lists.computeIfAbsent(name, k -> new ArrayList<>());
	}

	/** The one-time payment PIN issued and not used yet, or a new one when there is none. */
	String unusedPin() {
		if (pin != null)
			return pin;
		pin = ApiServer.digits(4);
		if (pin.equals("0000"))
			pin = "1000";
		return pin;
	}

	/** The payment push to the wallet's device: the new balance with the payment PIN, and the points when they changed. */
	void payPush(ApiServer sv, boolean points) {
		MoreRoutes.push(sv, this, "pin", unusedPin(), "amount", String.valueOf(balance), "balls", points ? String.valueOf(balls) : null);
	}

	/** The AccountDto the auth answer carries. */
	JsonObject dto(ApiServer server) {
		JsonObject settings = server.data("settings.json").getAsJsonObject();
		JsonObject d = profile.deepCopy();
		// a name not given yet is an empty field, as the app joins the three parts into its FIO
		for (String k : new String[]{"fam", "ima", "otch"})
			if (!d.has(k))
				d.addProperty(k, "");
		d.addProperty("koshelekNumber", koshelekNumber);
		d.addProperty("number", number);
		d.addProperty("currentDate", ApiServer.now("yyyy-MM-dd HH:mm:ss Z"));
		d.addProperty("typeLicevogoScheta", String.valueOf(type));
		d.addProperty("amountTotal", String.valueOf(balance));
		d.addProperty("ballsTotal", String.valueOf(balls));
		d.addProperty("pin", pin);
		d.addProperty("sbpInActive", sbpOff ? "1" : "0");
		d.addProperty("cProfile", cProfile);
		d.addProperty("dboActive", !SbpRoutes.orgs(server, phone).isEmpty());
		d.addProperty("catalogDate", ApiServer.s(settings, "catalogDate"));
		d.addProperty("currentAndroid", ApiServer.s(settings, "currentAndroid"));
		d.addProperty("passportIsValid", passportIsValid);
		d.addProperty("fnsNpdStatus", fnsNpdStatus);
		ApiServer.put(d, "fnsNpdRegId", fnsNpdRegId);
		ApiServer.put(d, "fnsNpdBindId", fnsNpdBindId);
		ApiServer.put(d, "fnsPartnerID", fnsPartnerID);
		ApiServer.put(d, "archiveDate", archiveDate);
		d.add("documents", documents.deepCopy());
		return d;
	}

	/** A wallet from data/accounts.json. */
	static void seed(ApiServer server, JsonObject j) {
		String phone = ApiServer.s(j, "phone");
		Account a = new Account(phone, server.nextId());
		if (j.has("balance"))
			a.balance = j.get("balance").getAsLong();
		if (j.has("balls"))
			a.balls = j.get("balls").getAsLong();
		if (j.has("type"))
			a.type = j.get("type").getAsInt();
		if (j.has("profile"))
			for (Map.Entry<String, JsonElement> e : j.getAsJsonObject("profile").entrySet())
				a.profile.add(e.getKey(), e.getValue());
		if (j.has("documents"))
			a.documents.addAll(j.getAsJsonArray("documents"));
		server.accounts.put(phone, a);
	}
}
