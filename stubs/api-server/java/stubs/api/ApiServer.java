package stubs.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A stand-in of the app's API server for running the app here. It is not the real service: it
 * keeps its wallets in memory, "sends" SMS codes and pushes by printing them to stdout, and reads
 * its catalog, providers, banks, charges and FAQ from plain JSON files in stubs/api-server/data
 * (or the folder named by the system property norrorex.api.data).
 *
 * Every app call is a POST of a JSON body to {base}/{methodName}; every answer is the app's
 * envelope {"status": ..., "info": {...}}. A request it cannot serve gets status false and, in
 * "info", status false with a descr the app shows.
 *
 * Run on its own: java -cp gson.jar:classes stubs.api.ApiServer 8080, then start the app with
 * -Dnorrorex.api.url=http://127.0.0.1:8080/
 */
public class ApiServer {

	/** One app method: takes the request body, returns the "info" part of the answer. */
	interface Route {
		JsonElement handle(JsonObject request) throws Exception;
	}

	/** Thrown by a route to answer with status false and this message. */
	static class Fail extends RuntimeException {
		Fail(String message) {
			super(message);
		}
	}

	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	static final SecureRandom RANDOM = new SecureRandom();
	/** Routes whose "info" is a list or has no status: their errors carry info null. */
	static final Set<String> NO_STATUS_INFO = new HashSet<>();

	final Map<String, Route> routes = new HashMap<>();
	final Map<String, Account> accounts = new LinkedHashMap<>();
	/** sessionId to phone. */
	final Map<String, String> sessions = new HashMap<>();
	/** Server-wide records by name then key (push tokens, ESIA states, SBP messages, QR codes...). */
	private final Map<String, Map<String, JsonObject>> tables = new HashMap<>();
	private final Map<String, JsonElement> dataCache = new HashMap<>();
	/** Pushes "sent" by push token, oldest first: each is the message's data map. */
	private final Map<String, List<Map<String, String>>> pushes = new HashMap<>();
	private final Path dataDir;
	private HttpServer http;
	private ExecutorService executor;
	private long nextId = 1000;

	ApiServer(Path dataDir) {
		this.dataDir = dataDir;
		LoginRoutes.register(this);
		PayRoutes.register(this);
		SbpRoutes.register(this);
		MoreRoutes.register(this);
		for (JsonElement e : data("accounts.json").getAsJsonArray())
			Account.seed(this, e.getAsJsonObject());
	}

