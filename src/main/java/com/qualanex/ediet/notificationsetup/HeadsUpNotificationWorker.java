/*
 * A WorkManager worker that finishes immediately: doWork returns success without reading its
 * context or input data, so any work request that uses it completes at once.
 */
package com.qualanex.ediet.notificationsetup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class HeadsUpNotificationWorker extends Worker {

    private static final String TAG = "HeadsUpNotification Worker";

    public HeadsUpNotificationWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        return Result.success();
    }
}
