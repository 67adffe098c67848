/*
 * Reads display, playback and access metadata off a possibly null AmaliaMediaSource by matching
 * its concrete subtype. ProductionMediaSource holds productionInfo directly and
 * MyChannelsMediaSource holds it under extra. Many properties build on each other: origin,
 * playbackOptions, shareUrl, clickout and poster go through the productionInfo extension,
 * playerOptionsBody goes through playbackOptions, and subtitle goes through show and
 * myChannelsPodcastShow. A null receiver or an unmatched subtype falls back to "", -1, false,
 * "free", null or an empty collection, depending on the property.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext

import java.util.ArrayList
import java.util.HashMap

import nl.garnolin.mcdpg.amalia.model.Clickout
import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastShow
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.ProductionInfoMeta
import nl.garnolin.mcdpg.amalia.model.User
import nl.garnolin.mcdpg.amalia.model.subtitles.Subtitles
import nl.garnolin.mcdpg.amalia.player.common.playerusecase.EmbedUsecase
import nl.garnolin.mcdpg.amalia.player.common.playerusecase.PlayerUsecase
import nl.garnolin.mcdpg.amalia.player.common.playerusecase.ZiggoUsecase
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ArticleAudioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource

/**
 * Skip step for audio seeking, in milliseconds: 10000 ms is 10 seconds.
 */
private const val DEFAULT_AUDIO_SKIP_MS = 10000L
/**
 * mediaUri returns this for every receiver, including null.
 */
private const val NOT_SET = "not-set"

/**
 * Sources without productionInfo give "", so isBrandedContent is false for them.
 */
val AmaliaMediaSource?.origin: String
    get() = productionInfo?.origin ?: ""

val AmaliaMediaSource?.playbackOptions: PlaybackOptions?
    get() = productionInfo?.options

/**
 * Only production and MyChannels sources carry productionInfo. In the ProductionMediaSource branch
 * the name resolves to the class's own member, because members win over extensions.
 */
val AmaliaMediaSource?.productionInfo: ProductionInfo?
    get() = when (this) {
        is ProductionMediaSource -> productionInfo
        is MyChannelsMediaSource -> extra?.productionInfo
        is RadioMediaSource -> null
        is UrlMediaSource -> null
        else -> null
    }

/**
 * A missing level reads as "free" here. isFreeContent compares the raw value instead, so a
 * production with a null authLevel is "free" here but not free there.
 */
val AmaliaMediaSource?.authLevel: String
    get() = when (this) {
        is ProductionMediaSource -> productionInfo?.authLevel ?: "free"
        is MyChannelsMediaSource -> extra?.productionInfo?.authLevel ?: "free"
        is RadioMediaSource -> "free"
        is UrlMediaSource -> "free"
        else -> "free"
    }

/**
 * -1 marks an unknown length. URL sources report their own duration member.
 */
val AmaliaMediaSource?.duration: Long
    get() = when (this) {
        is UrlMediaSource -> duration
        is MyChannelsMediaSource -> extra?.productionInfo?.durationMs ?: -1L
        is ProductionMediaSource -> productionInfo?.durationMs ?: -1L
        else -> -1L
    }

/**
 * Example: an Omny source, which is audio, gets 10000. A RadioMediaSource, though also audio, gets
 * 0, as do video and null receivers.
 */
val AmaliaMediaSource?.forwardMs: Long
    get() = if (isAudio && this !is RadioMediaSource) DEFAULT_AUDIO_SKIP_MS else 0L

val AmaliaMediaSource?.rewindMs: Long
    get() = if (isAudio && this !is RadioMediaSource) DEFAULT_AUDIO_SKIP_MS else 0L

/**
 * Only MyChannels podcast episodes have a description. Every other audio type gives null.
 */
val AudioAmaliaMediaSource?.podcastDescription: String?
    get() = when (this) {
        is MyChannelsPodcastMediaSource -> extra?.podcastEpisode?.description
        else -> null
    }

