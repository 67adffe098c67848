/*
 * Reports a resolve outcome: success with a ResolveResponse, or an SdkErrorType with the
 * exception.
 */
package com.pellatix.temptationsdk.domain

import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType

interface ResolveDelegate {
    fun success(response: ResolveResponse)
    fun error(sdkErrorType: SdkErrorType, e: Exception)
}
