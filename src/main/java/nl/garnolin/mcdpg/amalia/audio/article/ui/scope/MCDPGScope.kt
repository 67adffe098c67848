/*
 * Stores values under typed keys, each with its own dispose action, so a group of resources can be
 * released together. Entries are registered with add and read back with get or getData. dispose
 * runs every stored action and then empties the map, so the scope can be filled again afterwards.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.scope

public class MCDPGScope {
    private val stored: MutableMap<Key<*>, Scoped<*>> = mutableMapOf()

    /**
     * Adding under a key that is already present replaces the old entry without running its
     * dispose action.
     */
    public fun <DataType> add(
        key: Key<DataType>,
        scoped: Scoped<DataType>,
    ): Unit =
        stored.set(key, scoped)
            .let { }

    public fun dispose() {
        stored.forEach { it.value.dispose() }
        stored.clear()
    }

    /**
     * Wraps the data in a Scoped whose dispose action calls onDispose with that data as the
     * receiver.
     */
    public fun <DataType> add(
        key: Key<DataType>,
        data: DataType,
        onDispose: DataType.() -> Unit,
    ): Unit =
        add(
            key = key,
            scoped =
                Scoped(
                    data = data,
                    dispose = { onDispose(data) },
                ),
        )

    public fun get(key: Key<*>): Scoped<*>? = stored[key]

    /**
     * When the key is missing, the null passes the cast only if DataType is nullable, and
     * otherwise the cast throws.
     */
    public inline fun <reified DataType> getData(key: Key<DataType>): DataType =
        get(key)?.data as DataType

    /**
     * Data class equality compares type and every component, so two Key.from<String>("a", 1) calls
     * find the same entry.
     */
    public data class Key<DataType>(public val type: Class<DataType>, val components: List<Any?>) {
        public companion object {
            @Suppress("UNCHECKED_CAST")
            public inline fun <reified Type> from(
                vararg components: Any?,
            ): Key<Type> =
                Key(
                    type = Type::class.java as Class<Type>,
                    components = components.toList(),
                )
        }
    }

    public data class Scoped<DataType>(
        val data: DataType,
        val dispose: () -> Unit,
    )
}
