/*
 * Serves the wallet app's remaining requests from in-memory account state, with the data files
 * ("settings.json", "fns.json", "support.json") for fixed data. Most handlers look up the
 * session's Account and check the request signature over the keys that SIGNED (or the handler)
 * names. They then change fields and per-account lists on that Account and answer with ok or a
 * Fail carrying the user's message. The self-employed steps have an order: confirm the INN, then
 * register or bind, which turns COMPLETED on the second status query. After that come receipt
 * keys, receipts, operations, certificates and the month's tax. page answers the GET links that
 * the answers hand out, and the operator's push and ticket-sale calls.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static stubs.api.ApiServer.Fail;
import static stubs.api.ApiServer.log;
import static stubs.api.ApiServer.money;
import static stubs.api.ApiServer.need;
import static stubs.api.ApiServer.o;
import static stubs.api.ApiServer.ok;
import static stubs.api.ApiServer.s;

/** Cashback, self-employed (FNS), email confirmation, photos, closing, OSAGO, QR sign-in, support. */
class MoreRoutes {

	/** Keys whose values the app signs, by action, for cashbackAction and fnsRequest. */
	static final Map<String, String> SIGNED = new HashMap<>();

	static {
		String[] pairs = {"cashbackCurrentPercent", "timestamp phone sessionId",
				"cashbackNachisleniya", "timestamp phone sessionId dateFrom",
				"cashbackTransaction", "timestamp phone sessionId dateTimeFrom number",
				"cashbackGetC2bOperation", "timestamp phone sessionId number",
				"cashbackBallsToRuble", "timestamp phone sessionId transactionId amount",
				"fnsConfirmInn", "phone sessionId",
				"fnsGetRegionsList", "phone sessionId action",
				"fnsGetActivitiesList", "phone sessionId action",
				"fnsRegistration", "phone sessionId inn action oktmo activities",
				"fnsRegistrationStatus", "phone sessionId fnsId action",
				"fnsPrivyazka", "phone sessionId action",
				"fnsPrivyazkaStatus", "phone sessionId fnsId action",
				"fnsUnRegistration", "phone sessionId action",
				"fnsGetKeysRequest", "phone inn sessionId action",
				"fnsGetNalogi", "phone inn sessionId action",
				"fnsGetOperations", "phone inn sessionId action from offset",
				"fnsPostIncomeCheck", "phone inn sessionId action IncomeType CustomerInn CustomerOrganization RequestTime",
				"fnsPostIncome", "phone sessionId action terminalId requestTime",
				"fnsPostCancel", "phone inn sessionId action receiptId",
				"fnsSpravDohody", "phone inn year sessionId action",
				"fnsSpravRegistration", "phone inn sessionId action",
				"fnsNotifyMessage", "phone sessionId action inn notif_createAt",
				"fnsNotifyMessageRead", "phone sessionId action inn"};
		for (int i = 0; i < pairs.length; i += 2)
			SIGNED.put(pairs[i], pairs[i + 1]);
	}

