/*
 * Handles catalog browsing, commission quotes, payment authorisation and execution, charge
 * lookups, history, receipts and saved templates, all against balances held on Account and in the
 * server's tables. A payment needs two calls in order. hold checks the MD5 PIN hash, consumes the
 * PIN and reserves holdId and holdLeft, with a "holds" row naming the phone. pay then finds the
 * account through that row, refuses a repeated koshelekPayId and recomputes the commission, which
 * is the larger of the rule's minimum and its percent of the amount. It checks holdLeft, the
 * balance and the recipient before debiting, and accrues cashback points. It also marks the UIN or
 * provider period as paid and adds a history record. Wallet-to-wallet transfers go through service
 * with their own PIN hash and move money between two Accounts directly.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static stubs.api.ApiServer.Fail;
import static stubs.api.ApiServer.log;
import static stubs.api.ApiServer.money;
import static stubs.api.ApiServer.need;
import static stubs.api.ApiServer.o;
import static stubs.api.ApiServer.ok;
import static stubs.api.ApiServer.s;

/** Catalog and payments: catalog, commission, hold + pay, charges, history, receipts, templates. */
class PayRoutes {

	static final String[] TEMPLATE_FIELDS = {"name", "typePlateja", "receiverAccount", "CorrespondentBankAccount",
			"receiverBIC", "receiver", "receiverINN", "receiverKPP", "OKATO", "KBK", "ground", "licevoySchet", "fio", "uin"};

