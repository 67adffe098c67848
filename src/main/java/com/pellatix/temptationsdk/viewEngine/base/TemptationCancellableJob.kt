/*
 * Wraps a coroutine Job as a Cancellable: cancel logs the reason at error level when LogDog has a
 * logger and an enabled output, then cancels the job with a CancellationException that carries
 * that reason.
 */
package com.pellatix.temptationsdk.viewEngine.base

import com.pellatix.temptationsdk.base.log.LogDog
import com.pellatix.temptationsdk.base.log.LogDogLevel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

internal class TemptationCancellableJob(private val job: Job): Cancellable {
    companion object {
        const val TAG = "TemptationCancellableJob"
    }

    override fun cancel(reason: String) {
        // Finished or already cancelled jobs return early, so repeated calls neither log nor
        // cancel again.
        if (!job.isActive) {
            return
        }

        val logger = LogDog.logger
        if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
            LogDog.log(logger, TAG, "cancelled job: $reason", null, LogDogLevel.Error)
        }

        job.cancel(CancellationException(reason))
    }
}
