package nl.garnolin.mcdpg.amalia.util.kotlin.delaytask

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.time.Duration.Companion.minutes

/**
 * The queue holds actions back until its delay ends, and drops them once it is cancelled before that.
 */
class CancelableActionsQueueTest {
    // The factory's constructor is internal to the SDK, so the test calls it by reflection.
    private val queue = CancelableActionsQueue.Factory::class.java
        .getConstructor(CoroutineDispatcher::class.java, CoroutineDispatcher::class.java)
        .newInstance(Dispatchers.Unconfined, Dispatchers.Unconfined)
        .create(1.minutes)

    @Test
    fun anActionQueuedAfterAnEarlyCancelOfAnEmptyQueueIsDropped() {
        val ran = mutableListOf<String>()
        queue.cancel()
        queue.invoke { ran += "late" }
        assertEquals(emptyList<String>(), ran)
    }
}
