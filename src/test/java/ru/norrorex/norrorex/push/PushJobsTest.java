package ru.norrorex.norrorex.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.norrorex.norrorex.AppHost;
import ru.norrorex.norrorex.MainScreenActivity;
import ru.norrorex.norrorex.model.PreferencesModel;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.DateTimeUtils;

/** Push messages delivered as the push hosts (FCM, Huawei HMS) would, and each kind the app handles. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

	/** How many of the stand-in's pushes to a push token are already handed to the app. */
	private static final Map<String, Integer> handed = new HashMap<>();

	/** An operator's notice reaches FCM's service, is acknowledged by getPushMsgId, shown on the app's channel, and opens the main screen. */
	@Test
	public void noticeIsShownAcknowledgedAndOpensTheMainScreen() throws Exception {
		AppHost.startServer();
		AppHost.signIn();
		get("push?phone=" + AppHost.PHONE + "&title=" + URLEncoder.encode("Новости", "UTF-8")
				+ "&message=" + URLEncoder.encode("Кэшбэк 2% в декабре", "UTF-8"));
		// the catalog's daily charges, asked at sign-in, may send notices of their own: hand on only this one
		Map<String, String> notice = AppHost.server.pushes(AppHost.server.account(AppHost.PHONE).token).stream()
				.filter(p -> "Новости".equals(p.get("title"))).findFirst().get();
		deliver(notice, true);
		String id = notice.get("id");
		List<JsonObject> acks = AppHost.server.account(AppHost.PHONE).list("pushAcks");
		AppHost.idleUntil(() -> acks.size() == 1 && id.equals(acks.get(0).get("msgId").getAsString()), 10000);
		Notification shown = last();
		assertEquals("norrorex_default", shown.getChannelId());
		assertEquals("Новости", shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Кэшбэк 2% в декабре", shown.extras.getString(Notification.EXTRA_TEXT));
		shown.contentIntent.send();
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainScreenActivity.class.getName(), opened.getComponent().getClassName());
	}

	/**
	 * Rules of PushMesageClass: pin with amount updates the session, reloads history and the account, and takes
	 * no other branch; a type goes out as "dboEvent" with its payStatus; confirmHash is not confirmed once an access
	 * code exists; a push without a body shows nothing; HMS's new token is saved, FCM's ignored.
	 */
	@Test
	public void eachKindTakesItsBranch() throws Exception {
		AppHost.startServer();
		AppHost.signIn();
		Context app = RuntimeEnvironment.getApplication();
		List<String> dboEvents = new ArrayList<>(), accountEvents = new ArrayList<>();
		LocalBroadcastManager.getInstance(app).registerReceiver(recorder(dboEvents, "payStatus"), new IntentFilter("dboEvent"));
		LocalBroadcastManager.getInstance(app).registerReceiver(recorder(accountEvents, null), new IntentFilter("mainScreenActivityEvent"));
		PreferencesModel prefs = new PreferencesModel();
		prefs.setContext(app);
		String today = DateTimeUtils.getCurrentDate(null);
		prefs.save("historyUpdateNeed", today);
		// the catalog's daily charges, asked at sign-in, bring notices of their own: let them all arrive first
		int notices = settledNotices();

		deliver(data("pin", "4711", "amount", "1234500", "type", "AD", "payStatus", "1", "message", "Новый ПИН"), true);
		// history was marked stale and asked for again
		assertEquals(DateTimeUtils.getDate(-1), prefs.get("historyUpdateNeed"));
		AppHost.idleUntil(() -> today.equals(prefs.get("historyUpdateNeed")), 10000);
		assertEquals("4711", SessionVariables.pin);
		assertEquals("1234500", SessionVariables.amount);
		assertTrue(accountEvents.contains("updateAccount"));
		assertTrue(dboEvents.isEmpty());

		deliver(data("type", "AD", "payStatus", "2"), false);
		AppHost.idle();
		assertEquals(Collections.singletonList("AD/2"), dboEvents);
		// neither carried a body to show beyond the first
		assertEquals(notices + 1, all().size());

		// the device's own confirmation hash, sent at registration, now comes after the access code exists
		String token = prefs.get("token");
		deliver(data("confirmHash", AppHost.server.pushes(token).get(0).get("confirmHash")), false);
		AppHost.idle();
		assertEquals("", prefs.get("confirmHash"));

		Robolectric.setupService(HuaweiPushService.class).onNewToken("");
		assertEquals(token, prefs.get("token"));
		Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("fcm-token");
		assertEquals(token, prefs.get("token"));
		Robolectric.setupService(HuaweiPushService.class).onNewToken("hms-new-token");
		assertEquals("hms-new-token", prefs.get("token"));
		assertEquals("huawei-hcm", prefs.get("tokenPlatform"));
	}

	/** Hands the pushes the stand-in has sent to the wallet's device and not yet handed, through FCM's or HMS's service. */
	public static void deliverPushes(String phone, boolean fcm) throws Exception {
		String token = AppHost.server.account(phone).token;
		List<Map<String, String>> sent = AppHost.server.pushes(token);
		for (int i = handed.getOrDefault(token, 0); i < sent.size(); i++)
			deliver(sent.get(i), fcm);
		handed.put(token, sent.size());
		AppHost.idle();
	}

	/** Hands on the last payment push (balance, PIN, points) the stand-in sent to the wallet's device, as the push service does. */
	public static void paymentPush(String phone) throws Exception {
		Map<String, String> last = null;
		for (Map<String, String> push : AppHost.server.pushes(AppHost.server.account(phone).token))
			if (push.containsKey("pin")) last = push;
		deliver(last, false);
		AppHost.idle();
	}

	/** Delivers a data message as the push host does: on a thread of its own, to the service's onMessageReceived. */
	public static void deliver(Map<String, String> data, boolean fcm) throws Exception {
		Runnable host;
		if (fcm) {
			MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
			com.google.firebase.messaging.RemoteMessage message =
					new com.google.firebase.messaging.RemoteMessage.Builder("norrorex@fcm.googleapis.com").setData(data).build();
			host = () -> service.onMessageReceived(message);
		} else {
			HuaweiPushService service = Robolectric.setupService(HuaweiPushService.class);
			com.huawei.hms.push.RemoteMessage message = new com.huawei.hms.push.RemoteMessage(data, null, null);
			host = () -> service.onMessageReceived(message);
		}
		Thread thread = new Thread(host);
		thread.start();
		thread.join();
	}

	/** A GET of a stand-in page: what a party outside the app does (another bank, the bank's back office). */
	public static void get(String path) throws Exception {
		try (InputStream in = new URL("http://127.0.0.1:" + AppHost.server.port() + "/" + path).openStream()) {
			in.readAllBytes();
		}
	}

	private static Map<String, String> data(String... kv) {
		Map<String, String> data = new HashMap<>();
		for (int i = 0; i < kv.length; i += 2)
			data.put(kv[i], kv[i + 1]);
		return data;
	}

	private static BroadcastReceiver recorder(List<String> into, String second) {
		return new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				into.add(intent.getStringExtra("action") + (second == null ? "" : "/" + intent.getStringExtra(second)));
			}
		};
	}

	private static int settledNotices() throws InterruptedException {
		int count = -1;
		while (count != all().size()) {
			count = all().size();
			for (int i = 0; i < 15; i++) {
				AppHost.idle();
				Thread.sleep(100);
			}
		}
		return count;
	}

	private static List<Notification> all() {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getAllNotifications();
	}

	private static Notification last() {
		List<Notification> all = all();
		return all.get(all.size() - 1);
	}
}
