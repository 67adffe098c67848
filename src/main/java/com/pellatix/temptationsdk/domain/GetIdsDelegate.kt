/*
 * Reports a lookup's outcome: success with an IdsResponse, or an SdkErrorType plus a message.
 */
package com.pellatix.temptationsdk.domain

import com.pellatix.temptationsdk.data.model.IdsResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType

interface GetIdsDelegate {
    fun success(response: IdsResponse)
    fun error(sdkErrorType: SdkErrorType, errorMessage: String)
}
