package eventengine.model

enum class ModuleType {
    TARGETING,
    TIME,
    TIME_SPENT,
    USER_LANGUAGE
}
