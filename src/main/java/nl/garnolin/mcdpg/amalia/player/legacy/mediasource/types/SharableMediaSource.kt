package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import nl.garnolin.mcdpg.amalia.model.ShareInfo

/**
 * A source that can be shared; shareInfo is null while the source has nothing to share yet.
 */
interface SharableMediaSource {
    val shareInfo: ShareInfo?
}
