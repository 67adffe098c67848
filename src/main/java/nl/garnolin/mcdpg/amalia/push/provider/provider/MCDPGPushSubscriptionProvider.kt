package nl.garnolin.mcdpg.amalia.push.provider.provider

import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace

/**
 * Manages push notification subscriptions based on tag URNs.
 *
 */
interface MCDPGPushSubscriptionProvider {

    /**
     * Checks if the current push subscription token, if relevant, has
     * the requested [tagUrn] subscribed.
     */
    fun isSubscribedFlow(tagUrn: MCDPGTagUrn): Flow<MCDPGPushSubscriptionResult<Boolean>>

    /**
     * Subscribes the current push subscription token, if relevant, to
     * the provided [tagUrn] given a [namespace].
     */
    suspend fun subscribe(namespace: MCDPGPushSubscriptionNamespace, tagUrn: MCDPGTagUrn): MCDPGPushSubscriptionResult<Unit>

    /**
     * Unsubscribes the current push subscription token, if relevant, from
     * the provided [tagUrn].
     */
    suspend fun unsubscribe(tagUrn: MCDPGTagUrn): MCDPGPushSubscriptionResult<Unit>

}