	static void register(ApiServer sv) {
		for (String m : new String[]{"catalog", "getHistory", "searchPostavshikType14", "moiPlatejiGetShablon"})
			ApiServer.NO_STATUS_INFO.add(m);

		sv.route("catalog", r -> {
			Account a = sv.session(r);
			String guid = s(r, "guid");
			JsonArray out = new JsonArray();
			if ("1020".equals(guid)) {
				for (Map.Entry<String, JsonObject> t : a.templates.entrySet())
					out.add(o("id", t.getKey(), "guid", "1020", "parentguid", "1020", "level", "2", "type", "10", "req", "0",
							"name", s(t.getValue(), "name"), "requestField", t.getKey() + ":shablon", "link", "check_i.png"));
				String[][] add = {{"9990", "Новый шаблон: бюджетный платёж"}, {"9991", "Новый шаблон: платёж организации"},
						{"9992", "Новый шаблон: ЖКХ"}};
				for (String[] n : add)
					out.add(o("id", n[0], "guid", n[0], "parentguid", "1020", "level", "2", "type", "0", "req", "0",
							"name", n[1], "link", "plus.png"));
				return out;
			}
			for (JsonElement e : sv.data("catalog.json").getAsJsonArray()) {
				JsonObject item = e.getAsJsonObject();
				if (guid == null ? "1".equals(s(item, "level")) : guid.equals(s(item, "parentguid")))
					out.add(item);
			}
			if (out.size() == 0)
				throw new Fail("Каталог пуст");
			return out;
		});

		sv.route("commission", r -> {
			sv.session(r);
			JsonArray data = new JsonArray();
			for (JsonElement e : r.getAsJsonArray("data")) {
				JsonObject item = e.getAsJsonObject();
				data.add(o("commision", commission(sv, s(item, "type"), money(s(item, "amount"), "Неверная сумма"))));
			}
			return ok("data", data);
		});

		sv.route("hold", r -> {
			Account a = sv.session(r);
			String hold = need(r, "hold", "Нет суммы");
			long amount = money(hold, "Неверная сумма");
			if (a.pin == null || !ApiServer.md5("hold;;;" + a.phone + ";" + hold + ";" + a.pin).equals(s(r, "pin")))
				throw new Fail("Неверный ПИН платежа. Перезапустите приложение");
			debitAllowed(sv, a, amount);
			a.pin = null;
			a.holdId = sv.nextId();
			a.holdLeft = amount;
			sv.table("holds").put(a.holdId, o("phone", a.phone));
			return ok("descr", "", "transactionId", a.holdId);
		});

		sv.route("pay", r -> pay(sv, r.getAsJsonObject("data")));

		sv.route("getPhoneOperator", r -> {
			sv.session(r);
			String who = need(r, "phoneWho", "Нет номера");
			if (!who.matches("9\\d{9}"))
				throw new Fail("Неверный номер телефона");
			JsonObject prov = sv.data("providers.json").getAsJsonObject();
			String oper = s(prov.getAsJsonObject("phoneOperators"), who.substring(0, 3));
			if (oper == null)
				oper = "0";
			return ok("oper_id", oper, "orgname", s(prov.getAsJsonObject("operatorNames"), oper));
		});

		sv.route("categoryType12", r -> {
			sv.session(r);
			JsonObject card = transportCard(sv, need(r, "um_cardNomer", "Введите номер карты"));
			return ok("descr", s(card, "descr"), "minSumInt", s(card, "minSumInt"), "maxSumInt", s(card, "maxSumInt"),
					"tariffId", s(card, "tariffId"), "sessionId", ApiServer.hex(6));
		});

		sv.route("searchPostavshikType14", r -> {
			sv.session(r);
			JsonArray out = new JsonArray();
			for (JsonElement e : sv.data("catalog.json").getAsJsonArray()) {
				JsonObject item = e.getAsJsonObject();
				if ("0".equals(s(item, "type")) && s(item, "inn") != null)
					out.add(o("name", s(item, "name"), "inn", s(item, "inn"), "guid", s(item, "guid"), "icon", s(item, "link")));
			}
			return out;
		});

		sv.route("norrorexPam", r -> {
			Account a = sv.session(r);
			Account to = recipient(sv, a, s(r, "espTo"));
			return ok("pam", pam(to));
		});

		sv.route("service", r -> service(sv, sv.session(r), r));

		sv.route("getEveryDayNachisleniyaByDocument", r -> {
			need(r, "phone", "Нет номера телефона");
			return ok("result", 1, "data", charges(sv, need(r, "document", "Нет документа")));
		});

		sv.route("getPhoto", r -> {
			sv.session(r);
			String grz = need(r, "grz", "Введите госномер");
			JsonObject ch = sv.data("charges.json").getAsJsonObject();
			JsonObject fine = ch.getAsJsonObject("photos").getAsJsonObject(need(r, "uin", "Нет УИН"));
			if (fine == null)
				throw new Fail("Фотоматериалы отсутствуют");
			if (!s(fine, "grz").equalsIgnoreCase(grz))
				throw new Fail("Госномер не совпадает с указанным в постановлении");
			int count = fine.get("count").getAsInt();
			JsonArray data = new JsonArray();
			for (int i = 0; i < count; i++)
				data.add(o("base64Value", s(ch, "photo")));
			return ok("count", String.valueOf(count), "data", data);
		});

		sv.route("getHistory", r -> {
			Account a = sv.session(r);
			String from = s(r, "from") == null ? "0000" : s(r, "from");
			String to = (s(r, "to") == null ? "9999" : s(r, "to")) + " 99";
			JsonArray out = new JsonArray();
			for (JsonObject h : a.history)
				if (s(h, "createDateTime").compareTo(from) >= 0 && s(h, "createDateTime").compareTo(to) <= 0)
					out.add(h);
			return out;
		});

		sv.route("getHistoryByTerminalId", r -> ok("data", operation(sv.session(r), s(r, "terminalId"), s(r, "param1"))));

		sv.route("sendEmail", r -> {
			Account a = sv.session(r);
			String email = need(r, "email", "Введите адрес почты");
			if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
				throw new Fail("Неверный адрес почты");
			JsonObject op = operation(a, s(r, "koshelekPayId"), null);
			a.list("sentReceipts").add(o("email", email, "terminalId", s(op, "terminalId")));
			// The receipt only goes to the server log and the account's "sentReceipts" list; no
			// mail is sent, although the answer says it was.
			log("EMAIL to " + email + ": receipt " + op);
			return o("status", "valid", "descr", "Квитанция отправлена на " + email);
		});

		sv.route("moiPlatejiSave", r -> {
			Account a = sv.session(r);
			String id = s(r, "id");
			if ("moiPlatejiDeleteById".equals(s(r, "type"))) {
				if (id == null || a.templates.remove(id) == null)
					throw new Fail("Шаблон не найден");
				return ok("descr", "Шаблон удалён");
			}
			if (id != null && !a.templates.containsKey(id))
				throw new Fail("Шаблон не найден");
			need(r, "name", "Введите название шаблона");
			need(r, "receiver", "Введите получателя");
			need(r, "ground", "Введите назначение платежа");
			checkRequisites(s(r, "receiverAccount"), s(r, "receiverBIC"), s(r, "receiverINN"));
			if (!"1 100 101".contains(need(r, "typePlateja", "Выберите тип платежа")))
				throw new Fail("Неверный тип платежа");
			JsonObject t = new JsonObject();
			for (String k : TEMPLATE_FIELDS)
				ApiServer.put(t, k, s(r, k));
			a.templates.put(id == null ? sv.nextId() : id, t);
			return ok("descr", "Шаблон сохранён");
		});

		sv.route("moiPlatejiGetShablon", r -> {
			Account a = sv.session(r);
			JsonObject t = template(a, s(r, "id"));
			JsonObject out = o("id", s(r, "id"), "type", s(t, "typePlateja"), "UIN", s(t, "uin"), "groundShablon", s(t, "ground"));
			for (String k : TEMPLATE_FIELDS)
				if (!k.equals("uin") && !k.equals("typePlateja"))
					ApiServer.put(out, k, s(t, k));
			return out;
		});

		sv.route("copyShablonToPhone", r -> {
			Account a = sv.session(r);
			JsonObject t = template(a, s(r, "id"));
			Account to = recipient(sv, a, s(r, "toPhone"));
			to.templates.put(sv.nextId(), t.deepCopy());
			return ok("descr", "Шаблон отправлен на +7" + to.phone);
		});
	}

