/*
 * Retrofit endpoint that suspends while fetching terms-and-conditions/ and returns the body parsed
 * as TermOfUse.
 */
package com.pritefen.settings

import retrofit2.http.GET

interface TermsOfUseApi {
    @GET("terms-and-conditions/")
    suspend fun fetchTermsOfUse(): TermOfUse
}
