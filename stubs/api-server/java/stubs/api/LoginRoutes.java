package stubs.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

import static stubs.api.ApiServer.Fail;
import static stubs.api.ApiServer.log;
import static stubs.api.ApiServer.need;
import static stubs.api.ApiServer.o;
import static stubs.api.ApiServer.ok;
import static stubs.api.ApiServer.s;

/** Start and sign-in: push-token registration, ESIA stand-in, phone + SMS code, auth, PIN, profile. */
class LoginRoutes {

	/** Dates come as yyyy-MM-dd, or dd.MM.yyyy as typed (kept as yyyy-MM-dd). */
	static final String DATE = "\\d{4}-\\d{2}-\\d{2}|\\d{2}\\.\\d{2}\\.\\d{4}";

	static void register(ApiServer sv) {
		ApiServer.NO_STATUS_INFO.add("identify");

		// The push token is the device's identity until a wallet signs in; a "push" carries the
		// confirmHash that cProfileConfirm must echo.
		sv.route("cProfileRegistration", r -> {
			String token = need(r, "token", "Нет токена уведомлений");
			JsonObject t = sv.table("tokens").computeIfAbsent(token, k -> o("hash", ApiServer.hex(8)));
			t.addProperty("platform", s(r, "tokenPlatform"));
			sv.push(token, "confirmHash", s(t, "hash"));
			JsonObject settings = sv.data("settings.json").getAsJsonObject();
			return ok("descr", "", "authByPhone", settings.get("authByPhone"), "authByEsia", settings.get("authByEsia"));
		});

		sv.route("cProfileConfirm", r -> {
			JsonObject t = token(sv, r);
			if (!need(r, "hash", "Нет кода подтверждения").equals(s(t, "hash")))
				throw new Fail("Неверный код подтверждения");
			t.addProperty("confirmed", true);
			return ok("descr", "Устройство подтверждено");
		});

		sv.route("cProfileGetAuthLink", r -> {
			JsonObject t = token(sv, r);
			if (!t.has("confirmed"))
				throw new Fail("Устройство не подтверждено");
			String state = ApiServer.hex(16);
			sv.table("esia").put(state, o("token", s(r, "token")));
			return ok("state_id", state, "link", "http://127.0.0.1:" + sv.port() + "/esia?state_id=" + state);
		});

		sv.route("cProfileGetPhone", r -> {
			JsonObject state = esia(sv, r);
			return ok("phone", s(state, "phone"), "only", true);
		});

		sv.route("cProfileSetPhone", r -> {
			JsonObject t = token(sv, r);
			String phone = need(r, "phone", "Введите номер телефона");
			if (!phone.matches("9\\d{9}"))
				throw new Fail("Неверный номер телефона");
			JsonObject state = null;
			if (s(r, "state_id") != null && !s(r, "state_id").isEmpty()) {
				state = esia(sv, r);
				if (!phone.equals(s(state, "phone")))
					throw new Fail("Номер не совпадает с номером из Госуслуг");
			}
			Account a = sv.accounts.get(phone);
			if (a == null) {
				a = new Account(phone, sv.nextId());
				sv.accounts.put(phone, a);
				log("new wallet " + a.koshelekNumber + " for " + phone);
			}
			if (state != null) {
				JsonObject esiaProfile = sv.data("settings.json").getAsJsonObject().getAsJsonObject("esia").getAsJsonObject("profile");
				for (Map.Entry<String, JsonElement> e : esiaProfile.entrySet())
					a.profile.add(e.getKey(), e.getValue());
				for (String k : new String[]{"passportConfirm", "snilsConfirm", "innConfirm"})
					a.profile.addProperty(k, "1");
				a.type = 3;
				a.cProfile = true;
			}
			a.token = s(r, "token");
			a.tokenPlatform = s(t, "platform");
			a.smsCode = a.lastSms = ApiServer.digits(6);
			a.smsTries = 0;
			// The code is only printed to stdout here and no SMS goes out, unlike the real
			// service, whose sign-in code reaches the phone by SMS; whoever runs this server must
			// read the code from the log or from lastSmsCode.
			log("SMS to +7" + phone + ": code " + a.smsCode);
			return ok("descr", "Код отправлен по SMS");
		});

		sv.route("auth", r -> auth(sv, r));

		sv.route("cProfileReNewPublicKey", r -> {
			Account a = sv.session(r);
			String key = need(r, "publicKey", "Нет открытого ключа");
			try {
				KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(key)));
			} catch (Exception e) {
				throw new Fail("Неверный открытый ключ");
			}
			a.publicKey = key;
			return ok("descr", "Ключ обновлён");
		});

		sv.route("authSendNewPin", r -> {
			Account a = sv.session(r);
			ApiServer.checkSign(a, s(r, "signature"), a.phone + s(r, "sessionId") + a.passwd);
			return ok("pin", a.unusedPin(), "balance", String.valueOf(a.balance));
		});

		sv.route("profileSave", r -> profileSave(sv.session(r), r));

		sv.route("identify", r -> {
			Account a = sv.session(r);
			if (a.type > 1)
				throw new Fail("Кошелёк уже именной");
			StringBuilder missing = new StringBuilder();
			for (String k : new String[]{"fam", "ima", "birthday", "passport", "passportDate"})
				if (a.p(k).isEmpty())
					missing.append(" ").append(k);
			if (a.p("snils").isEmpty() && a.p("inn").isEmpty())
				missing.append(" snils/inn");
			if (missing.length() > 0)
				throw new Fail("Заполните в профиле:" + missing);
			a.type = 2;
			a.profile.addProperty("passportConfirm", "1");
			if (!a.p("snils").isEmpty())
				a.profile.addProperty("snilsConfirm", "1");
			if (!a.p("inn").isEmpty())
				a.profile.addProperty("innConfirm", "1");
			return ok("descr", "Кошелёк стал именным");
		});
	}

	/** The ESIA stand-in page the auth link opens: it signs the state in with the data file's person. */
	static String page(ApiServer sv, String name, Map<String, String> query) {
		if (!name.equals("esia"))
			return null;
		JsonObject state = sv.table("esia").get(query.get("state_id"));
		if (state == null)
			return "<h1>Ссылка устарела</h1>";
		// Opening the link completes the Gosuslugi sign-in at once, with no login asked, and
		// always as the phone from settings.json; on the real ESIA the user must log in, and the
		// phone comes from their own account.
		state.addProperty("phone", s(sv.data("settings.json").getAsJsonObject().getAsJsonObject("esia"), "phone"));
		log("ESIA stand-in: state " + query.get("state_id") + " signed in as " + s(state, "phone"));
		return "<html><body><h2>Госуслуги (стенд)</h2><p>Вход выполнен. Вернитесь в приложение.</p></body></html>";
	}

	private static JsonObject token(ApiServer sv, JsonObject r) {
		JsonObject t = sv.table("tokens").get(need(r, "token", "Нет токена уведомлений"));
		if (t == null)
			throw new Fail("Устройство не зарегистрировано");
		return t;
	}

	private static JsonObject esia(ApiServer sv, JsonObject r) {
		JsonObject state = sv.table("esia").get(need(r, "state_id", "Нет state_id"));
		if (state == null || !state.has("phone"))
			throw new Fail("Вход через Госуслуги не завершён");
		return state;
	}

	/**
	 * Both steps send signature = MD5(phone + model + os + token + passwd), passwd being the SMS
	 * code: a fresh one at the SMS step, the kept one when the access code unlocks the app.
	 */
	private static JsonElement auth(ApiServer sv, JsonObject r) {
		String phone = need(r, "phone", "Нет номера телефона");
		Account a = sv.accounts.get(phone);
		if (a == null)
			throw new Fail("Кошелёк не найден. Пройдите регистрацию");
		String head = phone + s(r, "model") + s(r, "os") + s(r, "token");
		String signature = s(r, "signature");
		String secret;
		if (a.smsCode != null && ApiServer.md5(head + a.smsCode).equals(signature)) {
			secret = a.passwd = a.smsCode;
			a.smsCode = null;
			if (s(r, "publicKey") != null)
				a.publicKey = s(r, "publicKey");
		} else if (a.passwd != null && ApiServer.md5(head + a.passwd).equals(signature)) {
			secret = a.passwd;
		} else {
			if (a.smsCode != null && ++a.smsTries >= 5) {
				a.smsCode = null;
				throw new Fail("Код больше не действует. Запросите новый код");
			}
			throw new Fail("Неверный код");
		}
		if (s(r, "token") != null)
			a.token = s(r, "token");
		boolean ecp = a.publicKey != null && ApiServer.rsaValid(a.publicKey, s(r, "signatureEcp"),
				head + s(r, "timestamp") + secret + s(r, "telephone") + s(r, "deviceList"));
		a.unusedPin();
		String sid = ApiServer.hex(16);
		sv.sessions.put(sid, phone);
		JsonObject data = a.dto(sv);
		data.addProperty("ecp", ecp);
		JsonObject answer = ok("descr", "", "sessionId", sid, "data", data);
		if (a.blockDebit)
			answer.add("blockDebit", o("stop", true, "cntPhoto", 2));
		return answer;
	}

	private static JsonElement profileSave(Account a, JsonObject r) {
		if ("remove".equals(s(r, "action"))) {
			String type = s(r, "typeDocument"), doc = s(r, "document");
			for (Iterator<JsonElement> it = a.documents.iterator(); it.hasNext(); ) {
				JsonObject d = it.next().getAsJsonObject();
				if (doc != null && doc.equals(s(d, "document")) && (type == null || type.equals(s(d, "typeDocument")))) {
					it.remove();
					return ok("descr", "Документ удалён");
				}
			}
			throw new Fail("Документ не найден");
		}
		if (s(r, "typeDocument") != null) {
			String doc = need(r, "document", "Введите номер документа");
			if (!s(r, "typeDocument").matches("vu|sor|jkh"))
				throw new Fail("Неизвестный тип документа");
			if (s(r, "typeDocument").equals("sor"))
				need(r, "param1", "Укажите госномер");
			for (JsonElement e : a.documents)
				if (doc.equals(s(e.getAsJsonObject(), "document")) && s(r, "typeDocument").equals(s(e.getAsJsonObject(), "typeDocument")))
					throw new Fail("Документ уже добавлен");
			a.documents.add(o("typeDocument", s(r, "typeDocument"), "document", doc, "param1", s(r, "param1")));
			return ok("descr", "Документ добавлен");
		}
		// SNILS comes as typed in its mask (123-456-789 64) and is kept as digits
		if (s(r, "snils") != null && s(r, "snils").matches("\\d{3}-\\d{3}-\\d{3} \\d{2}"))
			r.addProperty("snils", s(r, "snils").replaceAll("\\D", ""));
		if (r.has("region")) {
			need(r, "region", "Укажите регион");
			need(r, "nasPunkt", "Укажите населённый пункт");
			need(r, "house", "Укажите дом");
		}
		String[][] rules = {{"passport", "\\d{10}", "Паспорт: 10 цифр"}, {"snils", "\\d{11}", "СНИЛС: 11 цифр"},
				{"inn", "\\d{12}", "ИНН: 12 цифр"}, {"email", "[^@\\s]+@[^@\\s]+\\.[^@\\s]+", "Неверный адрес почты"},
				{"birthday", DATE, "Неверная дата рождения"}, {"passportDate", DATE, "Неверная дата выдачи паспорта"}};
		for (String[] rule : rules) {
			String v = s(r, rule[0]);
			if (v != null && !v.isEmpty() && !v.matches(rule[1]))
				throw new Fail(rule[2]);
		}
		for (String k : new String[]{"birthday", "passportDate"}) {
			String v = s(r, k);
			if (v != null && v.matches("\\d{2}\\.\\d{2}\\.\\d{4}"))
				r.addProperty(k, v.substring(6) + "-" + v.substring(3, 5) + "-" + v.substring(0, 2));
		}
		boolean actual = "actual".equals(s(r, "action"));
		String[] confirmed = {"passport", "passportConfirm", "passportDate", "passportConfirm", "snils", "snilsConfirm",
				"inn", "innConfirm", "fam", "passportConfirm", "ima", "passportConfirm", "otch", "passportConfirm",
				"birthday", "passportConfirm"};
		for (int i = 0; i < confirmed.length && !actual; i += 2) {
			String v = s(r, confirmed[i]);
			if (v != null && !v.isEmpty() && !v.equals(a.p(confirmed[i])) && a.p(confirmed[i + 1]).equals("1"))
				throw new Fail("Подтверждённые данные изменить нельзя");
		}
		for (String k : new String[]{"fam", "ima", "otch", "birthday", "passport", "passportDate", "snils", "inn",
				"email", "region", "nasPunkt", "street", "house", "flat"}) {
			String v = s(r, k);
			if (v == null || v.isEmpty() || v.equals(a.p(k)))
				continue;
			a.profile.addProperty(k, v.trim());
			if (k.equals("email"))
				a.profile.addProperty("emailConfirm", "0");
		}
		if (actual)
			a.passportIsValid = true;
		return ok("descr", "Данные сохранены");
	}
}