	public static ApiServer start(int port) {
		String dir = System.getProperty("norrorex.api.data", "stubs/api-server/data");
		ApiServer server = new ApiServer(Paths.get(dir));
		try {
			server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (Exception e) {
			throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
		}
		server.http.createContext("/", server::exchange);
		server.executor = Executors.newCachedThreadPool();
		server.http.setExecutor(server.executor);
		server.http.start();
		log("API stand-in listening on http://127.0.0.1:" + server.port() + "/ (data " + dir + ")");
		return server;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
	}

	/** The wallet registered for this 10-digit phone, or null. */
	public synchronized Account account(String phone) {
		return accounts.get(phone);
	}

	/** The last SMS code "sent" to this phone, or null. */
	public synchronized String lastSmsCode(String phone) {
		Account a = accounts.get(phone);
		return a == null ? null : a.lastSms;
	}

	/** The live settings (data/settings.json as read): a host may change them, as an operator would. */
	public synchronized JsonObject settings() {
		return data("settings.json").getAsJsonObject();
	}

	/** The pushes sent to this push token, for a host to deliver as the push service would. */
	public synchronized List<Map<String, String>> pushes(String token) {
		return new ArrayList<>(pushes.getOrDefault(token, new ArrayList<>()));
	}

	/** "Sends" a push with these data pairs to the device holding the token: logs and keeps it. */
	synchronized void push(String token, String... kv) {
		Map<String, String> data = new LinkedHashMap<>();
		for (int i = 0; i + 1 < kv.length; i += 2)
			data.put(kv[i], kv[i + 1]);
		pushes.computeIfAbsent(token, k -> new ArrayList<>()).add(data);
		log("PUSH to token " + token + ": " + data);
	}

	/**
	 * A wallet-to-wallet transfer made from the other wallet's own app (for a host that needs money
	 * coming in): the same rows and balances as the app's "norrorexToNorrorex" service makes, and both
	 * wallets' payment pushes.
	 */
	public synchronized void transfer(String fromPhone, String toPhone, long amount, String note) {
		Account a = accounts.get(fromPhone), to = PayRoutes.recipient(this, a, toPhone);
		PayRoutes.debitAllowed(this, a, amount);
		a.balance -= amount;
		to.balance += amount;
		PayRoutes.record(this, a, "63", "99989", -amount, 0, PayRoutes.pam(to), note + "; Перевод на кошелёк *" + to.phone.substring(6));
		PayRoutes.record(this, to, "64", "99989", amount, 0, PayRoutes.pam(a), note + "; Перевод с кошелька *" + a.phone.substring(6));
		a.payPush(this, false);
		to.payPush(this, false);
	}

	public static void main(String[] args) {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
	}

	// ---------------------------------------------------------------- HTTP

	private void exchange(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			String method = path.substring(path.lastIndexOf('/') + 1);
			byte[] body = readAll(ex.getRequestBody());
			if ("GET".equals(ex.getRequestMethod())) {
				String page;
				synchronized (this) {
					Map<String, String> q = query(ex.getRequestURI().getRawQuery());
					page = LoginRoutes.page(this, method, q);
					if (page == null)
						page = SbpRoutes.page(this, method, q);
					if (page == null)
						page = MoreRoutes.page(this, method, q);
				}
				send(ex, page == null ? 404 : 200, "text/html; charset=utf-8",
						page == null ? "<h1>404</h1>" : page);
				return;
			}
			String text = new String(body, StandardCharsets.UTF_8);
			log("<- " + method + " " + (text.length() > 600 ? text.substring(0, 600) + "..." : text));
			JsonObject answer = dispatch(method, text);
			String out = GSON.toJson(answer);
			log("-> " + method + " " + (out.length() > 600 ? out.substring(0, 600) + "..." : out));
			send(ex, 200, "application/json; charset=utf-8", out);
		} catch (Throwable t) {
			t.printStackTrace(System.out);
			try {
				send(ex, 500, "text/plain; charset=utf-8", "internal error");
			} catch (Exception ignored) {
			}
		}
	}

