/*
 * Drops entries whose value is null and retypes the map as non-null.
 */
package app.extensions

fun <K, V> Map<K, V?>.filterNonNullValues(): Map<K, V> {
    return this.filterValues { it != null } as Map<K, V>
}
