/*
 * Contract for a queue that reports its size, accepts single elements and hands out batches.
 */
package csm.queue

interface ElementQueue<T> {

    fun size(): Int

    fun poll(maxCannedMessage: Int): List<T>

    fun offer(element: T): Boolean
}