	static void register(ApiServer sv) {
		sv.route("cashbackAction", r -> cashback(sv, sv.session(r), r));
		sv.route("fnsRequest", r -> fns(sv, sv.session(r), r));

		sv.route("confirmEmail", r -> {
			Account a = sv.session(r);
			if ("sendCod".equals(s(r, "action"))) {
				ApiServer.checkSign(a, r, "signature", "phone sessionId email");
				String email = need(r, "email", "Введите адрес почты");
				if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
					throw new Fail("Неверный адрес почты");
				a.pendingEmail = email;
				a.emailCode = ApiServer.digits(6);
				// The confirmation code only goes to the server log; nothing here mails it,
				// although the answer says it was sent.
				log("EMAIL to " + email + ": confirmation code " + a.emailCode);
				return ok("descr", "Код отправлен на " + email);
			}
			ApiServer.checkSign(a, r, "signature", "phone sessionId cod");
			if (a.emailCode == null || !a.emailCode.equals(s(r, "cod")))
				throw new Fail("Неверный код");
			a.profile.addProperty("email", a.pendingEmail);
			a.profile.addProperty("emailConfirm", "1");
			a.emailCode = null;
			return ok("descr", "Адрес почты подтверждён");
		});

		sv.route("espGetExtraPhoto", r -> {
			Account a = sv.session(r);
			JsonArray data = new JsonArray();
			for (String p : a.photos)
				data.add(o("base64Value", p));
			return ok("count", String.valueOf(a.photos.size()), "data", data, "descr", a.photos.isEmpty() ? "Фотографии ещё не предоставлены" : "");
		});

		sv.route("espSaveExtraPhoto", r -> {
			Account a = sv.session(r);
			ApiServer.checkSign(a, r, "signature", "phone sessionId base64jpg live");
			byte[] jpg;
			try {
				jpg = Base64.getMimeDecoder().decode(need(r, "base64jpg", "Нет фотографии"));
			} catch (IllegalArgumentException e) {
				throw new Fail("Файл не является фотографией");
			}
			if (jpg.length < 4 || (jpg[0] & 0xff) != 0xff || (jpg[1] & 0xff) != 0xd8)
				throw new Fail("Файл не является фотографией");
			String comment = need(r, "descr", "Опишите, что на фотографии");
			a.photos.add(s(r, "base64jpg"));
			log("photo " + a.photos.size() + " of " + a.phone + " (" + jpg.length + " bytes, live " + s(r, "live") + "): " + comment);
			if (a.blockDebit && a.photos.size() >= 2) {
				a.blockDebit = false;
				log("photos of " + a.phone + " accepted, debits unblocked");
			}
			return ok("descr", "Фотография получена");
		});

		sv.route("espClose", r -> {
			Account a = sv.session(r);
			ApiServer.checkSign(a, r, "signature", "phone sessionId descr");
			if (need(r, "descr", "Укажите причину").length() < 3)
				throw new Fail("Укажите причину");
			if (a.archiveDate != null)
				throw new Fail("Заявка на закрытие уже подана");
			a.archiveDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30L * 86400000));
			return ok("descr", "Кошелёк будет закрыт " + a.archiveDate, "archiveDate", a.archiveDate);
		});

		sv.route("createOsagoLink", r -> {
			Account a = sv.session(r);
			ApiServer.checkSign(a, r, "signature", "phone sessionId type gosnomer addPerson");
			String number = need(r, "gosnomer", "Введите госномер").toUpperCase();
			if (!number.matches("[АВЕКМНОРСТУХABEKMHOPCTYX]\\d{3}[АВЕКМНОРСТУХABEKMHOPCTYX]{2}\\d{2,3}"))
				throw new Fail("Неверный госномер");
			// The link leads back to this server's own "osago" page, which page answers with a
			// one-line HTML page.
			return o("status", "true", "descr", "", "link", "http://127.0.0.1:" + sv.port() + "/osago?gosnomer=" + number + "&addPerson=" + s(r, "addPerson"));
		});

		sv.route("qrAuthGet", r -> {
			Account a = sv.session(r);
			ApiServer.checkSign(a, r, "signature", "phone sessionId type token");
			String token = need(r, "token", "Нет токена");
			if (!token.matches("[0-9A-Za-z]{32}"))
				throw new Fail("QR-код не распознан");
			JsonObject used = sv.table("qrAuth").get(token);
			if (used != null && used.has("done"))
				throw new Fail("QR-код устарел, обновите страницу сайта");
			sv.table("qrAuth").put(token, o("phone", a.phone));
			return ok("portal", s(sv.data("support.json").getAsJsonObject().getAsJsonObject("qrAuthPortals"), "default"));
		});

		sv.route("qrAuth", r -> {
			Account a = sv.session(r);
			ApiServer.checkSign(a, r, "signature", "phone sessionId type token typeLicevogoScheta");
			JsonObject t = sv.table("qrAuth").get(s(r, "token"));
			if (t == null || !a.phone.equals(s(t, "phone")) || t.has("done"))
				throw new Fail("QR-код устарел, обновите страницу сайта");
			t.addProperty("done", true);
			log("QR sign-in: site token " + s(r, "token") + " signed in as " + a.phone);
			return ok("descr", "Вход на сайт выполнен");
		});

		sv.route("faq", r -> ok("descr", "", "data", sv.data("support.json").getAsJsonObject().get("faq")));

		sv.route("getUvedomleniya", r -> {
			String from = s(r, "sendDateTime") == null ? "" : s(r, "sendDateTime");
			JsonArray out = new JsonArray();
			// the notices to every wallet, then this wallet's own
			List<JsonObject> all = jsonList(sv.data("support.json").getAsJsonObject().getAsJsonArray("notifications"));
			all.addAll(sv.session(r).list("notifications"));
			for (JsonObject e : all)
				if (s(e, "sendDateTime").compareTo(from) > 0)
					out.add(e);
			return ok("descr", "", "data", out);
		});

		sv.route("emailToSupport", r -> {
			String email = need(r, "email", "Введите адрес почты");
			if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
				throw new Fail("Неверный адрес почты");
			need(r, "phone", "Введите номер телефона");
			need(r, "title", "Выберите причину обращения");
			need(r, "text", "Введите сообщение");
			if (s(r, "screen1") != null && (s(r, "mime1") == null || !s(r, "mime1").startsWith("image/")))
				throw new Fail("Приложите изображение");
			// the support desk's inbox: every letter with its attachment
			sv.table("supportLetters").put(sv.nextId(), r);
			// The letter is only stored in the table and written to the log; no support desk
			// receives it.
			log("SUPPORT letter from " + email + " / " + s(r, "phone") + ": " + s(r, "title") + ": " + s(r, "text")
					+ (s(r, "screen1") == null ? "" : " (+ attachment " + s(r, "mime1") + ")"));
			return ok("descr", "Сообщение отправлено");
		});

		sv.route("getPushMsgId", r -> {
			Account a = sv.session(r);
			String msgId = need(r, "msgId", "Нет номера сообщения");
			for (Map<String, String> p : sv.pushes(a.token))
				if (msgId.equals(p.get("id"))) {
					a.list("pushAcks").add(o("msgId", msgId, "at", ApiServer.now()));
					return ok("descr", "");
				}
			throw new Fail("Сообщение не найдено");
		});

		// the app's trace of a failed card reading; the body is the answer itself (not wrapped in info)
		sv.route("debugSend", r -> {
			log("DEBUG from " + s(r, "phone") + ": " + s(r, "debugMsg"));
			Account a = sv.accounts.get(String.valueOf(s(r, "phone")));
			if (a != null)
				a.list("debug").add(o("debugMsg", s(r, "debugMsg"), "at", ApiServer.now()));
			return ok();
		});
	}

	/** "Sends" a push to the wallet's device (its push token), with an id the app acknowledges by getPushMsgId; null values are left out. */
	static void push(ApiServer sv, Account to, String... kv) {
		List<String> data = new ArrayList<>(Arrays.asList("id", sv.nextId()));
		for (int i = 0; i + 1 < kv.length; i += 2)
			if (kv[i + 1] != null)
				data.addAll(Arrays.asList(kv[i], kv[i + 1]));
		sv.push(to.token, data.toArray(new String[0]));
	}

	/** GET pages: a receipt of the self-employed, the OSAGO partner page and its offer PDF (links the app opens); an operator's notice push. */
	static String page(ApiServer sv, String name, Map<String, String> q) {
		// the bank's operator sends a notice: GET push?phone=...&title=...&message=...
		if (name.equals("push")) {
			Account a = sv.accounts.get(String.valueOf(q.get("phone")));
			if (a == null || q.get("message") == null)
				return "<h1>Кошелёк не найден или нет текста</h1>";
			push(sv, a, "title", q.get("title"), "message", q.get("message"));
			return "<html><body><p>Отправлено</p></body></html>";
		}
		// the carrier sells a ticket paid from the wallet (operation type 211, ground "kind;route;carrier"):
		// GET ticket?phone=...&amount=<kopecks>&kind=...&route=...
		if (name.equals("ticket")) {
			Account a = sv.accounts.get(String.valueOf(q.get("phone")));
			JsonObject carrier = PayRoutes.provider(sv, "501");
			if (a == null || q.get("amount") == null || !q.get("amount").matches("\\d{1,9}"))
				return "<h1>Кошелёк не найден или неверная сумма</h1>";
			long amount = Long.parseLong(q.get("amount"));
			PayRoutes.debitAllowed(sv, a, amount);
			a.balance -= amount;
			JsonObject rec = PayRoutes.record(sv, a, "211", "501", -amount, 0, s(carrier, "receiver"),
					q.get("kind") + ";" + q.get("route") + ";" + s(carrier, "name"));
			rec.addProperty("receiverINN", s(carrier, "receiverINN"));
			rec.addProperty("taxReason2", s(carrier, "receiverKPP"));
			a.payPush(sv, false);
			return "<html><body><p>Билет продан</p></body></html>";
		}
		if (name.equals("osago"))
			return "<html><body><h2>ОСАГО (стенд)</h2><p>Расчёт полиса для " + q.get("gosnomer") + "</p></body></html>";
		if (name.equals("service-offer-transfer.pdf"))
			return pdf("Consent to the transfer of personal data to the insurance partner");
		if (!name.equals("fnsReceipt"))
			return null;
		JsonObject op = sv.table("fnsReceipts").get(q.get("id"));
		if (op == null)
			return "<h1>Чек не найден</h1>";
		return "<html><body><h2>Чек № " + s(op, "ReceiptId") + (op.has("CancelationTime") ? " (аннулирован)" : "")
				+ "</h2><p>" + s(op, "OperationTime") + "</p><p>Итого: " + s(op, "TotalAmount") + " ₽</p></body></html>";
	}

	// ---------------------------------------------------------------- cashback

	private static JsonElement cashback(ApiServer sv, Account a, JsonObject r) {
		String action = need(r, "action", "Нет действия");
		if (!SIGNED.containsKey(action) || !action.startsWith("cashback"))
			throw new Fail("Неизвестное действие");
		ApiServer.checkSign(a, r, "sign", SIGNED.get(action));
		double percent = sv.data("settings.json").getAsJsonObject().get("cashbackPercent").getAsDouble();
		switch (action) {
			case "cashbackCurrentPercent":
				return ok("percent", String.valueOf(percent));
			case "cashbackNachisleniya": {
				// one row a day (the app keys its table by onDate): that day's paid sum and points
				Map<String, JsonObject> days = new java.util.TreeMap<>();
				for (JsonElement e : since(a.list("cashbackAccruals"), "onDate", s(r, "dateFrom"))) {
					JsonObject x = e.getAsJsonObject(), day = days.get(s(x, "onDate"));
					if (day == null)
						days.put(s(x, "onDate"), x.deepCopy());
					else
						for (String k : new String[]{"onEndDate", "balls"})
							day.addProperty(k, String.valueOf(Long.parseLong(s(day, k)) + Long.parseLong(s(x, k))));
				}
				return ok("data", ApiServer.arr(days.values()));
			}
			case "cashbackTransaction":
				return ok("data", since(a.list("cashbackTransactions"), "createDateTime", s(r, "dateTimeFrom")));
			case "cashbackGetC2bOperation": {
				List<JsonObject> out = new ArrayList<>();
				for (JsonObject op : a.list("c2b"))
					if ("1".equals(s(op, "status")))
						out.add(op);
				// the app tells the user the purchases come in ascending order of amount
				out.sort(java.util.Comparator.comparingLong(op -> Long.parseLong(s(op, "amount"))));
				return ok("data", ApiServer.arr(out));
			}
			default: {
				if (a.type < 2)
					throw new Fail("Баллы доступны только для именного кошелька");
				long amount = money(s(r, "amount"), "Неверная сумма");
				JsonObject op = null;
				for (JsonObject x : a.list("c2b"))
					if (x.get("id").getAsString().equals(s(r, "transactionId")) && "1".equals(s(x, "status")))
						op = x;
				if (op == null)
					throw new Fail("Покупка не найдена или уже компенсирована");
				if (amount == 0 || amount > a.balls || amount > Long.parseLong(s(op, "amount")))
					throw new Fail("Недостаточно баллов");
				a.balls -= amount;
				a.balance += amount;
				op.addProperty("status", "9");
				PayRoutes.record(sv, a, "15", "99990", amount, 0, "Кэшбэк", "Компенсация баллами: " + s(op, "ground"));
				a.list("cashbackTransactions").add(o("createDateTime", ApiServer.now(), "percent", String.valueOf(percent),
						"amount", String.valueOf(amount), "purpose", "Компенсация покупки: " + s(op, "ground"), "status", "1"));
				a.payPush(sv, true);
				return ok("descr", "Баллы списаны, деньги зачислены");
			}
		}
	}

	private static JsonArray since(List<JsonObject> list, String key, String from) {
		JsonArray out = new JsonArray();
		for (JsonObject x : list)
			if (from == null || s(x, key).compareTo(from) >= 0)
				out.add(x);
		return out;
	}

	// ---------------------------------------------------------------- FNS (self-employed)

	/** The wallet operator's partner code at the FNS (Account.fnsPartnerID): receipts' PartnerCode, part of a receipt id. */
	static final String FNS_PARTNER_ID = "1000000000000001";
	private static final int FNS_PAGE = 20;

	private static JsonElement fns(ApiServer sv, Account a, JsonObject r) {
		String action = need(r, "action", "Нет действия");
		if (!SIGNED.containsKey(action) || !action.startsWith("fns"))
			throw new Fail("Неизвестное действие");
		ApiServer.checkSign(a, r, "signature", SIGNED.get(action));
		JsonObject fns = sv.data("fns.json").getAsJsonObject();
		boolean selfEmployed = "COMPLETED".equals(a.fnsNpdStatus);
		for (JsonElement e : fns.getAsJsonArray("alreadySelfEmployed"))
			selfEmployed |= e.getAsString().equals(a.p("inn"));
		switch (action) {
			case "fnsConfirmInn":
				if (!a.p("passportConfirm").equals("1"))
					throw new Fail("Сначала подтвердите паспорт");
				if (a.p("inn").isEmpty())
					throw new Fail("ИНН не найден. Укажите ИНН в профиле");
				a.profile.addProperty("innConfirm", "1");
				return ok("inn", a.p("inn"));
			case "fnsGetRegionsList":
				return ok("data", fns.get("regions"));
			case "fnsGetActivitiesList":
				return ok("data", fns.get("activities"));
			case "fnsRegistration": {
				if (a.type < 2)
					throw new Fail("Доступно только для именного кошелька");
				if (!a.p("innConfirm").equals("1") || !a.p("inn").equals(s(r, "inn")))
					throw new Fail("Подтвердите ИНН");
				if (selfEmployed)
					return o("status", false, "registered", true, "descr", "Вы уже зарегистрированы как самозанятый");
				if (!listed(fns, "regions", "Oktmo", s(r, "oktmo")))
					throw new Fail("Выберите регион");
				if (!listed(fns, "activities", "Id", s(r, "activities")))
					throw new Fail("Выберите вид деятельности");
				a.fnsNpdRegId = "REG" + sv.nextId();
				a.fnsNpdBindId = null;
				a.fnsNpdStatus = "IN_PROGRESS";
				return ok("registered", false, "id", a.fnsNpdRegId);
			}
			case "fnsRegistrationStatus":
			case "fnsPrivyazkaStatus": {
				String id = action.equals("fnsRegistrationStatus") ? a.fnsNpdRegId : a.fnsNpdBindId;
				if (id == null || !id.equals(s(r, "fnsId")))
					throw new Fail("Заявка не найдена");
				// the FNS answers an application (or the taxpayer approves the partner in «Мой налог»)
				// by the time of a later query: the first query after it still finds it in progress
				JsonObject app = sv.table("fnsApplications").computeIfAbsent(id, k -> o("checks", 0));
				app.addProperty("checks", app.get("checks").getAsInt() + 1);
				if (app.get("checks").getAsInt() > 1 && !"COMPLETED".equals(a.fnsNpdStatus)) {
					a.fnsNpdStatus = "COMPLETED";
					notify(a, fns, "Добро пожаловать", "Вы подключили кошелёк как партнёра в «Мой налог».");
				}
				return ok("fnsNpdStatus", a.fnsNpdStatus);
			}
			case "fnsPrivyazka":
				if (!a.p("innConfirm").equals("1"))
					throw new Fail("Подтвердите ИНН");
				if (!selfEmployed)
					throw new Fail("Вы не зарегистрированы как самозанятый");
				if ("COMPLETED".equals(a.fnsNpdStatus))
					return ok("taxpayerAlreadyBound", true, "id", a.fnsNpdBindId);
				a.fnsNpdBindId = "BIND" + sv.nextId();
				a.fnsNpdRegId = null;
				a.fnsNpdStatus = "IN_PROGRESS";
				return ok("taxpayerAlreadyBound", false, "id", a.fnsNpdBindId);
		}
		if (!"COMPLETED".equals(a.fnsNpdStatus))
			return o("status", false, "code", "TAXPAYER_UNBOUND", "descr", "Кошелёк не подключён к «Мой налог»");
		List<JsonObject> ops = a.list("fnsOps");
		switch (action) {
			case "fnsUnRegistration": {
				String id = a.fnsNpdRegId != null ? a.fnsNpdRegId : a.fnsNpdBindId;
				a.fnsNpdStatus = "";
				a.fnsNpdRegId = a.fnsNpdBindId = null;
				return ok("id", id, "descr", "Кошелёк отключён от «Мой налог»");
			}
			case "fnsGetKeysRequest": {
				// Each call issues ten more keys, numbered on from the account's existing ones,
				// all expiring 30 days from now in UTC.
				String expire = utc("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis() + 30L * 86400000);
				JsonArray keys = new JsonArray();
				for (int i = 0; i < 10; i++) {
					JsonObject key = o("SequenceNumber", String.valueOf(a.list("fnsKeys").size() + 1), "ExpireTime", expire,
							"Base64Key", Base64.getEncoder().encodeToString(new BigInteger(256, ApiServer.RANDOM).toByteArray()));
					a.list("fnsKeys").add(key);
					keys.add(key);
				}
				return ok("data", keys);
			}
			case "fnsPostIncomeCheck": {
				String receiptId = need(r, "ReceiptId", "Нет номера чека");
				String type = need(r, "IncomeType", "Нет типа дохода");
				if (!fns.getAsJsonObject("taxPercent").has(type))
					throw new Fail("Неверный тип дохода");
				if (type.equals("FROM_LEGAL_ENTITY") && (s(r, "CustomerInn") == null || !s(r, "CustomerInn").matches("\\d{10}|\\d{12}")))
					throw new Fail("ИНН покупателя: 10 или 12 цифр");
				if (!type.equals("FROM_INDIVIDUAL"))
					need(r, "CustomerOrganization", "Укажите название компании");
				long total = 0;
				JsonArray services = new JsonArray();
				for (JsonElement e : r.getAsJsonArray("Services")) {
					JsonObject sl = e.getAsJsonObject();
					long amount = money(s(sl, "Amount"), "Неверная сумма услуги");
					long qty = money(s(sl, "Quantity"), "Неверное количество");
					total += amount * qty;
					services.add(o("Quantity", String.valueOf(qty), "Amount", String.valueOf(amount), "Name", need(sl, "Name", "Назовите услугу")));
				}
				if (total == 0)
					throw new Fail("Добавьте услугу");
				JsonObject key = null;
				for (JsonObject k : a.list("fnsKeys")) {
					// the id starts with the key's sequence number in base 36, at least four digits
					String prefix = String.format("%4s", new BigInteger(s(k, "SequenceNumber")).toString(36)).replace(' ', '0');
					if (receiptId.length() == prefix.length() + 6 && receiptId.startsWith(prefix))
						key = k;
				}
				if (key == null || key.has("used") || s(key, "ExpireTime").compareTo(utc("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())) < 0)
					throw new Fail("Ключ чека не выдавался, истёк или уже использован");
				String customer = type.equals("FROM_LEGAL_ENTITY") ? s(r, "CustomerInn") : "0";
				if (!receiptId.endsWith(receiptHash(s(key, "Base64Key"), a.p("inn"), need(r, "RequestTime", "Нет времени чека"), customer, total, a.fnsPartnerID)))
					throw new Fail("Неверный номер чека");
				key.addProperty("used", true);
				return ok("link", income(sv, a, receiptId, type, total, s(r, "RequestTime"), services));
			}
			case "fnsPostIncome": {
				JsonObject rec = null;
				for (JsonObject h : a.history)
					if (h.get("terminalId").getAsString().equals(s(r, "terminalId")))
						rec = h;
				if (rec == null || !"62 64 78 15".contains(s(rec, "type")))
					throw new Fail("Операция не найдена");
				if (rec.has("fnsNpdLink"))
					return ok("link", s(rec, "fnsNpdLink"));
				JsonArray services = new JsonArray();
				services.add(o("Quantity", "1", "Amount", s(rec, "amount"), "Name", s(rec, "ground")));
				String link = income(sv, a, "P" + sv.nextId(), "FROM_INDIVIDUAL", Long.parseLong(s(rec, "amount")), s(r, "requestTime"), services);
				rec.addProperty("fnsNpdLink", link);
				return ok("link", link);
			}
			case "fnsGetOperations": {
				String from = s(r, "from") == null ? "" : s(r, "from");
				int page = s(r, "offset") == null ? 0 : Integer.parseInt(s(r, "offset"));
				JsonArray all = since(ops, "OperationTime", from), out = new JsonArray();
				for (int i = page * FNS_PAGE; i < all.size() && i < (page + 1) * FNS_PAGE; i++)
					out.add(all.get(i));
				return ok("HasMore", all.size() > (page + 1) * FNS_PAGE, "data", out);
			}
			case "fnsPostCancel": {
				JsonObject op = null;
				for (JsonObject x : ops)
					if (s(x, "ReceiptId").equals(s(r, "receiptId")))
						op = x;
				if (op == null || op.has("CancelationTime"))
					throw new Fail("Чек не найден или уже аннулирован");
				op.addProperty("CancelationTime", utc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", System.currentTimeMillis()));
				return ok("descr", "Чек аннулирован");
			}
			case "fnsSpravRegistration":
				return ok("data", o("filename", "spravka_npd_" + a.p("inn") + ".pdf", "content", Base64.getEncoder().encodeToString(
						pdf("NPD registration certificate. INN " + a.p("inn") + ". Date " + ApiServer.now("yyyy-MM-dd")).getBytes(StandardCharsets.US_ASCII))));
			case "fnsSpravDohody": {
				String year = need(r, "year", "Укажите год");
				if (!year.matches("\\d{4}") || year.compareTo("2019") < 0 || year.compareTo(ApiServer.now("yyyy")) > 0)
					throw new Fail("Неверный год");
				long sum = 0;
				for (JsonObject op : ops)
					if (s(op, "OperationTime").startsWith(year) && !op.has("CancelationTime"))
						sum += kop(s(op, "TotalAmount"));
				return ok("data", o("filename", "spravka_dohody_" + year + ".pdf", "content", Base64.getEncoder().encodeToString(
						pdf("NPD income certificate " + year + ". INN " + a.p("inn") + ". Income " + rub(sum) + " RUB").getBytes(StandardCharsets.US_ASCII))));
			}
			case "fnsNotifyMessage": {
				notify(a, fns, null, null);
				String from = s(r, "notif_createAt") == null ? "" : s(r, "notif_createAt");
				return ok("data", since(a.list("fnsNotify"), "notif_createAt", from));
			}
			case "fnsNotifyMessageRead": {
				if (!r.has("messageList") || !r.get("messageList").isJsonArray())
					throw new Fail("Нет уведомлений");
				for (JsonElement id : r.getAsJsonArray("messageList")) {
					JsonObject n = null;
					for (JsonObject x : a.list("fnsNotify"))
						if (s(x, "notif_id").equals(id.getAsString()))
							n = x;
					if (n == null)
						throw new Fail("Уведомление не найдено");
					n.addProperty("read", true);
				}
				return ok("descr", "");
			}
			default: {
				// fnsGetNalogi: the tax of this month's receipts, as a charge to pay
				String period = ApiServer.now("yyyyMM");
				long tax = 0;
				for (JsonObject op : ops)
					if (period.equals(s(op, "TaxPeriodId")) && !op.has("CancelationTime"))
						tax += kop(s(op, "TaxToPay"));
				String uin = "18210506" + a.p("inn") + period;
				JsonArray data = new JsonArray();
				if (tax > 0 && !sv.table("paid").containsKey(uin))
					data.add(o("uin", uin, "amount", String.valueOf(tax), "toPay", String.valueOf(tax),
							"purpose", "Налог на профессиональный доход за " + period, "poluchatel", "Казначейство России (ФНС России)",
							"inn", "7727406020", "kpp", "770801001", "bik", "017003983", "rs", "03100643000000018500",
							"bank", "Отделение Тула", "correspondentBankAccount", "40102810445370000059",
							"kbk", "18210506000011000110", "oktmo", "45000000", "dataNachisleniya", ApiServer.now("yyyy-MM-dd")));
				return ok("data", o("count", data.size(), "amount", data.size() == 0 ? 0 : tax, "toPay", data.size() == 0 ? 0 : tax, "data", data));
			}
		}
	}

	private static boolean listed(JsonObject fns, String list, String key, String value) {
		for (JsonElement e : fns.getAsJsonArray(list))
			if (s(e.getAsJsonObject(), key).equals(value))
				return true;
		return false;
	}

	/** The account's notifications (the data file's, first time); with a title, adds one dated now. */
	private static void notify(Account a, JsonObject fns, String title, String message) {
		List<JsonObject> list = a.list("fnsNotify");
		if (list.isEmpty())
			for (JsonElement e : fns.getAsJsonArray("notifications"))
				list.add(e.getAsJsonObject().deepCopy());
		if (title != null) {
			String id = String.valueOf(list.size() + 1);
			list.add(o("id", id, "notif_id", id, "notif_title", title, "notif_message", message,
					"notif_createAt", utc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", System.currentTimeMillis())));
		}
	}

	/**
	 * The last six base-36 digits of the offline receipt id: HMAC-SHA256 with the issued key over the taxpayer's
	 * INN, the request time (seconds, as from and to), the buyer (INN or "0"), the total in kopecks, the partner
	 * code and the FFD 1.2 code "0".
	 */
	static String receiptHash(String base64Key, String inn, String requestTime, String customer, long total, String partner) {
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
			long seconds = Math.round(f.parse(requestTime).getTime() / 1000.0);
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(Base64.getDecoder().decode(base64Key), "HmacSHA256"));
			mac.update(inn.getBytes(StandardCharsets.UTF_8));
			mac.update(ByteBuffer.allocate(16).putLong(seconds).putLong(seconds).array());
			mac.update(customer.getBytes(StandardCharsets.UTF_8));
			mac.update(BigInteger.valueOf(total).toByteArray());
			mac.update(partner.getBytes(StandardCharsets.UTF_8));
			mac.update("0".getBytes(StandardCharsets.UTF_8));
			String base36 = new BigInteger(mac.doFinal()).toString(36);
			return base36.substring(base36.length() - 6);
		} catch (Exception e) {
			throw new Fail("Неверное время чека");
		}
	}

	/** Records a receipt (service amounts in kopecks) as the FNS lists it, amounts in rubles; returns its link. */
	private static String income(ApiServer sv, Account a, String receiptId, String type, long total, String requestTime, JsonArray services) {
		// The receipt link points at this server; page("fnsReceipt") renders it from the
		// "fnsReceipts" table by id.
		String link = "http://127.0.0.1:" + sv.port() + "/api/v1/receipt/" + a.p("inn") + "/" + receiptId + "/fnsReceipt?id=" + receiptId;
		for (JsonElement e : services)
			e.getAsJsonObject().addProperty("Amount", rub(Long.parseLong(s(e.getAsJsonObject(), "Amount"))));
		double percent = sv.data("fns.json").getAsJsonObject().getAsJsonObject("taxPercent").get(type).getAsDouble();
		String now = utc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", System.currentTimeMillis());
		JsonObject op = o("Link", link, "TotalAmount", rub(total), "ReceiptId", receiptId, "IncomeType", type,
				"RequestTime", requestTime == null ? now : requestTime, "OperationTime", now,
				"TaxPeriodId", ApiServer.now("yyyyMM"), "TaxToPay", rub(ApiServer.percent(total, percent)),
				"PartnerCode", a.fnsPartnerID, "Services", services);
		a.list("fnsOps").add(op);
		sv.table("fnsReceipts").put(receiptId, op);
		return link;
	}

	private static List<JsonObject> jsonList(JsonArray array) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : array)
			list.add(e.getAsJsonObject());
		return list;
	}

	/** Kopecks as the FNS writes amounts: rubles with two decimals. */
	private static String rub(long kop) {
		return BigDecimal.valueOf(kop, 2).toPlainString();
	}

	private static long kop(String rub) {
		return new BigDecimal(rub).movePointRight(2).longValueExact();
	}

	private static String utc(String format, long ms) {
		SimpleDateFormat f = new SimpleDateFormat(format);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(new Date(ms));
	}

	/** A one-page PDF with one line of (ASCII) text. */
	static String pdf(String text) {
		String stream = "BT /F1 11 Tf 20 100 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
		String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
				"<</Type/Page/Parent 2 0 R/MediaBox[0 0 520 144]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
				"<</Length " + stream.length() + ">>stream\n" + stream + "\nendstream", "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
		for (int i = 0; i < objects.length; i++) {
			xref.append(String.format("%010d 00000 n \n", pdf.length()));
			pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
		}
		int start = pdf.length();
		return pdf.append(xref).append("trailer<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n").toString();
	}
}
