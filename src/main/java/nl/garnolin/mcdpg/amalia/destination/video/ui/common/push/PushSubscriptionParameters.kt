/*
 * Groups the subscription-state lookup and the click handler as plain functions, with a do-nothing
 * default.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.push

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

data class PushSubscriptionParameters(
    val isSubscribed: (tagUrn: String) -> Flow<Boolean>,
    val onSubscribeClick: (tagUrn: String, isSubscribed: Boolean) -> Unit,
) {
    companion object {
        /**
         * EMPTY reports every tag as not subscribed and ignores all clicks.
         */
        val EMPTY =
            PushSubscriptionParameters(
                isSubscribed = { _: String -> flowOf(false) },
                onSubscribeClick = { _: String, _: Boolean -> },
            )
    }
}
