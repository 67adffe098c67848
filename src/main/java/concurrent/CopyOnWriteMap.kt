/*
 * Keeps an immutable map in a volatile field so readers see the latest stored map; an
 * AtomicReferenceFieldUpdater is bound to that field for atomic swaps.
 */
package concurrent

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal class CopyOnWriteMap<K : Any, V : Any> {

    private companion object {

        /**
         * The updater finds the field by the string "current", so renaming or removing that field
         * makes newUpdater throw when the companion initializes.
         */
        val currentUpdater: AtomicReferenceFieldUpdater<CopyOnWriteMap<*, *>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(
                CopyOnWriteMap::class.java,
                Any::class.java,
                "current"
            )

    }

    // Looked up by name in currentUpdater
    @Suppress("UNUSED")
    @Volatile
    private var current: Any = emptyMap<K, V>()

    /**
     * Reads one snapshot of the field; an absent key returns null.
     */
    internal operator fun get(key: K): V? = current.let {
        @Suppress("UNCHECKED_CAST")
        (it as Map<K, V>)[key]
    }

}
