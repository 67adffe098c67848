package com.pellatix.temptationsdk.data.network

/**
 * A raw service response that checks itself and maps itself into a [Result].
 */
interface Mappable<T> {
    fun isValid(): Boolean

    fun mapToResult(): Result<T>
}
