/*
 * Declares suspending Retrofit calls for a push-tag backend: a PUT that registers a tag body, and
 * a GET that loads push settings.
 */
package app.tagpush.repository

import com.pritefen.push.tagpush.TagPushBody
import com.pritefen.push.tagpush.TagPushResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface TagPushApi {
    /**
     * Returning Response<Unit> hands error statuses back to the caller instead of throwing.
     */
    @PUT("push-tags/register")
    suspend fun registerTags(@Body subscription: TagPushBody): Response<Unit>

    @GET("push-settings")
    suspend fun getSettings(): TagPushResponse
}
