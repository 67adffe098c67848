package nl.garnolin.mcdpg.amalia.util.kotlin.delaytask

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration

/**
 * A queue class that executes an add action only if the initial job delay is finished and it isn't cancelled.
 */
class CancelableActionsQueue private constructor(mainDispatcher: CoroutineDispatcher, ioDispatcher: CoroutineDispatcher, delayTime: Duration) {
    private var isCanceledPrematurely: Boolean = false

    /**
     * The queued actions, which will be executed after the initial job is finished.
     */
    private val actions = arrayListOf<() -> Unit>()
    /**
     * Launched on construction, so the delay counts from creation. The wait runs on ioDispatcher
     * and the queued actions on mainDispatcher.
     */
    private val initialJob: Job = CoroutineScope(mainDispatcher).launch {
        withContext(ioDispatcher) {
            delay(delayTime)
        }
        invokeActions()
    }

    /**
     * Class that creates a [CancelableActionsQueue]. This class must be instantiated with the corresponding dispatcher.
     */
    class Factory internal constructor(
        private val mainDispatcher: CoroutineDispatcher,
        private val ioDispatcher: CoroutineDispatcher
    ) {

        /**
         * Create a [CancelableActionsQueue].
         *
         * @param delayTime The initial job delay before the first action is fired.
         */
        fun create(delayTime: Duration): CancelableActionsQueue {
            return CancelableActionsQueue(
                mainDispatcher,
                ioDispatcher,
                delayTime
            )
        }
    }

    /**
     * Executes all the actions in the queue.
     */
    internal fun invokeActions() {
        while (actions.isNotEmpty()) {
            // removeAt(0) runs the actions in the order they were queued, the oldest first.
            actions.removeAt(0).invoke()
        }
    }

    /**
     * Cancels the initial job.
     */
    fun cancel() {
        initialJob.cancel()
        // Set when the cancel came before the delay ended, so later invoke calls drop their actions.
        isCanceledPrematurely = initialJob.isCancelled
        actions.clear()
    }

    /**
     * Queues an action and runs the queue directly if the initial job is no longer active.
     *
     * @param action The action that should be running after the initial job finish or it's invoked directly if the job completed.
     */
    fun invoke(action: () -> Unit) {
        if (!isCanceledPrematurely) {
            actions.add(action)
        }
        // After the delay finishes, actions run immediately on the caller's thread; after an
        // early cancel none are queued.
        if (!initialJob.isActive) {
            invokeActions()
        }
    }
}
