/*
 * Builds an intent that sends the player launch through an authentication gate for the game's
 * publication. The player intent from createIntent is wrapped in a stack of next intents with a
 * single entry. That stack goes to the gate together with auth content keyed by the publication
 * id. Callers start the returned gate intent rather than the player activity itself.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import android.content.Context
import android.content.Intent

import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGGamePublicationAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.common.activity.intentqueue.model.AmaliaNextIntent
import nl.garnolin.mcdpg.amalia.common.activity.intentqueue.model.AmaliaNextIntentStack
import nl.garnolin.mcdpg.amalia.common.activity.intentqueue.model.AmaliaNextIntentType
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig

internal class GamesDestinationPlayerAuthFactory {

    /**
     * The stack has exactly one entry, typed as an activity launch, carrying the single-top player
     * intent built from the same config.
     */
    private fun createIntentStack(context: Context, config: GamePlayerConfig) =
        AmaliaNextIntentStack(
            listOf(
                AmaliaNextIntent(
                    AmaliaNextIntentType.Activity,
                    GamesDestinationPlayerActivity
                        .createIntent(context, config)
                )
            )
        )

    fun create(
        context: Context,
        config: GamePlayerConfig
    ): Intent {
        return AmaliaAuthGateActivity.newIntent(
            context = context,
            contentType = MCDPGGamePublicationAuthContent(config.publicationId),
            nextIntents = createIntentStack(context, config)
        )
    }
}
