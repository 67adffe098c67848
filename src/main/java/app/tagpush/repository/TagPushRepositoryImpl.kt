package app.tagpush.repository

import android.content.Context
import app.network3.ApiServices
import app.pills.data.TagPushCategoryDao
import app.storage.entity.TagPushEntity
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.pritefen.push.tagpush.TagPushBody
import com.pritefen.push.tagpush.TagPushRequestListItem
import com.pritefen.push.tagpush.TagPushResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import push.FcmTokenFetcher

/**
 * TagPushRepository Implementation
 * Oversees Tag Subscriptions
 *
 * @property tagPushDao stores the locally subscribed tags
 * @property appContext is used to fetch a deviceID
 * @property pushTokenStorage is used to fetch push token
 * @property networkService is used to subscribe to given tags IDs remotely
 */
class TagPushRepositoryImpl(
    private val tagPushDao: TagPushCategoryDao,
    private val appContext: Context,
    private val pushTokenStorage: FcmTokenFetcher = FcmTokenFetcher(),
    private val networkService: TagPushApi = ApiServices.getSubscriptionService()
) : TagPushRepository {

    override suspend fun updateTags(
        toSubscribe: List<String>,
        toUnsubscribe: List<String>
    ) {
        // Local storage changes before the network call and does not depend on its result, so
        // stored tags reflect the request even when the backend rejects it.
        tagPushDao.insertAll(toSubscribe.map { uri -> TagPushEntity(urn = uri, namespace = "") })
        toUnsubscribe.forEach { tagPushDao.delete(it) }
        tagPushNetworkCall(
            toSubscribe.map { TagPushRequestListItem(it) },
            toUnsubscribe.map { TagPushRequestListItem(it) }
        )
    }

    /**
     * Unsubscribes from the given topic and removes it from storage on success.
     * @param topic is the topic to unsubscribe from
     */
    override suspend fun unsubscribe(topic: String): Boolean {
        // Storage changes only after the backend accepts the request, so a failed call leaves the
        // stored state as it was.
        val tag = tagPushNetworkCall(
            listOf(),
            listOf(TagPushRequestListItem(topic))
        )

        if (tag) {
            // Remove the tag from storage
            tagPushDao.delete(topic)
        }

        return tag
    }

    /**
     * Observes whether the given tag is stored as subscribed.
     * @param urn is the tag to observe
     */
    override fun observeTagSubscribed(urn: String): Flow<Boolean> =
        tagPushDao.observeByKey(urn).map { it != null }

    /**
     * Subscribes to the given topic and stores it on success.
     * @param namespace is the namespace the tag is related to
     * @param topic is the topic to set
     */
    override suspend fun setTagSubscribed(namespace: TagPushCategory, topic: String): Boolean {
        val entity = TagPushEntity(urn = topic, namespace = namespace.toString())
        // The tag is stored only after the backend confirms the subscription.
        val tag = tagPushNetworkCall(
            listOf(TagPushRequestListItem(topic)),
            listOf()
        )

        if (tag) {
            // Save the tag to storage if successful
            tagPushDao.update(entity)
        }

        return tag
    }

    /**
     * Gets the Namespaces and Tags for our Service to opt in.
     */
    override suspend fun fetchSettings(): TagPushResponse {

        val response = networkService.getSettings()
        // The backend response is changed in place: each tag's followed flag comes from local
        // storage, with one lookup per tag.
        response.namespaces.forEach {
            it.tags.forEach { tag ->
                tag.isFollowed = isSubscribed(tag.tagId)
            }
        }
        return response
    }

    /**
     * Checks if tag is currently stored as subscribed.
     */
    override suspend fun isSubscribed(tagUrn: String): Boolean =
        tagPushDao.findByUri(tagUrn) != null

    /**
     * This Function will make network call to subscribe or unsubscribe to tags.
     * The request body carries the push token and the device ID.
     * @param toSubscribe are the tags to subscribe
     * @param toUnsubscribe are the tags to unsubscribe
     */
    private suspend fun tagPushNetworkCall(
        toSubscribe: List<TagPushRequestListItem>,
        toUnsubscribe: List<TagPushRequestListItem>
    ): Boolean {
        // Only registerTags is guarded below, so exceptions from fetching the token or device ID
        // reach the caller.
        val token = pushTokenStorage.fetchFcmToken()
        // The device ID flow emits exactly once, so first() returns that single value.
        val request =
            deviceIdFlow().map { deviceID ->
                TagPushBody(
                    token,
                    toSubscribe,
                    toUnsubscribe,
                    deviceID
                )
            }.first()

        // Both an exception and an unsuccessful HTTP response become false.
        return try {
            networkService.registerTags(request).isSuccessful
        } catch (e: Exception) {
            false
        }
    }

    /**
     * gets the deviceID
     */
    private fun deviceIdFlow(): Flow<String?> = flow {
        // getAdvertisingIdInfo blocks and fails on the main thread. Any failure yields a null
        // device ID in the request body.
        val adInfo = try {
            AdvertisingIdClient.getAdvertisingIdInfo(appContext).id
        } catch (e: Exception) {
            e.toString()
            null
        }

        emit(adInfo)
    }
}