	/** Runs one method on a JSON body and builds the envelope. */
	synchronized JsonObject dispatch(String method, String body) {
		JsonObject answer = new JsonObject();
		String error;
		try {
			Route route = routes.get(method);
			if (route == null)
				throw new Fail("Метод " + method + " не поддерживается");
			JsonElement parsed = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body);
			if (!parsed.isJsonObject())
				throw new Fail("Неверный запрос");
			JsonElement info = route.handle(parsed.getAsJsonObject());
			answer.addProperty("status", !(info != null && info.isJsonObject()
					&& "false".equals(s(info.getAsJsonObject(), "status"))));
			answer.add("info", info == null ? JsonNull.INSTANCE : info);
			return answer;
		} catch (Fail f) {
			error = f.getMessage();
		} catch (Exception e) {
			error = e instanceof RuntimeException ? "Неверный запрос" : "Внутренняя ошибка";
			log("   " + e);
		}
		log("   refused: " + error);
		answer.addProperty("status", false);
		answer.addProperty("descr", error);
		answer.add("info", NO_STATUS_INFO.contains(method) ? JsonNull.INSTANCE : o("status", false, "descr", error));
		return answer;
	}

	void route(String name, Route route) {
		routes.put(name, route);
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0)
			bos.write(buf, 0, n);
		return bos.toByteArray();
	}

	private static void send(HttpExchange ex, int code, String type, String text) throws Exception {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}

	private static Map<String, String> query(String raw) throws Exception {
		Map<String, String> map = new HashMap<>();
		if (raw == null)
			return map;
		for (String pair : raw.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0)
				map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
		}
		return map;
	}

	// ---------------------------------------------------------------- helpers for routes

	static void log(String line) {
		System.out.println("[api-stand-in] " + line);
	}

	public Map<String, JsonObject> table(String name) {
		return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
	}

	/** The data file parsed, read once; a host may change it, as an operator would. */
	public JsonElement data(String file) {
		return dataCache.computeIfAbsent(file, f -> {
			try {
				return JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve(f)), StandardCharsets.UTF_8));
			} catch (Exception e) {
				throw new IllegalStateException("cannot read data file " + dataDir.resolve(f), e);
			}
		});
	}

	/** A JSON object from key/value pairs; values are strings, numbers, booleans or JSON. */
	static JsonObject o(Object... kv) {
		JsonObject obj = new JsonObject();
		for (int i = 0; i + 1 < kv.length; i += 2)
			put(obj, (String) kv[i], kv[i + 1]);
		return obj;
	}

	static void put(JsonObject obj, String key, Object v) {
		if (v == null)
			return;
		if (v instanceof JsonElement)
			obj.add(key, (JsonElement) v);
		else if (v instanceof Boolean)
			obj.addProperty(key, (Boolean) v);
		else if (v instanceof Number)
			obj.addProperty(key, (Number) v);
		else
			obj.addProperty(key, v.toString());
	}

	/** status true plus the pairs. */
	static JsonObject ok(Object... kv) {
		JsonObject obj = o(kv);
		obj.addProperty("status", true);
		return obj;
	}

	static JsonArray arr(Iterable<? extends JsonElement> items) {
		JsonArray a = new JsonArray();
		for (JsonElement e : items)
			a.add(e);
		return a;
	}

	/** The string value of a key, "" never turned to null; a missing key or JSON null gives null. */
	static String s(JsonObject obj, String key) {
		JsonElement e = obj == null ? null : obj.get(key);
		if (e == null || e.isJsonNull())
			return null;
		return e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static String need(JsonObject obj, String key, String message) {
		String v = s(obj, key);
		if (v == null || v.trim().isEmpty())
			throw new Fail(message);
		return v.trim();
	}

	static long money(String v, String message) {
		try {
			long l = Long.parseLong(v.trim());
			if (l < 0)
				throw new Fail(message);
			return l;
		} catch (NumberFormatException | NullPointerException e) {
			throw new Fail(message);
		}
	}

	/** The account of a live session named by phone + sessionId. */
	Account session(JsonObject r) {
		String phone = s(r, "phone");
		String sid = s(r, "sessionId");
		if (sid == null || phone == null || !phone.equals(sessions.get(sid)))
			throw new Fail("Сессия устарела. Войдите в приложение заново");
		return accounts.get(phone);
	}

	/**
	 * Checks an RSA (SHA256withRSA) signature made by the app's key. When the wallet has no public
	 * key on file the check cannot be made, and the request passes on its session alone.
	 */
	static void checkSign(Account a, String signature, String data) {
		if (a.publicKey == null) {
			log("   no public key on file for " + a.phone + ", signature not checked");
			return;
		}
		if (!rsaValid(a.publicKey, signature, data))
			throw new Fail("Неверная подпись запроса");
	}

	/** checkSign over the request's values of these keys (space-separated), concatenated as the app does. */
	static void checkSign(Account a, JsonObject r, String signKey, String keys) {
		StringBuilder data = new StringBuilder();
		for (String k : keys.split(" "))
			data.append(s(r, k));
		checkSign(a, s(r, signKey), data.toString());
	}

	static boolean rsaValid(String publicKey, String signature, String data) {
		if (signature == null || publicKey == null)
			return false;
		try {
			PublicKey key = KeyFactory.getInstance("RSA")
					.generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)));
			Signature sig = Signature.getInstance("SHA256withRSA");
			sig.initVerify(key);
			sig.update(data.getBytes(StandardCharsets.UTF_8));
			return sig.verify(Base64.getDecoder().decode(signature));
		} catch (Exception e) {
			return false;
		}
	}

	/** Lower-case hex MD5 of the UTF-8 bytes, as the app's MD5.hashMD5 makes it. */
	static String md5(String text) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : d)
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String digits(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++)
			sb.append(RANDOM.nextInt(10));
		return sb.toString();
	}

	static String hex(int bytes) {
		byte[] b = new byte[bytes];
		RANDOM.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b)
			sb.append(String.format("%02x", x & 0xff));
		return sb.toString();
	}

	/** A new number, unique for this server run (terminal ids, wallet numbers, msgIds). */
	synchronized String nextId() {
		return String.valueOf(++nextId);
	}

	static String now(String format) {
		return new SimpleDateFormat(format).format(new Date());
	}

	static String now() {
		return now("yyyy-MM-dd HH:mm:ss");
	}

	/** Rough bank-style rounding of a percent of an amount in kopecks. */
	static long percent(long amount, double percent) {
		return Math.round(amount * percent / 100.0);
	}
}
