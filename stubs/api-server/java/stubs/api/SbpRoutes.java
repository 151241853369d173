/*
 * Registers the server's SBP request handlers: phone transfers, default-bank confirmation,
 * merchant QR payments with account links, wallet top-up QRs and organisation QR acquiring, plus
 * page(), which answers the sbpIncoming and dboMember GET requests. State is kept in ApiServer
 * tables ("sbp" messages by msgId, "qr" codes by qrcId, "dbo:" plus organisation id for history
 * rows), in banks.json and settings.json, and in Account fields such as balance, pin and the
 * subscriptions and c2b lists. A phone transfer takes two calls: norrorexToSbpC1 stores a C01
 * message with its C02 answer under a new msgId, and norrorexToSbpC5 must then name that msgId to
 * debit the sender and mark the message done. The A1, A21 and A23 requests also store messages,
 * which the client reads back through norrorexSbpGetMessageById. A QR paid here or through
 * sbpIncoming goes through credit(), which credits the owner and, for an organisation QR, adds a
 * history row that dboUndoneTransaction later refunds against.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.api.ApiServer.Fail;
import static stubs.api.ApiServer.log;
import static stubs.api.ApiServer.md5;
import static stubs.api.ApiServer.money;
import static stubs.api.ApiServer.need;
import static stubs.api.ApiServer.o;
import static stubs.api.ApiServer.ok;
import static stubs.api.ApiServer.s;

/**
 * SBP: transfers by phone (A1/A02, C1/C02/C5), default bank (A21/A23/A24), merchant QR payments
 * and account links (C2B), top-up by SBP QR, and the business (DBO) QR acquiring.
 */
class SbpRoutes {

