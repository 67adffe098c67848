/*
 * Checks that a TemptationInitBundle holds all essential params and reports a failure in one of
 * three ways: through a ResolveDelegate on the UI scope, by throwing ConfigException, or directly
 * through a GetIdsDelegate. Each returns the validation result so callers can stop early. The two
 * delegate variants log the error only when LogDog has a logger and console or delegate logging is
 * enabled.
 */
package com.pellatix.temptationsdk.base

import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.base.log.LogDog
import com.pellatix.temptationsdk.base.log.LogDogLevel
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.domain.GetIdsDelegate
import com.pellatix.temptationsdk.domain.ResolveDelegate
import kotlinx.coroutines.launch

internal fun Temptation.ensureAllParamsExistAndIfNotCallError(
    resolveDelegate: ResolveDelegate,
    errorMessage: String,
    temptationInitBundle: TemptationInitBundle,
): Boolean {
    val existsAllParams = temptationInitBundle.validateAllEssentialParams()
    if (!existsAllParams) {
        // The log and delegate error are posted to scopeUI, so this function returns false before
        // the ResolveDelegate sees the error.
        scopeUI.launch {
            val logger = LogDog.logger
            if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                LogDog.log(
                    logger,
                    "Temptation",
                    "$errorMessage: ${SdkErrorType.CONFIGURATION_ERROR}",
                    null,
                    LogDogLevel.Error,
                )
            }
            resolveDelegate.error(
                SdkErrorType.CONFIGURATION_ERROR, Exception("missing configuration param"),
            )
        }
    }
    return existsAllParams
}

@Throws(ConfigException::class)
internal fun ensureAllParamsExistAndIfNotThrowConfigException(
    errorMessage: String,
    temptationInitBundle: TemptationInitBundle,
): Boolean {
    val existsAllParams = temptationInitBundle.validateAllEssentialParams()
    if (!existsAllParams) {
        throw ConfigException(errorMessage)
    }
    // Only reached when validation passed, so the result here is true.
    return existsAllParams
}

internal fun ensureAllParamsExistAndIfNotCallError(
    resolveDelegate: GetIdsDelegate,
    errorMessage: String,
    temptationInitBundle: TemptationInitBundle,
): Boolean {
    val existsAllParams = temptationInitBundle.validateAllEssentialParams()
    if (!existsAllParams) {
        val logger = LogDog.logger
        if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
            LogDog.log(
                logger,
                "Temptation",
                "$errorMessage: ${SdkErrorType.CONFIGURATION_ERROR}",
                null,
                LogDogLevel.Error,
            )
        }
        // The error is delivered on the caller's thread before returning. It is a message string
        // here, not the Exception used by the ResolveDelegate variant.
        resolveDelegate.error(SdkErrorType.CONFIGURATION_ERROR, "missing configuration param")
    }
    return existsAllParams
}
