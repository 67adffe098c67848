package nl.garnolin.mcdpg.amalia.util.kotlin.ext

/**
 * Extension to put all values of the given Map into the receiver Map, only if the value doesnt exist yet in the receiver map
 * @param donorMap the Map you want to add
 */
internal fun <K, V : Any> MutableMap<K, V>.putAllIfNotExist(donorMap: Map<K, V>) {
    // Keys already in the receiver keep their value, so the donor only fills missing keys.
    donorMap.keys.forEach { key ->
        if (this[key] == null) {
            val value = donorMap[key]
            if (value != null) {
                this[key] = value
            }
        }
    }
}
