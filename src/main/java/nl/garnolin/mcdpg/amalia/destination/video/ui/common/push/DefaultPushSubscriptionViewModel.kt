/*
 * Connects the UI's push-subscription state for video tags to a subscription provider, wrapping
 * each string URN as an MCDPGTagUrn. isSubscribed turns the provider's result flow into plain
 * booleans. onSubscribeClick switches the subscription inside viewModelScope and reports the click
 * to the tracking reducer.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.push

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider

class DefaultPushSubscriptionViewModel(
    private val pushProvider: MCDPGPushSubscriptionProvider,
    private val trackingReducer: VideoDestinationInteractionTrackingReducer,
) : ViewModel(), PushSubscriptionViewModel {

    override fun isSubscribed(urn: String): Flow<Boolean> =
        pushProvider.isSubscribedFlow(MCDPGTagUrn(urn)).map { result ->
            // A failed lookup is reported as not subscribed
            when (result) {
                is MCDPGPushSubscriptionResult.Failure -> false
                is MCDPGPushSubscriptionResult.Success -> result.data
            }
        }

    override fun onSubscribeClick(
        urn: String,
        isSubscribed: Boolean,
    ) {
        // The provider call runs in viewModelScope, so it is cancelled if the view model is
        // cleared, and the tracking call below runs at once without waiting for it.
        viewModelScope.launch {
            if (isSubscribed) {
                pushProvider.unsubscribe(MCDPGTagUrn(urn))
            } else {
                pushProvider.subscribe(MCDPGPushSubscriptionNamespace.Video, MCDPGTagUrn(urn))
            }
        }

        // Tracks the state that the click asks for, so a click with isSubscribed = true is logged
        // as false.
        trackingReducer.onPushSubscribeClick(urn, !isSubscribed)
    }
}