	// ---------------------------------------------------------------- payments

	static long commission(ApiServer sv, String type, long amount) {
		JsonObject table = sv.data("providers.json").getAsJsonObject().getAsJsonObject("commission");
		JsonObject rule = table.getAsJsonObject(type != null && table.has(type) ? type : "default");
		if (amount == 0)
			return 0;
		return Math.max(rule.get("min").getAsLong(), ApiServer.percent(amount, rule.get("percent").getAsDouble()));
	}

	/** Refuses a debit the wallet cannot make: blocked, closed, over the type's limit or the balance. */
	static void debitAllowed(ApiServer sv, Account a, long amount) {
		if (a.blockDebit)
			throw new Fail("Списания приостановлены. Предоставьте документы");
		if (a.archiveDate != null)
			throw new Fail("Кошелёк закрывается, списания недоступны");
		JsonElement limit = sv.data("settings.json").getAsJsonObject().getAsJsonObject("limits").get(String.valueOf(a.type));
		if (limit != null && amount > limit.getAsLong())
			throw new Fail("Сумма больше лимита вашего кошелька");
		if (amount > a.balance)
			throw new Fail("Недостаточно средств");
	}

	private static JsonElement pay(ApiServer sv, JsonObject p) {
		if (p == null)
			throw new Fail("Нет данных платежа");
		JsonObject holdRow = sv.table("holds").get(need(p, "transaction_id", "Платёж не авторизован"));
		Account a = holdRow == null ? null : sv.accounts.get(s(holdRow, "phone"));
		if (a == null || !s(p, "transaction_id").equals(a.holdId))
			throw new Fail("Платёж не авторизован");
		if (!a.koshelekNumber.equals(s(p, "koshelekNumber")))
			throw new Fail("Неверный номер кошелька");
		String payId = need(p, "koshelekPayId", "Нет номера платежа");
		if (holdRow.has("paid:" + payId))
			throw new Fail("Платёж уже проведён");
		String type = need(p, "type", "Не указан тип платежа");
		long amount = money(need(p, "amount", "Нет суммы"), "Неверная сумма");
		long commission = money(s(p, "komissiyaBanka") == null ? "0" : s(p, "komissiyaBanka"), "Неверная комиссия");
		if (amount == 0)
			throw new Fail("Сумма платежа 0");
		if (commission != commission(sv, type, amount))
			throw new Fail("Комиссия изменилась, повторите платёж");
		if (amount + commission > a.holdLeft)
			throw new Fail("Сумма больше суммы авторизации");
		if (amount + commission > a.balance)
			throw new Fail("Недостаточно средств");
		JsonObject prov = s(p, "service") == null ? null
				: provider(sv, s(p, "service"));
		if (s(p, "service") != null && prov == null && !type.equals("1") && !type.equals("100"))
			throw new Fail("Получатель не найден");
		if (prov != null) {
			if (!type.equals(s(prov, "type")))
				throw new Fail("Неверный тип платежа для получателя");
			if (type.equals("3") && (s(p, "param1") == null || !s(p, "param1").matches("9\\d{9}")))
				throw new Fail("Неверный номер телефона");
			if (type.equals("5")) {
				JsonObject card = transportCard(sv, s(p, "ground") == null ? "" : s(p, "ground").split("\\|")[0]);
				if (amount < Long.parseLong(s(card, "minSumInt")) || amount > Long.parseLong(s(card, "maxSumInt")))
					throw new Fail("Сумма вне допустимых пределов для карты");
			}
		} else {
			need(p, "receiver", "Не указан получатель");
			checkRequisites(s(p, "receiverAccount"), s(p, "receiverBIC"), s(p, "receiverINN"));
		}
		// the app sends "0" for a payment without a UIN
		String uin = "0".equals(s(p, "uin")) ? null : s(p, "uin");
		if (uin != null && !uin.isEmpty() && sv.table("paid").containsKey(uin))
			throw new Fail("Начисление уже оплачено");

		a.balance -= amount + commission;
		a.holdLeft -= amount + commission;
		holdRow.addProperty("paid:" + payId, true);
		double cashbackPercent = sv.data("settings.json").getAsJsonObject().get("cashbackPercent").getAsDouble();
		long cashback = ApiServer.percent(amount, cashbackPercent);
		a.balls += cashback;
		a.list("cashbackAccruals").add(o("onDate", ApiServer.now("yyyy-MM-dd"), "onEndDate", String.valueOf(amount),
				"percent", String.valueOf(cashbackPercent), "balls", String.valueOf(cashback), "status", "1"));
		if (uin != null && !uin.isEmpty())
			sv.table("paid").put(uin, o("phone", a.phone));
		if (prov != null && s(p, "param1") != null && s(p, "param2") != null)
			sv.table("paid").put(s(p, "service") + "|" + s(p, "param1") + "|" + s(p, "param2"), o("phone", a.phone));
		JsonObject rec = record(sv, a, type, prov == null ? "10001" : s(p, "service"), -amount, commission,
				prov == null ? s(p, "receiver") : s(prov, "receiver"), s(p, "ground"));
		for (String k : new String[]{"uin", "param1", "param2", "param3", "receiverINN", "receiverAccount", "receiverBIC",
				"receiverCorrAccount", "payerINN", "fioPlatelshika", "adresPlatelshika", "taxDocnum"})
			ApiServer.put(rec, k, s(p, k));
		if (prov != null)
			for (String k : new String[]{"receiverINN", "receiverAccount", "receiverBIC"})
				ApiServer.put(rec, k, s(prov, k));
		ApiServer.put(rec, "param", s(p, "param1"));
		ApiServer.put(rec, "taxReason2", s(p, "receiverKPP"));
		ApiServer.put(rec, "taxBCode", s(p, "KBK"));
		ApiServer.put(rec, "taxOkato", s(p, "OKATO"));
		ApiServer.put(rec, "icon", prov == null ? null : s(prov, "icon"));
		// the bank's payment order for it, numbered per wallet
		rec.addProperty("documentNumber", String.valueOf(a.history.stream().filter(h -> h.has("documentNumber")).count() + 1));
		rec.addProperty("cashback", String.valueOf(cashback));
		log("PAY " + a.phone + " " + amount + "+" + commission + " to " + s(rec, "receiver") + ", balance " + a.balance);
		a.payPush(sv, cashback != 0);
		return ok("result", "1", "uip", s(rec, "terminalId"), "descr", "Платёж проведён");
	}

