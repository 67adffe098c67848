/*
 * Holds string ids and converts itself into a network Result through the Mappable contract.
 */
package com.pellatix.temptationsdk.data.model

import com.pellatix.temptationsdk.data.network.Failure
import com.pellatix.temptationsdk.data.network.Mappable
import com.pellatix.temptationsdk.data.network.Result
import com.pellatix.temptationsdk.data.network.Success
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class IdsResponseRaw(val ids: Array<String>) : Mappable<IdsResponseRaw> {

    override fun isValid(): Boolean =
        true

    /**
     * isValid always returns true, so this always yields a Success wrapping a new instance over
     * the same ids array.
     */
    override fun mapToResult(): Result<IdsResponseRaw> =
        if (isValid()) Success(IdsResponseRaw(ids)) else Failure(Exception("no such case"))
}
