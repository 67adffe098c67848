// Stand-in for the Usabilla SDK's closing-form event (library not served).
package com.usabilla.sdk.ubform.sdk.form

import com.usabilla.sdk.ubform.sdk.entity.FeedbackResult

/**
 * Emitted on Usabilla.sharedFlowClosingForm when a form is closed.
 */
data class ClosingFormData(
    val formType: FormType,
    val feedbackResult: FeedbackResult,
)
