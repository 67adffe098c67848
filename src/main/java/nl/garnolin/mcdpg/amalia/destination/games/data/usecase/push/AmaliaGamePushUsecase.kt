/*
 * Reports and changes each game's push-notification subscription by calling the push subscription
 * provider and turning its results into Amalia types. Every path checks the settings flag
 * isPushNotificationSubscriptionEnabled. When it is off, the state flow emits only Disabled, and
 * subscribe and unsubscribe return a failure without calling the provider. Each call wraps the
 * game URN string in an MCDPGTagUrn.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataSettings
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

public class AmaliaGamePushUsecase(
    private val pushSubscriptionProvider: MCDPGPushSubscriptionProvider,
    private val settings: AmaliaDestinationGamesDataSettings,
) {

    /**
     * The flag is read once, when the flow is built, so a flow already returned does not switch
     * between Disabled and live state if the setting changes later.
     */
    public fun getPushStateFlow(gameUrn: String): Flow<AmaliaGamePushState> {
        return when (settings.isPushNotificationSubscriptionEnabled) {
            true -> isSubscribed(gameUrn)
            false -> flowOf(AmaliaGamePushState.Disabled)
        }
    }

    public suspend fun subscribe(gameUrn: String): AmaliaResult<Unit> {
        return runIfPushEnabled {
            pushSubscriptionProvider.subscribe(
                namespace = MCDPGPushSubscriptionNamespace.Games,
                tagUrn = MCDPGTagUrn(gameUrn),
            ).toAmaliaResult()
        }
    }

    /**
     * Only the tag URN is passed; unlike subscribe, no Games namespace is given.
     */
    public suspend fun unsubscribe(gameUrn: String): AmaliaResult<Unit> {
        return runIfPushEnabled {
            pushSubscriptionProvider.unsubscribe(
                tagUrn = MCDPGTagUrn(gameUrn),
            ).toAmaliaResult()
        }
    }

    /**
     * Each provider emission becomes one state: Success(true) gives Subscribed and Success(false)
     * gives Unsubscribed.
     */
    private fun isSubscribed(gameUrn: String): Flow<AmaliaGamePushState> {
        return pushSubscriptionProvider
            .isSubscribedFlow(MCDPGTagUrn(gameUrn))
            .map { result ->
                when (result) {
                    is MCDPGPushSubscriptionResult.Success ->
                        when (result.data) {
                            true -> AmaliaGamePushState.Subscribed
                            false -> AmaliaGamePushState.Unsubscribed
                        }
                    // A failed lookup counts as not subscribed.
                    is MCDPGPushSubscriptionResult.Failure -> AmaliaGamePushState.Unsubscribed
                }
            }
    }

    /**
     * The flag is checked on each call, so the provider is reached only while push is enabled.
     * Otherwise the result is a Failure holding AmaliaGamePushDisabledException.
     */
    private suspend fun runIfPushEnabled(block: suspend () -> AmaliaResult<Unit>): AmaliaResult<Unit> {
        return if (settings.isPushNotificationSubscriptionEnabled) {
            block()
        } else {
            AmaliaResult.Failure(e = AmaliaGamePushDisabledException)
        }
    }

    /**
     * Success drops its payload and becomes Success(Unit), while Failure keeps its exception e.
     */
    private fun MCDPGPushSubscriptionResult<Unit>.toAmaliaResult(): AmaliaResult<Unit> {
        return when (this) {
            is MCDPGPushSubscriptionResult.Success -> AmaliaResult.Success(value = Unit)
            is MCDPGPushSubscriptionResult.Failure -> AmaliaResult.Failure(e = e)
        }
    }
}
