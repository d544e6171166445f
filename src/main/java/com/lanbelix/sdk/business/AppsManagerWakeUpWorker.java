/*
 * WorkManager worker that calls wakeUp on the apps-manager task of the shared Analytics scheduler
 * and reports success whenever that call returns, so WorkManager does not retry it.
 */
package com.lanbelix.sdk.business;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import core.Analytics;

public final class AppsManagerWakeUpWorker extends Worker {

    public AppsManagerWakeUpWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        Analytics.getInstance().getScheduler().getAppsManager().wakeUp();
        return ListenableWorker.Result.success();
    }
}
