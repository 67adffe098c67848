package app.notification

import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.WeakHashMap

/**
 * A notification center providing messaging functionality between components without exposing
 * direct links.
 *
 * Observers need to be carefully managed so unnecessary memory is not left alive.
 */
internal object NotificationCenter {

    /**
     * Receives the notifications dispatched for the types it is registered for.
     */
    internal abstract class Observer {
        abstract fun onNotification(notification: Map<String, Any>)
    }

    private val observersByType : MutableMap<String, MutableCollection<ObserverReference>> = HashMap()
    /**
     * Weak keys, so being registered does not keep an observer alive.
     */
    private val observersByRef : WeakHashMap<Observer, ObserverReference> = WeakHashMap()

    /**
     * A weak reference to an observer which can be invalidated.
     */
    private class ObserverReference(observer: Observer?) : WeakReference<Observer?>(observer) {

        private var active: Boolean = true

        @Synchronized
        fun invalidate() {
            active = false
            // Clearing the referent makes get() return null too, so dispatch skips this entry
            // before it is pruned.
            clear()
        }

        @Synchronized
        fun isActive(): Boolean {
            // False once invalidated or once the observer has been collected.
            return active && get() != null
        }
    }

    /**
     * Registers an observer for a specific notification type.
     */
    @JvmStatic
    @Synchronized
    fun register(notificationType: String, observer: Observer) {
        val observerReference = ObserverReference(observer)
        // Registering the same observer again invalidates its earlier reference. An observer
        // therefore receives only the type it registered for last.
        observersByRef.put(observer, observerReference)?.invalidate()
        observersByType.getOrPut(notificationType, { LinkedList<ObserverReference>() }) .add(observerReference)
    }

    /**
     * Dispatches notifications to relevant observers.
     *
     * Returns a boolean indicating whether observers were sent the message or not.
     */
    @JvmStatic
    fun dispatch(notificationType: String, userInfo: Map<String, Any>): Boolean {
        synchronized(NotificationCenter::class.java) {
            val observers = observersByType[notificationType]

            if (!observers.isNullOrEmpty()) {
                val observerItr : MutableIterator<ObserverReference> = observers.iterator()

                while (observerItr.hasNext()) {
                    val observerRef = observerItr.next()
                    // Stale references are removed here, lazily, not at unregister time.
                    if (!observerRef.isActive()) {
                        synchronized(NotificationCenter::class.java) {
                            observerItr.remove()
                        }
                        continue
                    }
                    val observer = observerRef.get()
                    // Each observer gets its own copy, so changes one observer makes to the map
                    // never reach the others.
                    observer?.onNotification(HashMap(userInfo))
                }

                // True when live or not-yet-collected entries remain after pruning.
                return observers.isNotEmpty()
            }

            return false
        }
    }

    /**
     * Unregisters a particular observer.
     */
    @JvmStatic
    @Synchronized
    fun unregister(observer: Observer): Boolean {
        val observerRef = observersByRef.remove(observer)
        return if (observerRef != null) {
            observerRef.invalidate()
            true
        } else {
            false
        }
    }
}
