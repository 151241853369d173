/*
 * Background WorkManager job that calls EveryDayNachisleniyaModel.getFromServer, then adds one to
 * a run counter stored as text under the "startJobs" preference and returns success.
 */
package ru.norrorex.norrorex.jobDispatcher;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import ru.norrorex.norrorex.model.EveryDayNachisleniyaModel;
import ru.norrorex.norrorex.model.PreferencesModel;
import ru.norrorex.norrorex.utils.StrUtil;

public class MyWorker extends Worker {

	public MyWorker(Context context, WorkerParameters workerParams) {
		super(context, workerParams);
	}

	@Override
	public Result doWork() {
		Context context = getApplicationContext();
		EveryDayNachisleniyaModel everyDayNachisleniyaModel = new EveryDayNachisleniyaModel(context);
		everyDayNachisleniyaModel.getFromServer();
		PreferencesModel preferencesModel = new PreferencesModel();
		preferencesModel.setContext(context);
		String startJobs = preferencesModel.get("startJobs");
		// An empty or missing counter counts as 0, so the first run stores "1"; a stored value
		// that is not an integer makes parseInt throw.
		startJobs = StrUtil.empty(startJobs) ? "0" : startJobs;
		int intStartJobs = Integer.parseInt(startJobs) + 1;
		preferencesModel.save("startJobs", intStartJobs + "");
		return Result.success();
	}
}
