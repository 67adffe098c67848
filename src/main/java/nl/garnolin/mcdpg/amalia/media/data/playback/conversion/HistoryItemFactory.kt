/*
 * Turns a playable media source into a HistoryEntity row for playback history. fromMediaSource
 * dispatches on the concrete source type to a per-type method that only chooses which field
 * becomes the id. All of these methods share createHistoryItem, which copies type, title, subtitle
 * and poster and stamps the current time.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.conversion

import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.poster
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.subtitle
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.title
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ArticleAudioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlMediaSource

class HistoryItemFactory {

    /**
     * Branches are checked top to bottom and the first matching is-check wins, so a source
     * matching several listed types gets the earliest one's id rule. The when has no else, so it
     * compiles only while these types cover every AmaliaMediaSource subtype.
     */
    fun fromMediaSource(src: AmaliaMediaSource): HistoryEntity = when (src) {
        is MyChannelsPodcastMediaSource -> fromMyChannelsPodcastMediaSource(src)
        is ArticleAudioMediaSource -> fromArticleAudioMediaSource(src)
        is OmnyMediaSource -> fromOmnyMediaSource(src)
        is GameAdMediaSource -> fromGameAdMediaSource(src)
        is UrlAdMediaSource -> fromUrlAdMediaSource(src)
        is MyChannelsMediaSource -> fromMyChannelsMediaSource(src)
        is ProductionMediaSource -> fromProductionMediaSource(src)
        is UrlMediaSource -> fromUrlMediaSource(src)
        is RadioMediaSource -> fromRadioMediaSource(src)
    }

    /**
     * A missing subtitle or poster becomes an empty string. The timestamp is wall-clock
     * milliseconds at the moment of conversion. Premium stays false for every source except the
     * MyChannels podcast path, which passes isPremium.
     */
    private fun createHistoryItem(
        uniqueIdentifier: String,
        id: String,
        source: AmaliaMediaSource,
        premium: Boolean = false,
    ): HistoryEntity = HistoryEntity(
        uniqueIdentifier,
        id,
        source.type,
        source.title,
        source.subtitle.orEmpty(),
        source.poster.orEmpty(),
        System.currentTimeMillis(),
        premium,
    )

    private fun fromArticleAudioMediaSource(source: ArticleAudioMediaSource): HistoryEntity {
        return createHistoryItem(source.uniqueIdentifier, source.id, source)
    }

    private fun fromGameAdMediaSource(source: GameAdMediaSource): HistoryEntity {
        // A null url becomes an empty id rather than failing.
        return createHistoryItem(source.uniqueIdentifier, source.url.orEmpty(), source)
    }

    private fun fromMyChannelsMediaSource(source: MyChannelsMediaSource): HistoryEntity {
        // For this type, mcId serves as the id.
        return createHistoryItem(source.uniqueIdentifier, source.mcId, source)
    }

    private fun fromMyChannelsPodcastMediaSource(source: MyChannelsPodcastMediaSource): HistoryEntity {
        // This is the only path that passes a premium flag.
        return createHistoryItem(source.uniqueIdentifier, source.id, source, source.isPremium)
    }

    private fun fromOmnyMediaSource(source: OmnyMediaSource): HistoryEntity {
        // For this type, clipId serves as the id.
        return createHistoryItem(source.uniqueIdentifier, source.clipId, source)
    }

    private fun fromProductionMediaSource(source: ProductionMediaSource): HistoryEntity {
        // If productionInfo is null or its id is null, the safe-call chain gives an empty id.
        return createHistoryItem(source.uniqueIdentifier, source.productionInfo?.id.orEmpty(), source)
    }

    private fun fromRadioMediaSource(source: RadioMediaSource): HistoryEntity {
        return createHistoryItem(source.uniqueIdentifier, source.id, source)
    }

    private fun fromUrlAdMediaSource(source: UrlAdMediaSource): HistoryEntity {
        // If adTag is null or its url is null, the id becomes an empty string.
        return createHistoryItem(source.uniqueIdentifier, source.adTag?.url.orEmpty(), source)
    }

    private fun fromUrlMediaSource(source: UrlMediaSource): HistoryEntity {
        // For this type, contentUri serves as the id.
        return createHistoryItem(source.uniqueIdentifier, source.contentUri, source)
    }
}