	static void checkRequisites(String account, String bic, String inn) {
		if (account == null || !account.matches("\\d{20}"))
			throw new Fail("Счёт получателя: 20 цифр");
		if (bic == null || !bic.matches("\\d{9}"))
			throw new Fail("БИК: 9 цифр");
		if (inn != null && !inn.isEmpty() && !inn.matches("\\d{10}|\\d{12}"))
			throw new Fail("ИНН получателя: 10 или 12 цифр");
	}

	/**
	 * Adds an operation to the wallet's history. amount is signed: below zero for a debit. The
	 * record carries the history row and the receipt fields.
	 */
	static JsonObject record(ApiServer sv, Account a, String type, String terminal, long amount, long commission,
							 String receiver, String ground) {
		String id = sv.nextId();
		String typeDescr = s(sv.data("providers.json").getAsJsonObject().getAsJsonObject("typeNames"), type);
		JsonObject rec = o("terminalId", id, "id", id, "terminal", terminal, "createDateTime", ApiServer.now(),
				"type", type, "typeDescr", typeDescr == null ? "" : typeDescr, "receiver", receiver,
				"amount", String.valueOf(Math.abs(amount)), "komissiyaBanka", String.valueOf(commission),
				"allAmount", String.valueOf(Math.abs(amount) + commission), "ground", ground == null ? "" : ground,
				"cashback", "0", "status", "1", "phone", a.phone, "fioPlatelshika", a.fio(), "beforeTransaction",
				String.valueOf(a.balance - amount + commission));
		a.history.add(rec);
		return rec;
	}