	static void register(ApiServer sv) {
		sv.route("norrorexToSbpGetBanks", r -> {
			sv.session(r);
			return ok("data", banks(sv));
		});

		sv.route("norrorexToSbpA1A21A23", r -> {
			Account a = sv.session(r);
			sbpAllowed(a);
			String type = need(r, "type", "Нет типа запроса");
			String id = sv.nextId();
			if (type.equals("elplatToSbpA1")) {
				String espTo = need(r, "espTo", "Введите номер получателя");
				if (a.pin == null || !md5(type + a.phone + espTo + a.pin).equals(s(r, "pin")))
					throw new Fail("Неверный ПИН платежа. Перезапустите приложение");
				JsonObject who = recipient(sv, a, espTo);
				String bank = who.getAsJsonArray("banks").get(0).getAsString();
				sv.table("sbp").put(id, o("phone", a.phone, "kind", "A01", "espTo", espTo,
						"A02", o("24", bank, "24Ext", bankName(sv, bank))));
			} else if (type.equals("elplatToSbpA21")) {
				String code = ApiServer.digits(6);
				a.lastSms = code;
				log("SMS to +7" + a.phone + ": SBP default bank code " + code);
				sv.table("sbp").put(id, o("phone", a.phone, "kind", "A21", "code", code));
			} else if (type.equals("elplatToSbpA23")) {
				// the answer (A24) tells: I00000 set, I05020 wrong code, I05019 too many wrong codes
				JsonObject a21 = message(sv, a, s(r, "a21"), "A21");
				String result = "I05019";
				if (a21.has("code") && s(a21, "code").equals(s(r, "ebl84"))) {
					result = "I00000";
					a21.remove("code");
					log("SBP default bank of " + a.phone + " set to " + s(settings(sv), "ourSbpMemberId"));
				} else if (a21.has("code")) {
					int tries = a21.has("tries") ? a21.get("tries").getAsInt() + 1 : 1;
					a21.addProperty("tries", tries);
					if (tries < 3)
						result = "I05020";
					else
						a21.remove("code");
				}
				sv.table("sbp").put(id, o("phone", a.phone, "kind", "A23", "A24", o("29", result)));
			} else
				throw new Fail("Неизвестный запрос СБП");
			return ok("msgId", id);
		});

		sv.route("norrorexSbpGetMessageById", r -> {
			Account a = sv.session(r);
			String msgId = s(r, "msgId"), typeMessage = s(r, "typeMessage");
			ApiServer.checkSign(a, s(r, "signature"), s(r, "type") + a.phone + s(r, "sessionId") + msgId + typeMessage);
			JsonObject msg = message(sv, a, msgId, null);
			if (typeMessage == null || !msg.has(typeMessage))
				throw new Fail("Ответ ещё не получен");
			return ok("data", msg.get(typeMessage));
		});

		sv.route("norrorexToSbpC1", r -> {
			Account a = sv.session(r);
			sbpAllowed(a);
			JsonObject a01 = message(sv, a, s(r, "A01"), "A01");
			String espTo = need(r, "espTo", "Введите номер получателя");
			if (!espTo.equals(s(a01, "espTo")))
				throw new Fail("Получатель изменился, повторите запрос");
			String bank = need(r, "bankRecepient", "Выберите банк получателя");
			if (bankName(sv, bank) == null)
				throw new Fail("Банк не участвует в СБП");
			long amount = money(s(r, "amount"), "Неверная сумма");
			long commission = money(s(r, "komissiyaBanka") == null ? "0" : s(r, "komissiyaBanka"), "Неверная комиссия");
			if (amount < 100)
				throw new Fail("Минимальная сумма перевода 1 ₽");
			if (commission != PayRoutes.commission(sv, s(r, "type"), amount))
				throw new Fail("Комиссия изменилась, повторите перевод");
			PayRoutes.debitAllowed(sv, a, amount + commission);
			JsonObject who = recipient(sv, a, espTo);
			boolean reachable = false;
			for (JsonElement b : who.getAsJsonArray("banks"))
				reachable |= b.getAsString().equals(bank);
			String id = sv.nextId();
			sv.table("sbp").put(id, o("phone", a.phone, "kind", "C01", "espTo", espTo, "bank", bank,
					"amount", amount, "commission", commission, "descr", s(r, "descr"), "name", s(who, "name"),
					"C02", o("29", reachable ? "I00000" : "I05043", "75", a.fio(), "21", "+7" + a.phone,
							"74", s(who, "name"), "20", "+7" + espTo, "44", String.valueOf(amount))));
			return ok("msgId", id);
		});

		sv.route("norrorexToSbpC5", r -> {
			Account a = sv.session(r);
			JsonObject c01 = message(sv, a, s(r, "C01"), "C01");
			if (c01.has("done"))
				throw new Fail("Перевод уже выполнен");
			if (!"I00000".equals(s(c01.getAsJsonObject("C02"), "29")))
				throw new Fail("Перевод невозможен");
			if (a.pin == null || !a.pin.equals(s(r, "pin")))
				throw new Fail("Неверный ПИН платежа. Перезапустите приложение");
			long amount = c01.get("amount").getAsLong(), commission = c01.get("commission").getAsLong();
			PayRoutes.debitAllowed(sv, a, amount + commission);
			a.pin = null;
			String bank = s(c01, "bank"), opId = "B" + ApiServer.hex(8).toUpperCase();
			a.balance -= amount + commission;
			c01.addProperty("done", true);
			String note = s(c01, "descr") == null ? "" : s(c01, "descr");
			JsonObject rec = PayRoutes.record(sv, a, "63", "99988", -amount, commission, s(c01, "name"),
					"Перевод по СБП. " + note + " №" + s(r, "C01"));
			put(rec, "param1", s(r, "C01"), "param2", bank, "param4", opId);
			Account to = sv.accounts.get(s(c01, "espTo"));
			if (to != null && bank.equals(s(settings(sv), "ourSbpMemberId"))) {
				to.balance += amount;
				put(PayRoutes.record(sv, to, "62", "99985", amount, 0, a.fio(), "Перевод по СБП. " + note + " №" + s(r, "C01")),
						"param2", bank, "param4", opId);
				to.payPush(sv, false);
			}
			a.payPush(sv, false);
			log("SBP " + a.phone + " -> +7" + s(c01, "espTo") + " at " + bank + " " + amount);
			return ok("msgId", s(r, "C01"), "answer", "ACWP", "descr", "Перевод выполнен");
		});

		// ------------------------------------------------------------ C2B
		sv.route("getC2BQrData", r -> {
			Account a = sv.session(r);
			String qrcId = s(r, "qrcId");
			JsonObject qr = qr(sv, qrcId);
			if (qr == null)
				return o("status", false, "code", "RQ05007", "message", "QR-код не найден или устарел");
			if (qr.has("paid"))
				return o("status", false, "code", "RQ05008", "message", "QR-код уже оплачен");
			JsonObject data = qr.getAsJsonObject("data").deepCopy();
			data.addProperty("qrcId", qrcId);
			data.addProperty("subscriptionIsPresent", subscription(a, qrcId) != null);
			return o("code", "RQ00000", "message", "", "data", data);
		});

		sv.route("c2bPay", r -> {
			Account a = sv.session(r);
			String qrcId = s(r, "qrcId");
			JsonObject qr = qr(sv, qrcId);
			if (qr == null || qr.has("paid"))
				throw new Fail("QR-код не найден или уже оплачен");
			JsonObject data = qr.getAsJsonObject("data");
			if (a.pin == null || !a.pin.equals(s(r, "pin")))
				throw new Fail("Неверный ПИН платежа. Перезапустите приложение");
			long amount = money(s(r, "qrsum"), "Неверная сумма");
			if (amount == 0 || (s(data, "amount") != null && amount != Long.parseLong(s(data, "amount"))))
				throw new Fail("Неверная сумма");
			PayRoutes.debitAllowed(sv, a, amount);
			a.pin = null;
			a.balance -= amount;
			String opId = "B" + ApiServer.hex(8).toUpperCase(), param1 = "C2B" + sv.nextId();
			String purpose = s(data, "paymentPurpose") == null ? "" : s(data, "paymentPurpose");
			JsonObject rec = PayRoutes.record(sv, a, "66", "99987", -amount, 0, s(data, "brandName"), "Оплата по QR СБП. " + purpose);
			put(rec, "param1", param1, "param2", s(data, "memberId"), "param4", opId, "receiverINN", s(data, "inn"));
			a.list("c2b").add(o("id", s(rec, "terminalId"), "amount", String.valueOf(amount), "ground", s(data, "brandName") + ". " + purpose, "status", "1"));
			if ("02".equals(s(data, "qrcType")))
				qr.addProperty("paid", true);
			if (r.has("petition") && r.get("petition").getAsBoolean() && subscription(a, qrcId) == null)
				addSubscription(a, qrcId, data);
			a.payPush(sv, false);
			credit(sv, qr, amount, a, opId, qrcId, purpose);
			log("C2B " + a.phone + " paid " + amount + " to " + s(data, "brandName"));
			return ok("answer", "ACWP", "param1", param1, "msgId", opId, "petition", r.get("petition"), "descr", "Оплачено");
		});

		sv.route("subscription", r -> {
			Account a = sv.session(r);
			ApiServer.checkSign(a, s(r, "signature"), a.phone + s(r, "sessionId") + s(r, "type") + s(r, "qrcId") + s(r, "code")
					+ s(r, "brandname") + s(r, "legalname") + s(r, "purpose"));
			JsonObject qr = qr(sv, s(r, "qrcId"));
			if (qr == null || !s(qr.getAsJsonObject("data"), "scenario").contains("SUBSCRIPTION"))
				return rq("RQ05010", "QR-код не предназначен для привязки счёта");
			if (subscription(a, s(r, "qrcId")) != null)
				return rq("RQ05011", "Счёт уже привязан");
			addSubscription(a, s(r, "qrcId"), qr.getAsJsonObject("data"));
			return ok("data", o("code", "RQ00000", "message", "Привязка счёта оформлена"));
		});

		sv.route("getSubscriptions", r -> {
			Account a = sv.session(r);
			ApiServer.checkSign(a, s(r, "signature"), a.phone + s(r, "sessionId") + s(r, "type") + s(r, "dateTime"));
			return ok("data", ApiServer.arr(a.list("subscriptions")));
		});

		sv.route("disableSubscription", r -> {
			Account a = sv.session(r);
			ApiServer.checkSign(a, s(r, "signature"), a.phone + s(r, "sessionId") + s(r, "type") + s(r, "brandname") + s(r, "subscriptionId"));
			for (JsonObject sub : a.list("subscriptions"))
				if (sub.get("id").getAsString().equals(s(r, "subscriptionId")) && !sub.has("deactivateDateTime")) {
					sub.addProperty("deactivateDateTime", ApiServer.now());
					return ok("descr", "Привязка счёта отключена");
				}
			throw new Fail("Привязка не найдена");
		});

		// ------------------------------------------------------------ top up by SBP QR
		sv.route("espAddFromQrSbp", r -> {
			Account a = sv.session(r);
			ApiServer.checkSign(a, s(r, "signature"), a.phone + s(r, "sessionId") + s(r, "type") + s(r, "amount") + s(r, "fio"));
			long amount = money(s(r, "amount"), "Неверная сумма");
			if (amount < 100)
				throw new Fail("Минимальная сумма пополнения 1 ₽");
			String qrcId = "AD" + ApiServer.hex(15).toUpperCase();
			String member = s(settings(sv), "ourSbpMemberId");
			sv.table("qr").put(qrcId, o("owner", a.phone, "data", o("qrcType", "02", "amount", String.valueOf(amount),
					"currency", "RUB", "paymentPurpose", "Пополнение кошелька " + a.koshelekNumber, "brandName", s(settings(sv), "ourBankName"),
					"legalName", s(r, "fio"), "memberId", member, "crc", ApiServer.hex(2), "mcc", "6012", "scenario", "C2B_PAYMENT")));
			log("top-up QR " + qrcId + " for " + a.phone + "; another bank pays it at http://127.0.0.1:" + sv.port() + "/sbpIncoming?qrcId=" + qrcId);
			return o("status", "true", "descr", "", "zakazId", qrcId, "url",
					"https://qr.nspk.ru/" + qrcId + "?type=02&bank=" + member + "&sum=" + amount + "&cur=RUB");
		});

		sv.route("emailSendSbpQr", r -> {
			Account a = sv.session(r);
			String email = need(r, "email", "Введите адрес почты");
			if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
				throw new Fail("Неверный адрес почты");
			String type = "emailSendSbpQr2".equals(s(r, "type")) ? "badge" : "A4";
			a.list("mails").add(o("email", email, "form", type, "qrString", need(r, "qrString", "Нет QR-кода")));
			log("EMAIL to " + email + " from " + a.phone + ": QR (" + type + ") " + s(r, "qrString"));
			return ok("descr", "QR-код отправлен на " + email);
		});

		// ------------------------------------------------------------ DBO
		sv.route("dboListOrg", r -> {
			Account a = sv.session(r);
			JsonArray list = new JsonArray();
			for (JsonObject org : orgs(sv, a.phone))
				list.add(o("organization_id", s(org, "organization_id"), "organization_type", s(org, "organization_type"),
						"orgName", s(org, "orgName"), "orgNameExt", s(org, "orgNameExt"), "role", s(org.getAsJsonObject("members"), a.phone)));
			return ok("cnt", list.size(), "orgData", list);
		});

		sv.route("createQr", r -> {
			Account a = sv.session(r);
			JsonObject org = org(sv, a, s(r, "orgId"));
			String type = "02".equals(s(r, "qrcType")) ? "02" : "01";
			String amount = s(r, "amount");
			if (type.equals("02") && money(amount, "Введите сумму") == 0)
				throw new Fail("Введите сумму");
			String qrcId = (type.equals("01") ? "AS" : "AD") + ApiServer.hex(15).toUpperCase();
			String member = s(settings(sv), "ourSbpMemberId");
			String payload = "https://qr.nspk.ru/" + qrcId + "?type=" + type + "&bank=" + member
					+ (type.equals("02") ? "&sum=" + amount : "") + "&cur=RUB&crc=" + ApiServer.hex(2).toUpperCase();
			// the wallet that shows the QR is the mobile terminal: its phone marks the operations
			sv.table("qr").put(qrcId, o("owner", s(org, "owner"), "org", s(org, "organization_id"), "terminal", a.phone,
					"data", o("qrcType", type, "amount", type.equals("02") ? amount : null, "currency", "RUB",
					"paymentPurpose", s(r, "paymentPurpose"), "brandName", s(org, "orgName"), "legalName", s(org, "orgNameExt"),
					"memberId", member, "crc", "0000", "mcc", "5812", "scenario", "C2B_PAYMENT")));
			if (s(r, "email") != null && !s(r, "email").isEmpty())
				log("EMAIL to " + s(r, "email") + ": QR " + payload);
			return ok("data", o("code", "RQ00000", "message", "", "data", o("qrcId", qrcId, "payload", payload)));
		});

		sv.route("dboHistory", r -> {
			Account a = sv.session(r);
			JsonObject org = org(sv, a, s(r, "organization_id"));
			boolean admin = "1".equals(s(org.getAsJsonObject("members"), a.phone));
			String from = s(r, "from") == null ? "" : s(r, "from");
			String to = s(r, "to") == null ? "9" : s(r, "to") + " 23:59:59";
			String today = ApiServer.now("yyyy-MM-dd");
			JsonArray out = new JsonArray();
			for (JsonObject row : sv.table("dbo:" + s(org, "organization_id")).values()) {
				String at = s(row, "createDateTime");
				// a cashier sees the operations of the own mobile terminal only
				if (at.compareTo(from) < 0 || at.compareTo(to) > 0 || !(admin || a.phone.equals(s(row, "param1"))))
					continue;
				JsonObject copy = row.deepCopy();
				copy.remove("refunded");
				// status 0: accepted today, paid out to the organisation on the next working day
				copy.addProperty("status", at.startsWith(today) ? "0" : "1");
				out.add(copy);
			}
			return ok("descr", "", "data", out);
		});

		sv.route("dboUndoneTransaction", r -> {
			Account a = sv.session(r);
			ApiServer.checkSign(a, s(r, "sign"), s(r, "timestamp") + a.phone + s(r, "sessionId") + s(r, "ebl27")
					+ s(r, "organization_id") + s(r, "amount") + s(r, "param1"));
			JsonObject org = org(sv, a, s(r, "organization_id"));
			if (!"1".equals(s(org.getAsJsonObject("members"), a.phone)) && !a.phone.equals(s(r, "param1")))
				throw new Fail("Возврат доступен только по операциям Вашего терминала");
			long amount = money(s(r, "amount"), "Неверная сумма");
			if (amount == 0)
				throw new Fail("Сумма должна быть больше 0");
			// a static QR is paid many times: the latest payment with enough left to return is refunded
			JsonObject row = null;
			boolean found = false;
			for (JsonObject x : sv.table("dbo:" + s(org, "organization_id")).values())
				if ("99987".equals(s(x, "terminal")) && s(x, "bezNalSleep").equals(s(r, "ebl27")) && s(x, "param1").equals(s(r, "param1"))) {
					found = true;
					if (amount <= Long.parseLong(s(x, "allAmount")) - x.get("refunded").getAsLong())
						row = x;
				}
			if (!found)
				throw new Fail("Операция не найдена");
			if (row == null)
				throw new Fail("Сумма возврата больше остатка по операции");
			Account owner = sv.accounts.get(s(org, "owner")), payer = sv.accounts.get(s(row, "phone"));
			if (owner.balance < amount)
				throw new Fail("Недостаточно средств для возврата");
			owner.balance -= amount;
			PayRoutes.record(sv, owner, "63", "99986", -amount, 0, payer == null ? "Плательщик из другого банка" : PayRoutes.pam(payer),
					"Возврат по операции " + s(row, "terminalId"));
			owner.payPush(sv, false);
			if (payer != null) {
				payer.balance += amount;
				PayRoutes.record(sv, payer, "62", "99986", amount, 0, s(org, "orgName"), "Возврат покупки. " + s(row, "ground"));
				payer.payPush(sv, false);
			}
			row.addProperty("refunded", row.get("refunded").getAsLong() + amount);
			dboRow(sv, org, "99986", s(row, "phone"), -amount, "Возврат по операции " + s(row, "terminalId"),
					"B" + ApiServer.hex(8).toUpperCase(), s(row, "bezNalAuth"), s(row, "param1"));
			log("DBO refund " + amount + " of operation " + s(row, "terminalId") + " by " + a.phone);
			return ok("descr", "Возврат выполнен");
		});
	}

