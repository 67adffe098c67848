/*
 * Immutable screen state with optional content and user texts, an error flag with an optional
 * error type, and a loading flag that starts true.
 */
package com.pritefen.settings.dynamic.viewmodel

import androidx.annotation.Keep
import com.pritefen.settings.dynamic.repository.ZalbeNorContent
import errors.ErrorType

@Keep
data class ZalbeNorState(
    val content: ZalbeNorContent? = null,
    val userName: String? = null,
    val userSubText: String? = null,
    val isError: Boolean = false,
    val error: ErrorType? = null,
    val isLoading: Boolean = true,
)
