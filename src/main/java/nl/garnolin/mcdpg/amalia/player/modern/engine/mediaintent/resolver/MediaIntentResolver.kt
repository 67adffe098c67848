/*
 * Dispatches a media intent to the resolver for its kind and returns the resolve result. URL
 * intents resolve at once to a playable with zero duration and make no network call. Omny and
 * MyChannels intents go to their injected resolvers, which fetch metadata and report success or
 * failure.
 */
package nl.garnolin.mcdpg.amalia.player.modern.engine.mediaintent.resolver

import nl.garnolin.mcdpg.amalia.player.modern.engine.mediaintent.model.MediaIntent
import nl.garnolin.mcdpg.amalia.player.modern.engine.mediaintent.model.MediaIntentResolveResult
import nl.garnolin.mcdpg.amalia.player.modern.engine.mediaintent.resolver.omny.OmnyStudioClipMediaIntentResolver
import nl.garnolin.mcdpg.amalia.player.modern.engine.mediaintent.resolver.podcast.MyChannelsPodcastMediaIntentResolver
import nl.garnolin.mcdpg.amalia.player.modern.engine.mediaintent.resolver.video.MyChannelsVideoMediaIntentResolver
import nl.garnolin.mcdpg.amalia.player.modern.engine.playable.Playable

class MediaIntentResolver(
    private val myChannelsPodcastResolver: MyChannelsPodcastMediaIntentResolver,
    private val myChannelsVideoResolver: MyChannelsVideoMediaIntentResolver,
    private val omnyStudioClipResolver: OmnyStudioClipMediaIntentResolver,
) {
    suspend fun resolve(mediaIntent: MediaIntent): MediaIntentResolveResult {
        // The when is an expression with no else branch, so adding a new MediaIntent kind will not
        // compile until a branch is added here.
        return when (mediaIntent) {
            is MediaIntent.Url -> MediaIntentResolveResult.Success(Playable(0L))

            is MediaIntent.Omny -> omnyStudioClipResolver.resolve(mediaIntent)

            is MediaIntent.MyChannelsPodcast -> myChannelsPodcastResolver.resolve(mediaIntent)
            is MediaIntent.MyChannelsVideo -> myChannelsVideoResolver.resolve(mediaIntent)
        }
    }
}
