package nl.garnolin.mcdpg.amalia.annotation

/**
 * Marks API that is public only so the React Native bridge can reach it; native callers should
 * not use it.
 */
@RequiresOptIn(
    message = "This API is exposed for the React Native bridge only.",
    level = RequiresOptIn.Level.WARNING,
)
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.CONSTRUCTOR,
)
annotation class ExposedRnBridgeToken