	private static JsonObject operation(Account a, String terminalId, String param1) {
		for (JsonObject h : a.history)
			if ((terminalId != null && terminalId.equals(s(h, "terminalId"))) || (param1 != null && param1.equals(s(h, "param1"))))
				return h;
		throw new Fail("Операция не найдена");
	}

	private static JsonObject template(Account a, String id) {
		JsonObject t = id == null ? null : a.templates.get(id);
		if (t == null)
			throw new Fail("Шаблон не найден");
		return t;
	}

	static Account recipient(ApiServer sv, Account from, String phone) {
		Account to = phone == null ? null : sv.accounts.get(phone);
		if (to == null)
			throw new Fail("Кошелёк получателя не найден");
		if (to == from)
			throw new Fail("Нельзя выбрать свой кошелёк");
		return to;
	}

	/** The recipient's masked name: "Анна С." */
	static String pam(Account to) {
		if (to.p("ima").isEmpty())
			return "Кошелёк *" + to.phone.substring(6);
		return to.p("ima") + (to.p("fam").isEmpty() ? "" : " " + to.p("fam").charAt(0) + ".");
	}

	/** A provider of the stand-in's providers data file by its service number, null when there is none. */
	static JsonObject provider(ApiServer sv, String service) {
		return sv.data("providers.json").getAsJsonObject().getAsJsonObject("providers").getAsJsonObject(service);
	}

	private static JsonObject transportCard(ApiServer sv, String number) {
		JsonObject card = provider(sv, "501").getAsJsonObject("cards").getAsJsonObject(number);
		if (card == null)
			throw new Fail("Карта не найдена");
		return card;
	}

	/** Unpaid charges of a document, as the EveryDayNachisleniya object. */
	static JsonObject charges(ApiServer sv, String document) {
		JsonElement list = sv.data("charges.json").getAsJsonObject().getAsJsonObject("byDocument").get(document);
		JsonArray data = new JsonArray();
		long amount = 0, toPay = 0;
		if (list != null)
			for (JsonElement e : list.getAsJsonArray()) {
				JsonObject c = e.getAsJsonObject();
				if (sv.table("paid").containsKey(s(c, "uin")))
					continue;
				data.add(c);
				amount += Long.parseLong(s(c, "amount"));
				toPay += Long.parseLong(s(c, "toPay"));
			}
		return o("count", data.size(), "amount", amount, "toPay", toPay, "data", data);
	}

	// ---------------------------------------------------------------- service

