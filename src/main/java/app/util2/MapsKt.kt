package app.util2

import java.util.concurrent.ConcurrentMap

// Only the first inserted value is kept when several callers race for the same key
fun <K, V : Any> ConcurrentMap<K, V>.getOrPut(key: K, defaultValue: () -> V): V {
    return this[key] ?: defaultValue().let { putIfAbsent(key, it) ?: it }
}

/**
 * Entries whose value is null are dropped; the result keeps this map's iteration order.
 */
fun <K, V> Map<K, V?>.filterNotNullValues(): Map<K, V> {
    val result = LinkedHashMap<K, V>()
    for ((key, value) in this) {
        if (value != null) {
            result[key] = value
        }
    }
    return result
}
