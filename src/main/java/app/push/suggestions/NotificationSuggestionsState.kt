/*
 * Immutable state for notification suggestions; every field defaults to empty, null or false, so a
 * blank instance is valid.
 */
package app.push.suggestions

import com.pritefen.push.Channels

data class NotificationSuggestionsState(
    val allSubscribedCategories: List<String> = emptyList(),
    val amountCappedSuggestedChannels: List<Channels> = emptyList(),
    val allChannelsToSuggest: List<Channels> = emptyList(),
    val smartAudiencePushChannel: Channels? = null,
    val hasMoreCategories: Boolean = false
)
