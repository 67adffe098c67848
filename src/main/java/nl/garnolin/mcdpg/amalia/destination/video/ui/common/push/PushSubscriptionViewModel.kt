/*
 * Contract for reading a tag's subscription state as a flow and switching it when clicked.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.push

import kotlinx.coroutines.flow.Flow

interface PushSubscriptionViewModel {
    fun isSubscribed(urn: String): Flow<Boolean>
    fun onSubscribeClick(
        urn: String,
        isSubscribed: Boolean,
    )
}
