package model

/**
 * A system event (such as an app start) whose occurrences are counted.
 */
data class SystemEventData(
    val name: String,
)
