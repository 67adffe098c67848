// Stand-in for com.criteo.publisher.logging.LogMessage of the Criteo SDK (library not served).
package com.criteo.publisher.logging

import android.util.Log

data class LogMessage(
    val level: Int = Log.INFO,
    val message: String?,
    val throwable: Throwable? = null,
    val logId: String? = null,
)
