/*
 * Contract for reading, observing and changing tag subscriptions by urn, plus fetching push
 * settings.
 */
package app.tagpush.repository

import com.pritefen.push.tagpush.TagPushResponse
import kotlinx.coroutines.flow.Flow

interface TagPushRepository {
    suspend fun updateTags(addTags: List<String>, removeTags: List<String>)
    suspend fun isSubscribed(urn: String): Boolean

    fun observeTagSubscribed(urn: String): Flow<Boolean>
    /**
     * TagPushUseCase passes its urn here as objectId, alongside the mapped category.
     */
    suspend fun setTagSubscribed(namespace: TagPushCategory, objectId: String): Boolean
    suspend fun unsubscribe(topic: String): Boolean

    suspend fun fetchSettings(): TagPushResponse
}
