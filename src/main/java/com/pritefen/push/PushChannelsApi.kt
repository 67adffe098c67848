/*
 * Declares the Retrofit call that registers push channels by sending a PushChannelsBody with HTTP
 * PUT.
 */
package com.pritefen.push

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

interface PushChannelsApi {
    @PUT("push-notifications/register")
    suspend fun registerPushChannels(@Body notBody: PushChannelsBody): Response<Unit>
}
