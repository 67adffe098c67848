/*
 * Reads the push channel catalogue from dynamic config JSON and marks each channel subscribed or
 * not, using category IDs kept in secure preferences. getUserChannelsSubscription combines
 * getChannelsFromDynamicConfig with getUserChannelIds, and saveUserChannelIds writes the set that
 * later reads check against.
 */
package com.pritefen.push

import com.google.gson.Gson
import app.dynamicconfig.ConfigLoader
import app.dynamicconfig.DynamicConfigLoaderImpl
import push.SecurePreferences
import kotlin.coroutines.cancellation.CancellationException

class PushChannelsLocalStorage(
    private val securePreferenceStorage: SecurePreferences =
        SecurePreferences("com.mecom.bd.nl.notification_store"),
    private val dynamicConfigLoader: ConfigLoader = DynamicConfigLoaderImpl()
) {

    suspend fun getChannelsFromDynamicConfig(): List<Channels> {
        val config = dynamicConfigLoader.loadConfig()
        val allPushChannels = Gson().fromJson(config, PushConfig::class.java)
        // Throws when the JSON parses to null or lacks pushConfig or categories.
        return allPushChannels?.pushConfig?.categories
            ?: throw IllegalStateException("Dynamic config file is not available.")
    }

    suspend fun getUserChannelsSubscription(): List<Channels> {
        return try {
            getChannelsFromDynamicConfig().also { allChannels ->
                getUserChannelIds()?.let { userSubscribedChannel ->
                    allChannels.forEach {
                        // Reset first so a channel missing from the saved set ends false; with no
                        // saved set, states stay as parsed.
                        it.subscriptionState = false
                        if (userSubscribedChannel.contains(it.categoryId)) {
                            it.subscriptionState = true
                        }
                    }
                }
            }

        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not swallowed.
            throw e
        } catch (e: IllegalStateException) {
            // A missing config yields an empty list rather than an error.
            emptyList()
        }

    }

    fun getUserChannelIds(): Set<String>? {
        return securePreferenceStorage.getStringSet("USER_CHANNELS", null)
    }

    fun saveUserChannelIds(categoryIdList: List<String>) {
        // Duplicate IDs collapse into one set entry.
        securePreferenceStorage.putStringSet("USER_CHANNELS", categoryIdList.toSet())
    }

}
