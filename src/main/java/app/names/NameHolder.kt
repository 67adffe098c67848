package app.names

/**
 * A plain [NamedValue] holding the given name.
 */
data class NameHolder(override val value: String) : NamedValue
