package feedback2

/**
 * Where a tracked field ends up in the recorded log.
 */
public enum class RecordingOption {
    METHOD,
    PROPERTY,
    METADATA,
    NO_TRACKING,
}