val AmaliaMediaSource?.myChannelsPodcastShow: MyChannelsPodcastShow?
    get() {
        // The safe cast yields null both for a null receiver and for any other subtype, which ends
        // the chain early.
        return (this as? MyChannelsPodcastMediaSource)
            ?.extra
            ?.podcastEpisode
            ?.show
    }

val AmaliaMediaSource?.myChannelsPodcastEpisode: MyChannelsPodcastEpisodeData?
    get() = (this as? MyChannelsPodcastMediaSource)?.extra?.podcastEpisode

val AmaliaMediaSource?.omnyClip: Clip?
    get() = (this as? OmnyMediaSource)?.extra?.clip

val AmaliaMediaSource?.shareUrl: String?
    get() = productionInfo?.shareUrl

/**
 * Builds a new map on each access. All three keys are added only when playbackOptions is non-null,
 * otherwise the map is empty.
 */
val AmaliaMediaSource?.playerOptionsBody: HashMap<String, Any?>
    get() = hashMapOf<String, Any?>().apply {
        playbackOptions?.run {
            // or(false) leaves the flag unchanged and ?. keeps null as null. So true stores true
            // and a missing flag stores a null value under the key.
            this@apply["automute"] = autoMute?.or(false)
            this@apply["autoplay"] = autoPlay?.or(false)
            this@apply["sticky"] = sticky?.or(false)
        }
    }

val AmaliaMediaSource?.channel: ProductionInfoMeta?
    get() = when (this) {
        is ProductionMediaSource -> productionInfo?.channel
        is MyChannelsMediaSource -> extra?.productionInfo?.channel
        else -> null
    }

/**
 * Gives an empty map when there is no channel. A missing title becomes "" so the map holds no null
 * values.
 */
val AmaliaMediaSource?.channelBody: HashMap<String, String>
    get() = hashMapOf<String, String>().apply {
        channel?.run {
            put("title", title.orEmpty())
            put("id", id.toString())
        }
    }

/**
 * In the combined branch the receiver is only known as AmaliaMediaSource. So productionInfo here
 * is this file's extension, which reaches into extra for MyChannels sources.
 */
val AmaliaMediaSource?.clickout: Clickout?
    get() = when (this) {
        is MyChannelsMediaSource,
        is ProductionMediaSource -> productionInfo?.clickout

        else -> null
    }

/**
 * Unlike channelBody and showBody, title and id are stored as they are and may be null.
 */
val AmaliaMediaSource?.videoBody: HashMap<String, String?>
    get() = hashMapOf<String, String?>().apply {
        productionInfo?.run {
            put("title", title)
            put("id", id)
        }
    }

val AmaliaMediaSource?.show: ProductionInfoMeta?
    get() = when (this) {
        is ProductionMediaSource -> productionInfo?.show
        is MyChannelsMediaSource -> extra?.productionInfo?.show
        else -> null
    }

val AmaliaMediaSource?.showBody: HashMap<String, String>
    get() = hashMapOf<String, String>().apply {
        // Same keys as channelBody, with id stringified and a missing title turned into "".
        show?.run {
            put("id", id.toString())
            put("title", title.orEmpty())
        }
    }

/**
 * Ignores the receiver entirely.
 */
val AmaliaMediaSource?.mediaUri: String
    get() = NOT_SET

val AmaliaMediaSource?.user: User?
    get() = when (this) {
        is ProductionMediaSource -> user
        is MyChannelsMediaSource -> user
        else -> null
    }

/**
 * The when has no else, so every audio subtype must be listed. Only MyChannels podcasts can be
 * premium.
 */
val AudioAmaliaMediaSource.isPremiumContent: Boolean
    get() = when (this) {
        is MyChannelsPodcastMediaSource -> isPremium
        is ArticleAudioMediaSource,
        is OmnyMediaSource,
        is RadioMediaSource -> false
    }

/**
 * The combined branch uses the productionInfo extension, so both production types resolve their
 * image the same way.
 */
