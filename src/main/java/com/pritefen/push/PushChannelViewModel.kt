/*
 * Drives the push-settings screen. loadPushChannels reads the stored channel subscriptions and the
 * fetched tag settings, then publishes both through uiState. The subscribe and unsubscribe calls
 * change the loaded Channels and tag objects in place and republish them. They also track pending
 * tag changes in two lists. When the ViewModel is cleared, the subscribed category ids go to a
 * WorkManager request and the pending tag changes go to the repository; before loadPushChannels
 * succeeds, the other calls find nothing to change.
 */
package com.pritefen.push

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import app.remoteconfig.RemoteConfigUtils
import app.tagpush.repository.TagPushRepository
import com.pritefen.push.tagpush.TagPushResponse
import com.mecom.bd.nl.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PushChannelViewModel( private val tagPushRepository: TagPushRepository,
                            private val pushChannelsLocalStorage: PushChannelsLocalStorage,
                            val context: Context) : ViewModel() {

    private var tagResponse: TagPushResponse? = null
    private val regionCategoryName = "Regio -"

    private val _uiState = MutableStateFlow(PushChannelsListState())
    val uiState: StateFlow<PushChannelsListState>
        get() = _uiState

    private var subscribedCategoryId = mutableListOf<String>()
    private var pushChannels = emptyList<Channels>()
    /**
     * The two tag lists never both hold a tag, because each call first cancels a pending opposite
     * change: subscribeTag("a") then unSubscribeTag("a") leaves both lists without "a", so nothing
     * is sent.
     */
    private val tagsToSubscribe = mutableListOf<String>()
    private val tagsToUnsubscribe = mutableListOf<String>()

    fun getPrimaryChannels(): List<Channels> {
        // A channel counts as primary when its name occurs anywhere in this joined text, ignoring
        // case, so "sport" matches as well as "Sport".
        return pushChannels.filter { item ->
            "Nieuws voor jou,Nieuws,Sport,Show".contains(item.categoryName, ignoreCase = true)
        }
    }

    fun getRegionalChannels(): List<Channels> {
        return pushChannels.filter { item ->
            item.categoryName.contains(regionCategoryName)
        }.take(3)
    }

    fun selectNamespace(namespaceId: String) {
        // Does nothing until settings are loaded or when no namespace has this id.
        tagResponse?.namespaces?.firstOrNull { it.namespaceId == namespaceId }?.let { ns ->
            _uiState.update { it.copy(selectedNamespace = ns) }
        }
    }

    override fun onCleared() {

        // handle leaving the screen
        val request = PushSubscriptionWorker.buildRequest(subscribedCategoryId)
        // The request carries the full list of subscribed ids, not just the changes made on this
        // screen.
        WorkManager.getInstance(context).enqueue(request)

        // viewModelScope is cancelled when the ViewModel is cleared, so the tag update runs in
        // GlobalScope to outlive it.
        GlobalScope.launch {
            // update tags
            tagPushRepository.updateTags(
                tagsToSubscribe,
                tagsToUnsubscribe
            )
        }
        super.onCleared()
    }

    fun loadPushChannels() {
        viewModelScope.launch {
            try {
                // Returns early only after a successful load; a failed load leaves allPushChannels
                // empty, so calling again retries.
                if (_uiState.value.allPushChannels.isNotEmpty())
                {
                    return@launch
                }

                var channels = pushChannelsLocalStorage.getUserChannelsSubscription()
                val smartAudienceCategoryId = RemoteConfigUtils.getStringOrDefault(
                    "SMART_AUDIENCE_PUSH_CATEGORY_ID", ""
                )
                ChannelDescriptionUpdater.updateChannelDescription(channels, smartAudienceCategoryId, context.getString(R.string.personal_push_explain))

                this@PushChannelViewModel.pushChannels = channels
                // Seeds the subscribed ids from the stored subscription flags; subscribeTo and
                // unSubscribeTo keep this list in step.
                subscribedCategoryId = channels.filter{ it.subscriptionState }.map{ it.categoryId }.toMutableList()

                // If this throws, the catch only sets error, although pushChannels and
                // subscribedCategoryId are already replaced.
                tagResponse = tagPushRepository.fetchSettings()
                val response = tagResponse
                _uiState.update {
                    it.copy(
                        allPushChannels = channels,
                        regionPushChannels = channels.filter {it.categoryName.contains(regionCategoryName)} ,
                        newsPushChannels = channels.filter {!it.categoryName.contains(regionCategoryName)} ,
                        allTags = response,
                        error = false
                    )
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(error = true) }
            }
        }
    }

    /**
     * Republishes only allPushChannels and allTags; the region and news lists share the same
     * Channels objects, so they see flag changes too.
     */
    private fun publishState() {
        _uiState.update { s ->
            s.copy(allPushChannels = pushChannels, allTags = tagResponse)
        }
    }

    fun subscribeTag(tagId: String) {
        viewModelScope.launch {
            if (tagsToUnsubscribe.contains(tagId)) {
                tagsToUnsubscribe.remove(tagId)
            } else {
                tagsToSubscribe.add(tagId)
            }
            tagResponse?.namespaces?.forEach { ns ->
                ns.tags.firstOrNull { it.tagId == tagId }?.isFollowed = true
            }
            publishState()
        }
    }

    fun subscribeTo(categoryID: String) {
        viewModelScope.launch {
            // Adding an id twice leaves two entries, and remove in unSubscribeTo drops only one of
            // them.
            subscribedCategoryId.add(categoryID)
            pushChannels.firstOrNull { it.categoryId == categoryID }?.subscriptionState = true
            publishState()
        }
    }

    fun unSubscribeTag(tagId: String) {
        viewModelScope.launch {
            if (tagsToSubscribe.contains(tagId)) {
                tagsToSubscribe.remove(tagId)
            } else {
                tagsToUnsubscribe.add(tagId)
            }
            tagResponse?.namespaces?.forEach { ns ->
                ns.tags.firstOrNull { it.tagId == tagId }?.isFollowed = false
            }
            publishState()
        }
    }

    fun unSubscribeTo(categoryID: String) {
        viewModelScope.launch {
            subscribedCategoryId.remove(categoryID)
            pushChannels.firstOrNull { it.categoryId == categoryID }?.subscriptionState = false
            publishState()
        }
    }
}