	/** A row of an organisation's history (terminal 99987 a payment by QR, 99986 a refund); param1 is the mobile terminal. */
	private static void dboRow(ApiServer sv, JsonObject org, String terminal, String phone, long amount, String ground,
			String opId, String sleep, String param1) {
		String id = sv.nextId();
		sv.table("dbo:" + s(org, "organization_id")).put(id, o("terminalId", id, "terminal", terminal, "createDateTime", ApiServer.now(),
				"type", s(org, "organization_type"), "phone", phone, "allAmount", String.valueOf(amount), "komissiyaBanka", "0",
				"cashback", "0", "ground", ground, "bezNalAuth", opId, "bezNalSleep", sleep, "param1", param1, "refunded", 0));
	}

	/**
	 * GET sbpIncoming?qrcId=...[&sum=kopecks]: another bank pays a top-up or business QR (a static QR with the sum
	 * the payer enters). GET dboMember?org=...&phone=...&role=...: the bank's back office sets a member's role in an
	 * organisation (1 admin, 2 cashier), or removes the member when role is empty.
	 */
	static String page(ApiServer sv, String name, Map<String, String> query) {
		if (name.equals("dboMember"))
			return member(sv, query);
		if (!name.equals("sbpIncoming"))
			return null;
		JsonObject qr = qr(sv, query.get("qrcId"));
		String sum = qr == null ? null : s(qr.getAsJsonObject("data"), "amount") != null ? s(qr.getAsJsonObject("data"), "amount") : query.get("sum");
		if (qr == null || qr.has("paid") || sum == null || !sum.matches("[1-9]\\d*"))
			return "<h1>QR-код не найден, уже оплачен или без суммы</h1>";
		long amount = Long.parseLong(sum);
		if ("02".equals(s(qr.getAsJsonObject("data"), "qrcType")))
			qr.addProperty("paid", true);
		credit(sv, qr, amount, null, "B" + ApiServer.hex(8).toUpperCase(), query.get("qrcId"), s(qr.getAsJsonObject("data"), "paymentPurpose"));
		return "<html><body><h2>СБП (стенд)</h2><p>Оплачено " + amount / 100 + "," + String.format("%02d", amount % 100) + " ₽</p></body></html>";
	}

