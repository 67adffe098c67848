package app.widget

/**
 * String-keyed store whose write accepts a null value.
 */
interface KeyValueStore {
    fun delete(key: String)
    fun size(): Int
    fun read(key: String): String?
    fun current(): String?
    fun write(key: String, value: String?)
}
