/*
 * Starts the tracking module in the background through WorkManager. schedule cancels earlier
 * requests with the shared tag, then enqueues one new one-time request, whose doWork initializes
 * tracking with the application context and reports success after that call returns.
 */
package com.pritefen.tracking

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import tracking2.TrackingStarter

class TrackingStarterWorker(private val appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {

        // Start Tracking module.
        TrackingStarter(appContext).initializeTracking()

        return Result.success()
    }

    companion object {

        fun schedule(context: Context) {
            with(WorkManager.getInstance(context)) {
                // Cancelling by tag first keeps repeated calls from piling up several pending
                // start requests.
                cancelAllWorkByTag("TrackingStarterTag")

                // Create a one time worker request
                val requestBuilder =
                    OneTimeWorkRequest.Builder(TrackingStarterWorker::class.java)
                        .addTag("TrackingStarterTag")

                // Run
                enqueue(requestBuilder.build())
            }
        }
    }
}
