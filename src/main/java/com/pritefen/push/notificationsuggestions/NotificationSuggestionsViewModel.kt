/*
 * Holds the state of a block of suggested push-notification categories and lets the user page
 * through them and turn each one on or off. loadNotificationSuggestions collects a flow from the
 * use case and stores the subscribed categories, all suggestions, a smart-audience channel and a
 * slice capped by visibleCount. showMoreChannels widens that slice. subscribeTo and unSubscribeTo
 * edit the subscribed list in state, log analytics, then enqueue a background request carrying the
 * whole list. Loading should come first, because toggles read names from the slice and pageType is
 * set on load.
 */
package com.pritefen.push.notificationsuggestions

import analytics.AnalyticsService
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritefen.push.PushSubscriptionWorker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.push.suggestions.NotificationSuggestionsState
import app.push.suggestions.NotificationSuggestionsUseCase
import androidx.work.WorkManager

class NotificationSuggestionsViewModel(
    private val notificationSuggestionsUseCase: NotificationSuggestionsUseCase,
    val context: Context
): ViewModel() {

    /**
     * Every public method reads and writes through this one flow, so each change is a copy of the
     * latest state.
     */
    private val mutableState = MutableStateFlow(NotificationSuggestionsState())
    val state: StateFlow<NotificationSuggestionsState>
        get() = mutableState
    /**
     * Stays null until loadNotificationSuggestions runs, and is sent with each subscribe event.
     */
    private var pageType: String? = null
    /**
     * Grows by 7 on each showMoreChannels call (6, 13, 20). With 15 suggestions, 6 are shown and
     * there are more; after one call 13 are shown and there are still more; after two calls all 15
     * are shown and there are no more.
     */
    private var visibleCount = 6

    private fun trackSuggestionBlock(pageType:String?) {
        AnalyticsService.trackEvent(
            "push_subscribe_via_suggestion_block",
            hashMapOf(
                "type" to "pushCategories",
                "pageType" to pageType
            )
        )
    }

    private fun trackButtonClick(action: String?, title: String?) {
        AnalyticsService.trackTeaserClick(
            hashMapOf(
                "type" to "pushCategories",
                "element" to "button",
                "action" to action,
                "title" to title
            )
        )
    }

    fun loadNotificationSuggestions(startArticleId: String?, articleHrefs: List<String>?) {
        viewModelScope.launch {
            // Each emission replaces the subscribed list, suggestions and channel, and re-caps
            // with the current visibleCount, so a widened slice stays wide.
            notificationSuggestionsUseCase(startArticleId, articleHrefs).collect { value ->
                mutableState.update { currentState ->
                    currentState.copy(
                        allSubscribedCategories = value.first,
                        amountCappedSuggestedChannels = value.second.take(visibleCount),
                        allChannelsToSuggest = value.second,
                        smartAudiencePushChannel = value.third,
                        hasMoreCategories = value.second.size > visibleCount
                    )
                }
            }
        }
        // Runs as soon as collection is launched, not after the first emission. A null start
        // article gives "article".
        pageType = if (startArticleId == null) "article" else "section"
    }

    fun showMoreChannels() {
        visibleCount += 7
        mutableState.update { currentState ->
            currentState.copy(
                amountCappedSuggestedChannels = currentState.allChannelsToSuggest.take(visibleCount),
                hasMoreCategories = currentState.allChannelsToSuggest.size > visibleCount
            )
        }
    }

    private fun updateCategories() {
        viewModelScope.launch {
            // Reads the full subscribed list when the coroutine runs, so the request carries the
            // whole set, not just one change.
            val categoriesToSave = mutableState.value.allSubscribedCategories
            val request = PushSubscriptionWorker.buildRequest(categoriesToSave)
            WorkManager.getInstance(context).enqueue(request)
        }
    }

    fun subscribeTo(categoryID: String) {
        viewModelScope.launch {
            val newSubscribedCategories = mutableState.value.allSubscribedCategories.toMutableList().apply {
                add(categoryID)
            }
            mutableState.update { currentState ->
                currentState.copy(allSubscribedCategories = newSubscribedCategories)
            }
            // Only the visible slice is searched. A category outside it is logged with a null
            // title.
            val categorySubscribed = mutableState.value.amountCappedSuggestedChannels.find { it.categoryId == categoryID }
            trackButtonClick("turn_on", categorySubscribed?.categoryName)
            // Only subscribing sends this block event. Unsubscribing logs just the button click.
            trackSuggestionBlock(pageType)
            updateCategories()
        }
    }

    fun unSubscribeTo(categoryID: String) {
        viewModelScope.launch {
            val newSubscribedCategories = mutableState.value.allSubscribedCategories.toMutableList().apply {
                // Removes only the first match. An id that isn't present leaves the list as it
                // was.
                remove(categoryID)
            }
            mutableState.update { currentState ->
                currentState.copy(allSubscribedCategories = newSubscribedCategories)
            }
            val categoryUnSubscribed = mutableState.value.amountCappedSuggestedChannels.find { it.categoryId == categoryID }
            trackButtonClick("turn_off", categoryUnSubscribed?.categoryName)
            updateCategories()
        }
    }
}
