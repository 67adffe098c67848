/*
 * Pairs an analytics event name with its possibly null parameter values.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep

@Keep
data class AnalyticsEvent(
    val name: String,
    val parameters: Map<String, Any?>
)
