/*
 * Exception that carries an SdkErrorType and the raw response, and whose message is
 * response.toString().
 */
package com.pellatix.temptationsdk.data.network

import com.pellatix.temptationsdk.data.model.SdkErrorType

internal class HttpException(val sdkErrorType: SdkErrorType, val response: Any?): Exception(
    response.toString()
)