	private static String member(ApiServer sv, Map<String, String> query) {
		for (JsonObject org : orgs(sv, null))
			if (s(org, "organization_id").equals(query.get("org")) && query.get("phone") != null) {
				String role = query.get("role");
				if (role == null || role.isEmpty())
					org.getAsJsonObject("members").remove(query.get("phone"));
				else
					org.getAsJsonObject("members").addProperty(query.get("phone"), role);
				log("DBO back office: " + query.get("phone") + " in " + s(org, "orgName") + " role " + role);
				return "<html><body><p>" + s(org, "orgName") + ": " + org.getAsJsonObject("members") + "</p></body></html>";
			}
		return "<h1>Организация не найдена</h1>";
	}

	/** Money for a paid QR reaches its owner; a business QR also writes the organisation's history. */
	private static void credit(ApiServer sv, JsonObject qr, long amount, Account payer, String opId, String qrcId, String purpose) {
		Account owner = sv.accounts.get(s(qr, "owner"));
		if (owner == null)
			return;
		owner.balance += amount;
		put(PayRoutes.record(sv, owner, "62", "99985", amount, 0, payer == null ? "Плательщик из другого банка" : payer.fio(),
				"Поступление по QR СБП. " + (purpose == null ? "" : purpose)), "param2", payer == null ? "100000000111" : s(settings(sv), "ourSbpMemberId"), "param4", opId);
		owner.payPush(sv, false);
		if (s(qr, "org") == null)
			return;
		for (JsonObject org : orgs(sv, null))
			if (s(org, "organization_id").equals(s(qr, "org")))
				dboRow(sv, org, "99987", payer == null ? "" : payer.phone, amount, purpose == null ? "" : purpose, opId, qrcId, s(qr, "terminal"));
		Account terminal = sv.accounts.get(s(qr, "terminal"));
		if (terminal != null)
			MoreRoutes.push(sv, terminal, "title", "Оплата по QR СБП", "message", "Получено " + amount / 100 + ","
					+ String.format("%02d", amount % 100) + " ₽ по QR " + qrcId, "type", qrcId.substring(0, 2), "payStatus", "1");
	}