val AmaliaMediaSource?.poster: String?
    get() = when (this) {
        is ProductionMediaSource,
        is MyChannelsMediaSource -> productionInfo?.image?.buildUrl()

        is UrlMediaSource -> thumbnail
        // Radio sources are audio sources too, so they are matched first
        is RadioMediaSource -> thumbnail
        is AudioAmaliaMediaSource -> imageUrl
        else -> null
    }

/**
 * Audio sources are matched first and use their own title. The null branch and the listed subtypes
 * let the when run without an else.
 */
val AmaliaMediaSource?.title: String
    get() = when (this) {
        is AudioAmaliaMediaSource -> title.orEmpty()
        is ProductionMediaSource,
        is MyChannelsMediaSource -> productionInfo?.title.orEmpty()

        is GameAdMediaSource,
        is UrlAdMediaSource,
        is UrlMediaSource,
        null -> ""
    }

/**
 * Production types take the show's title, podcasts take their show's title, and everything else
 * has no subtitle.
 */
val AmaliaMediaSource?.subtitle: String?
    get() = when (this) {
        is MyChannelsMediaSource,
        is ProductionMediaSource -> show?.title

        is MyChannelsPodcastMediaSource -> myChannelsPodcastShow?.title

        else -> null
    }

/**
 * Prefers a ready Image and otherwise wraps the plain thumbnail URL as both src and base URL.
 */
val AmaliaMediaSource?.thumbnail: Image?
    get() = when (this) {
        is ProductionMediaSource -> productionInfo?.image
        is MyChannelsMediaSource -> extra?.productionInfo?.image
        is UrlMediaSource -> thumbnailImage ?: thumbnail?.let { thumb ->
            Image(src = thumb, baseUrl = thumb)
        }
        is RadioMediaSource -> Image(src = thumbnail, baseUrl = thumbnail)
        else -> null
    }

/**
 * Returns a new list with at most one entry. It is empty when the source has no subtitles or is
 * not a production type.
 */
val AmaliaMediaSource?.subtitles: List<Subtitles>
    get() {
        val subtitles = ArrayList<Subtitles>()

        when (this) {
            is MyChannelsMediaSource -> {
                extra?.productionInfo?.subtitles?.let {
                    subtitles.add(it)
                }
            }

            is ProductionMediaSource -> {
                productionInfo?.subtitles?.let {
                    subtitles.add(it)
                }
            }

            else -> {}
        }

        return subtitles
    }

/**
 * Only production types can be non-free, and then only when authLevel is exactly "free"; null
 * counts as not free. Every other source, and a null receiver, is free.
 */
val AmaliaMediaSource?.isFreeContent: Boolean
    get() = when (this) {
        is ProductionMediaSource -> productionInfo?.authLevel == "free"

        is MyChannelsMediaSource -> extra?.productionInfo?.authLevel == "free"

        is RadioMediaSource,
        is UrlMediaSource -> true

        else -> true
    }

/**
 * Requires the exact level "authenticated". Non-production sources never need authentication here.
 */
val AmaliaMediaSource?.isAuthContent: Boolean
    get() = when (this) {
        is ProductionMediaSource -> productionInfo?.authLevel == "authenticated"

        is MyChannelsMediaSource -> extra?.productionInfo?.authLevel == "authenticated"

        is RadioMediaSource,
        is UrlMediaSource -> false

        else -> false
    }

/**
 * Requires the exact level "subscribed". Every other source gives false.
 */
val AmaliaMediaSource?.isSubscribedContent: Boolean
    get() = when (this) {
        is ProductionMediaSource -> productionInfo?.authLevel == "subscribed"

        is MyChannelsMediaSource -> extra?.productionInfo?.authLevel == "subscribed"

        is RadioMediaSource,
        is UrlMediaSource -> false

        else -> false
    }

/**
 * Uses the id the source was created with. Example: a MyChannels source always gives mcId, even
 * when extra carries a production id; resolvedContentId prefers that id.
 */
