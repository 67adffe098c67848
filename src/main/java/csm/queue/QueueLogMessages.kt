/*
 * Builds the LogMessage values for queue-file failures, one when polling an element fails and one
 * when an unreadable queue file is recreated or replaced in memory. Both use level 5.
 */
package csm.queue

import com.criteo.publisher.logging.LogMessage

internal object QueueLogMessages {

    @JvmStatic
    fun pollingErrorLog(exception: Exception) = LogMessage(
        5,
        "Error when polling element from queue file",
        exception,
        "onErrorWhenPollingQueueFile",
    )

    @JvmStatic
    fun staleQueueFileLog(exception: Throwable) = LogMessage(
        5,
        "Error while reading queue file. Recovering by recreating it or using in-memory queue",
        exception,
        "onRecoveringFromStaleQueueFile",
    )
}
