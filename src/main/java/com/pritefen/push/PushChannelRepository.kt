/*
 * Reads push channel categories and subscriptions from local storage and registers a new
 * subscription set with the server. storeUserSubscription compares the requested ids with the
 * stored ones, fetches a push token, reads the advertising id through a one-value flow, posts both
 * with the channel list, and only then stores the ids locally.
 */
package com.pritefen.push

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.network3.ApiServices
import push.FcmTokenFetcher
import retrofit2.HttpException

class PushChannelRepository(
    private val appContext: Context,
    private val pushChannelsLocalStorage: PushChannelsLocalStorage = PushChannelsLocalStorage(),
    private val pushChannelsNetworkService: PushChannelsApi = ApiServices.getNotificationService(),
    private val pushTokenStorage: FcmTokenFetcher = FcmTokenFetcher()
) {

    suspend fun retrieveAllCategories(): List<Channels> {
        return try {
            pushChannelsLocalStorage.getChannelsFromDynamicConfig()
        } catch (e: Exception) {
            // Any storage failure yields an empty list, so callers cannot tell a failure from
            // having no categories.
            emptyList()
        }
    }

    suspend fun retrieveSubscribedCategoriesIds(
    ): List<Channels> =
        pushChannelsLocalStorage.getUserChannelsSubscription()
            .filter { it.subscriptionState }

    suspend fun storeUserSubscription(
        categoryIds: List<String>
    ): String {

        // Compared as sets, so order and duplicates in categoryIds don't count as a change; for
        // example [a, b, a] matches stored {a, b}.
        if (pushChannelsLocalStorage.getUserChannelIds() == categoryIds.toSet()) return "No changes"

        val token = pushTokenStorage.fetchFcmToken()
        val categorySet = categoryIds.toSet()

        // The flow emits exactly once, so exactly one registration request is sent.
        deviceIdFlow()
            .map { deviceId ->
                PushChannelsBody(
                    deviceToken = token,
                    channels = categorySet.map { CategoryId(it) },
                    deviceVendorId = deviceId
                )
            }
            .collect { pushChannelsBody ->
                val response = pushChannelsNetworkService.registerPushChannels(pushChannelsBody)
                if (!response.isSuccessful) throw HttpException(response)
            }

        // Saved only after the server accepts the registration; if it throws or answers an error
        // status, the old ids stay stored.
        pushChannelsLocalStorage.saveUserChannelIds(categoryIds)
        return "Channels successfully updated"
    }

    // Emits the advertising id, or null when it cannot be read
    private fun deviceIdFlow(): Flow<String?> = flow {
        val id = try {
            AdvertisingIdClient.getAdvertisingIdInfo(appContext).id
        } catch (e: Exception) {
            e.toString()
            // A failed lookup sends a null deviceVendorId rather than stopping the registration.
            null
        }
        emit(id)
    }
}
