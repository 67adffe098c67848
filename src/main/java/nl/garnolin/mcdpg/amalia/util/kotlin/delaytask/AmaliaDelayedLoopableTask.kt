package nl.garnolin.mcdpg.amalia.util.kotlin.delaytask

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration

/**
 * Class that executes a task after some delay on a loop for n times.
 */
class AmaliaDelayedLoopableTask private constructor(
    private val interval: Duration,
    private val iterations: Int,
    private val task: () -> Unit,
    private val coroutineContext: CoroutineContext,
    private val mainDispatcher: CoroutineDispatcher
) {
    private var ranIterationTime = 0L
    private var currentIteration = 0
    private var loopStartTime = 0L
    /**
     * Each access builds a new scope, so only taskJob ties a running loop to this object.
     */
    private val scope: CoroutineScope
        get() = CoroutineScope(coroutineContext)
    private var taskJob: Job? = null

    /**
     * Factory for creating [AmaliaDelayedLoopableTask] objects.
     */
    class Factory internal constructor(
        private val ioDispatcher: CoroutineDispatcher,
        private val mainDispatcher: CoroutineDispatcher
    ) {

        /**
         * Create an [AmaliaDelayedLoopableTask].
         *
         * @param coroutineContext The coroutine context used to launch a coroutine.
         * @param interval The delay which will execute before each task.
         * @param iterations The number of time that the task will be executed.
         * @param task The task which will be executed.
         */
        fun create(coroutineContext: CoroutineContext = ioDispatcher, interval: Duration, iterations: Int, task: () -> Unit): AmaliaDelayedLoopableTask {
            return AmaliaDelayedLoopableTask(interval, iterations, task, coroutineContext, mainDispatcher)
        }
    }

    fun pause() {
        taskJob?.cancel()
        taskJob = null
        // Stores how far into the current interval the pause happened. For example, with a 1000 ms
        // interval paused after 400 ms, the next start waits only 600 ms.
        ranIterationTime = System.currentTimeMillis() - loopStartTime
    }

    /**
     * Resets the counters so the next start begins again at iteration 0 with a full interval.
     */
    fun stop() {
        ranIterationTime = 0L
        loopStartTime = 0L
        currentIteration = 0
        taskJob?.cancel()
        taskJob = null
    }

    fun start() {
        taskJob = scope.launch {
            // currentIteration survives pause(), so start() carries on counting from where it
            // stopped.
            while (currentIteration < this@AmaliaDelayedLoopableTask.iterations) {
                loopStartTime = System.currentTimeMillis() - ranIterationTime
                val delayTime = this@AmaliaDelayedLoopableTask.interval.inWholeMilliseconds - ranIterationTime
                // Waiting runs on coroutineContext. A zero or negative remainder returns at once.
                delay(delayTime)
                // The task itself always runs on mainDispatcher.
                withContext(mainDispatcher) {
                    task()
                }
                // Only the first interval after a resume is shortened; later ones wait the full
                // interval.
                ranIterationTime = 0L
                currentIteration++
            }
        }
    }
}
