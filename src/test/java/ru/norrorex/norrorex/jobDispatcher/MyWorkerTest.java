package ru.norrorex.norrorex.jobDispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.startup.AppInitializer;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import ru.norrorex.norrorex.AppHost;
import ru.norrorex.norrorex.model.PreferencesModel;
import ru.norrorex.norrorex.model.sql.SqlEveryDayNachisleniyaModel;

/** The background worker that refreshes the daily charges. */
@RunWith(RobolectricTestRunner.class)
public class MyWorkerTest {

	/**
	 * WorkerStart (from the registration screen's eraseAll) keeps one daily MyWorker; run by WorkManager as its
	 * scheduler does once the network constraint holds, it asks the stand-in for each document's charges again
	 * (today's cache gone, as on the next day), tells of the unpaid ones and counts its run.
	 */
	@Test
	public void dailyWorkerRefreshesChargesFromTheServer() throws Exception {
		// a fresh process: androidx.startup and WorkManager keep their instances in statics, which outlive a test here
		ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
		ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
		ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
		AppHost.startServer();
		AppHost.signIn();
		Context app = RuntimeEnvironment.getApplication();
		List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("MyWorker").get();
		assertEquals(1, work.size());
		assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
		assertTrue(work.get(0).getTags().contains(MyWorker.class.getName()));
		String id = work.get(0).getId().toString();

		new SqlEveryDayNachisleniyaModel(app).cleanTable();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		int before = shadowOf(manager).getAllNotifications().size();
		PreferencesModel prefs = new PreferencesModel();
		prefs.setContext(app);
		WorkManagerImpl.getInstance(app).startWork(id);
		// WorkManager's own background threads run it
		AppHost.idleUntil(() -> "1".equals(prefs.get("startJobs")), 30000);
		SqlEveryDayNachisleniyaModel cache = new SqlEveryDayNachisleniyaModel(app);
		AppHost.idleUntil(() -> cache.selectByDocument("21;500100732259") && cache.selectByDocument("24;7701123456")
				&& cache.selectByDocument("123456"), 10000);
		List<Notification> shown = shadowOf(manager).getAllNotifications();
		assertTrue(shown.size() > before);
		String text = shown.get(shown.size() - 1).extras.getString(Notification.EXTRA_TEXT);
		assertTrue(text, text.startsWith("У Вас ") && text.contains("неоплаченное(ых) начислений"));
	}
}
