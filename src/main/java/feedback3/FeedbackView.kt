package feedback3

import com.usabilla.sdk.ubform.sdk.entity.FeedbackResult

/**
 * View interface for displaying feedback results and messages.
 */
interface FeedbackView {
    /**
     * Sets feedback object.
     *
     * @param feedback The feedback result.
     */
    fun showFeedback(feedback: FeedbackResult)

    /**
     * Sets error message to be displayed.
     *
     * @param hintMessage Error's message.
     */
    fun showError(hintMessage: String)

    /**
     * Sets warning message to be displayed.
     *
     * @param hintMessage Warning to be displayed.
     */
    fun showWarning(hintMessage: String)

    /**
     * Dismisses the view.
     */
    fun dismiss()

    /**
     * Sets feedback result and its [showFeedback] to be displayed.
     *
     * @param result The feedback result.
     */
    fun showResult(
        result: FeedbackResult,
        showFeedback: String,
    )
}
