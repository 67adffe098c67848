// Stand-in for com.usabilla.sdk.ubform.sdk.entity.FeedbackResult of the Usabilla SDK (library not served).
package com.usabilla.sdk.ubform.sdk.entity

/**
 * Outcome of one form: the rating given (-1 when none), the page it was left on (-1 when it was
 * sent), and whether it was sent.
 */
data class FeedbackResult(
    val rating: Int,
    val abandonedPageIndex: Int,
    val isSent: Boolean,
)
