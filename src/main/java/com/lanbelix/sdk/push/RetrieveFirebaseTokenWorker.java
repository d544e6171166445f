/*
 * Runs as the periodic job that PushManager.scheduleTokenWorker enqueues, asking the shared
 * PushManager to fetch or check the FCM token.
 */
package com.lanbelix.sdk.push;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import core.Analytics;
import logging.EventTracker;

public final class RetrieveFirebaseTokenWorker
        extends Worker {

    public RetrieveFirebaseTokenWorker (Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        EventTracker.Companion.withTag("Fcm").log("Fcm worker do work");
        Analytics.instance().getPushManager().fetchToken();
        // Success is returned even when the token request later fails, since that request
        // completes asynchronously and its failure is handled in onTokenTaskComplete.
        final ListenableWorker.Result result = ListenableWorker.Result.success();
        return result;
    }

}