	static List<JsonObject> orgs(ApiServer sv, String phone) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : sv.data("banks.json").getAsJsonObject().getAsJsonArray("organizations")) {
			JsonObject org = e.getAsJsonObject();
			if (phone == null || org.getAsJsonObject("members").has(phone))
				out.add(org);
		}
		return out;
	}

	private static JsonObject org(ApiServer sv, Account a, String id) {
		for (JsonObject org : orgs(sv, a.phone))
			if (s(org, "organization_id").equals(id))
				return org;
		throw new Fail("Нет доступа к организации");
	}

	private static JsonObject settings(ApiServer sv) {
		return sv.data("settings.json").getAsJsonObject();
	}

	private static JsonArray banks(ApiServer sv) {
		return sv.data("banks.json").getAsJsonObject().getAsJsonArray("banks");
	}

	private static String bankName(ApiServer sv, String memberId) {
		for (JsonElement b : banks(sv))
			if (s(b.getAsJsonObject(), "member_id").equals(memberId))
				return s(b.getAsJsonObject(), "member_name_rus");
		return null;
	}

	private static void sbpAllowed(Account a) {
		if (a.type < 2 || a.sbpOff)
			throw new Fail("СБП доступна только для именного кошелька");
	}

	/** Who answers to a phone in SBP: a wallet here (our bank) or a person of the data file. */
	private static JsonObject recipient(ApiServer sv, Account from, String phone) {
		Account to = sv.accounts.get(phone);
		if (to != null && to != from) {
			JsonArray banks = new JsonArray();
			banks.add(s(settings(sv), "ourSbpMemberId"));
			return o("name", to.fio().isEmpty() ? PayRoutes.pam(to) : to.fio(), "banks", banks);
		}
		JsonObject other = sv.data("banks.json").getAsJsonObject().getAsJsonObject("sbpRecipients").getAsJsonObject(phone);
		if (other == null || to == from)
			throw new Fail("Получатель не найден в СБП");
		return other;
	}

	private static JsonObject message(ApiServer sv, Account a, String id, String kind) {
		JsonObject msg = id == null ? null : sv.table("sbp").get(id);
		if (msg == null || !a.phone.equals(s(msg, "phone")) || (kind != null && !kind.equals(s(msg, "kind"))))
			throw new Fail("Сообщение СБП не найдено");
		return msg;
	}

	private static JsonObject qr(ApiServer sv, String qrcId) {
		if (qrcId == null)
			return null;
		JsonObject merchant = sv.data("banks.json").getAsJsonObject().getAsJsonObject("merchants").getAsJsonObject(qrcId);
		return merchant != null ? o("data", merchant) : sv.table("qr").get(qrcId);
	}

	private static JsonObject subscription(Account a, String qrcId) {
		for (JsonObject sub : a.list("subscriptions"))
			if (qrcId.equals(s(sub, "qrcId")) && !sub.has("deactivateDateTime"))
				return sub;
		return null;
	}

	private static void addSubscription(Account a, String qrcId, JsonObject data) {
		String purpose = s(data, "subscriptionPurpose") == null ? s(data, "paymentPurpose") : s(data, "subscriptionPurpose");
		a.list("subscriptions").add(o("id", String.valueOf(a.list("subscriptions").size() + 1), "qrcId", qrcId,
				"createDateTime", ApiServer.now(), "brandname", s(data, "brandName"), "legalname", s(data, "legalName"), "purpose", purpose));
	}

	private static JsonObject rq(String code, String message) {
		return o("status", false, "descr", message, "data", o("code", code, "message", message));
	}

	private static void put(JsonObject obj, Object... kv) {
		for (int i = 0; i + 1 < kv.length; i += 2)
			ApiServer.put(obj, (String) kv[i], kv[i + 1]);
	}
}
