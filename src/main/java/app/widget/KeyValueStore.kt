package app.widget

/**
 * String-keyed store; delete takes a null key too.
 */
interface KeyValueStore {
    fun delete(key: String?)
    fun size(): Int
    fun read(key: String): String?
    fun current(): String?
    fun write(key: String, value: String)
}
