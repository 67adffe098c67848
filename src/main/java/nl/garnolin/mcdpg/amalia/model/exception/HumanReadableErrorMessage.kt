package nl.garnolin.mcdpg.amalia.model.exception

/**
 * Human-readable error message
 *
 * @param cause: AmaliaException the exception that caused this message
 * @param errorCode: Int? the error code, if applicable
 * @param title: String? the title of the message
 * @param message: String? the message text
 * @param buttonText: String? the text for a button
 */
data class HumanReadableErrorMessage(
    val cause: AmaliaException,
    val errorCode: Int? = null,
    val title: String? = null,
    val message: String? = null,
    val buttonText: String? = null,
)