val AmaliaMediaSource?.contentId: String
    get() = when (this) {
        is ProductionMediaSource -> productionInfo?.id.orEmpty()
        is MyChannelsMediaSource -> mcId
        is GameAdMediaSource,
        is UrlAdMediaSource,
        is UrlMediaSource,
        null -> ""

        is MyChannelsPodcastMediaSource -> id
        is OmnyMediaSource -> clipId
        is RadioMediaSource -> id
        is ArticleAudioMediaSource -> id
    }

/**
 * Prefers the id from loaded extra data and falls back to the source's own id. Production sources
 * fall back to "".
 */
val AmaliaMediaSource?.resolvedContentId: String
    get() = when (this) {
        is ProductionMediaSource -> productionInfo?.id ?: ""

        is MyChannelsMediaSource -> extra?.productionInfo?.id ?: mcId

        is MyChannelsPodcastMediaSource -> extra?.podcastEpisode?.id
            ?: id

        is OmnyMediaSource -> extra?.clip?.id ?: clipId
        is RadioMediaSource -> id
        is ArticleAudioMediaSource -> id
        is GameAdMediaSource,
        is UrlAdMediaSource,
        is UrlMediaSource,
        null -> ""
    }

/**
 * True only for production types whose playerSkin is exactly "ziggo". This decides whether usecase
 * wraps the client's usecase.
 */
val AmaliaMediaSource?.isZiggoSkin: Boolean
    get() = when (this) {
        is ProductionMediaSource -> productionInfo?.playerSkin == "ziggo"

        is MyChannelsMediaSource -> extra?.productionInfo?.playerSkin == "ziggo"

        is UrlMediaSource,
        is RadioMediaSource -> false

        else -> false
    }

/**
 * Production types follow adsEnabled, with null meaning false. Any AdMediaSource reaching its
 * branch is always true.
 */
val AmaliaMediaSource?.isAdsEnabled: Boolean
    get() = when (this) {
        is ProductionMediaSource -> productionInfo?.adsEnabled ?: false
        is MyChannelsMediaSource -> extra?.productionInfo?.adsEnabled ?: false
        is AdMediaSource -> true
        is UrlMediaSource,
        is RadioMediaSource -> false

        is OmnyMediaSource -> false
        else -> false
    }

/**
 * Only the two production types report analytics.
 */
val AmaliaMediaSource?.isAnalyticsEnabled: Boolean
    get() = this is ProductionMediaSource || this is MyChannelsMediaSource

/**
 * Radio is always live. URL sources use their own flag.
 */
val AmaliaMediaSource?.isLive: Boolean
    get() = when (this) {
        is ProductionMediaSource -> productionInfo?.live ?: false
        is MyChannelsMediaSource -> extra?.productionInfo?.live ?: false
        is UrlMediaSource -> isLive
        is RadioMediaSource -> true
        else -> false
    }

/**
 * Called on every access, so each Ziggo-skinned read returns a new ZiggoUsecase.
 */
val AmaliaMediaSource?.usecase: PlayerUsecase
    get() {
        // Ziggo skin wraps the client's usecase in a ZiggoUsecase.
        if (isZiggoSkin) {
            val clientUsecase: PlayerUsecase? = this?.usecase
            val ziggoUsecase = ZiggoUsecase()
            // With no client usecase, the Ziggo wrapper is given a default embed usecase as its
            // client.
            ziggoUsecase.clientUsecase = clientUsecase ?: EmbedUsecase.createDefault()
            return ziggoUsecase
        }

        // Sources without a usecase, and a null receiver, get a default embed usecase.
        return this?.usecase ?: EmbedUsecase.createDefault()
    }

/**
 * Covers radio, podcast, Omny and article audio sources, and drives forwardMs and rewindMs.
 */
val AmaliaMediaSource?.isAudio: Boolean
    get() = this is AudioAmaliaMediaSource

/**
 * Only an exact origin match counts, so sources without productionInfo are never branded.
 */
val AmaliaMediaSource?.isBrandedContent: Boolean
    get() = origin == "origin_branded_content"

val AmaliaMediaSource?.isVideo: Boolean
    get() = this is VideoAmaliaMediaSource