	private static JsonElement service(ApiServer sv, Account a, JsonObject r) {
		String type = need(r, "type", "Не указана услуга");
		switch (type) {
			case "shablon": {
				JsonObject t = template(a, s(r, "id"));
				// no sum: the user types it (an empty toPay is no number to the app)
				JsonObject pay = o("type", s(t, "typePlateja"), "uin", s(t, "uin"));
				for (String k : TEMPLATE_FIELDS)
					if (!k.equals("uin") && !k.equals("typePlateja") && !k.equals("name"))
						ApiServer.put(pay, k, s(t, k));
				return ok("descr", s(t, "name"), "payments", arrOf(pay));
			}
			case "norrorexToNorrorex":
				return transfer(sv, a, r);
			case "gibdd": {
				String doc = need(r, "document", "Введите номер СТС");
				JsonObject data = charges(sv, "24;" + doc.toUpperCase());
				if (data.get("count").getAsInt() == 0)
					return ok("descr", "Штрафы не найдены");
				return ok("descr", "", "data", data);
			}
			case "zkh201": {
				JsonObject prov = provider(sv, "201");
				String ls = need(r, "licevoySchet", "Введите лицевой счёт");
				JsonElement bill = prov.getAsJsonObject("bills").get(ls);
				if (bill == null)
					throw new Fail("Лицевой счёт не найден");
				String month = s(r, "month") == null ? ApiServer.now("M") : s(r, "month");
				String year = s(r, "year") == null ? ApiServer.now("yyyy") : s(r, "year");
				String period = (month.length() == 1 ? "0" + month : month) + "." + year;
				if (sv.table("paid").containsKey("201|" + ls + "|" + period))
					return ok("descr", "Начисления за " + period + " оплачены");
				JsonObject pay = o("type", s(prov, "type"), "service", "201", "param1", ls, "param2", period,
						"toPay", bill.getAsString(), "amount", bill.getAsString(), "licevoySchet", ls, "month", month, "year", year,
						"ground", "Квартплата за " + period, "dataNachisleniya", ApiServer.now("yyyy-MM-dd"));
				for (String k : new String[]{"receiver", "receiverINN", "receiverKPP", "receiverAccount", "receiverBIC", "CorrespondentBankAccount"})
					ApiServer.put(pay, k, s(prov, k));
				return ok("descr", "", "payments", arrOf(pay));
			}
			default:
				throw new Fail("Услуга недоступна");
		}
	}

	private static JsonArray arrOf(JsonObject o) {
		JsonArray a = new JsonArray();
		a.add(o);
		return a;
	}

	/** Wallet to wallet: pin = MD5("phone;type;sessionId;espTo;amount;komissiyaBanka;" + PIN). */
	private static JsonElement transfer(ApiServer sv, Account a, JsonObject r) {
		Account to = recipient(sv, a, s(r, "espTo"));
		String signed = "";
		for (String k : new String[]{"phone", "type", "sessionId", "espTo", "amount", "komissiyaBanka"})
			signed += s(r, k) + ";";
		if (a.pin == null || !ApiServer.md5(signed + a.pin).equals(s(r, "pin")))
			throw new Fail("Неверный ПИН платежа. Перезапустите приложение");
		long amount = money(s(r, "amount"), "Неверная сумма");
		long commission = money(s(r, "komissiyaBanka"), "Неверная комиссия");
		if (amount < 100)
			throw new Fail("Минимальная сумма перевода 1 ₽");
		if (commission != commission(sv, "norrorexToNorrorex", amount))
			throw new Fail("Комиссия изменилась, повторите перевод");
		debitAllowed(sv, a, amount + commission);
		a.pin = null;
		String note = s(r, "descr") == null ? "" : s(r, "descr");
		// Only the two Account balances change; no money leaves this server.
		a.balance -= amount + commission;
		to.balance += amount;
		record(sv, a, "63", "99989", -amount, commission, pam(to), note + "; Перевод на кошелёк *" + to.phone.substring(6));
		record(sv, to, "64", "99989", amount, 0, pam(a), note + "; Перевод с кошелька *" + a.phone.substring(6));
		log("TRANSFER " + a.phone + " -> " + to.phone + " " + amount);
		a.payPush(sv, false);
		to.payPush(sv, false);
		return ok("descr", "Перевод выполнен");
	}
}
