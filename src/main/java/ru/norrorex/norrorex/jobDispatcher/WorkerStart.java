package ru.norrorex.norrorex.jobDispatcher;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

/**
 * Schedules MyWorker once a day, when a network is available, as one unique periodic work.
 */
public class WorkerStart {

	private static final String WORK_NAME = "MyWorker";

	private Context context;

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * An already scheduled job is kept as it is.
	 */
	public void createJob() {
		Constraints constraints = new Constraints.Builder()
				.setRequiredNetworkType(NetworkType.CONNECTED)
				.build();
		PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(MyWorker.class, 1, TimeUnit.DAYS)
				.setConstraints(constraints)
				.build();
		WorkManager.getInstance(context).enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request);
	}

	public void cancelJobs() {
		WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME);
	}
}
