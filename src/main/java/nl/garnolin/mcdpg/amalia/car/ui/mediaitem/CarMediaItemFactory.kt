/*
 * Builds the Media3 MediaItems that the car media browser shows for tabs, the new-episodes folder,
 * podcast shows, podcast episodes, in-progress history items and radio stations. Each public
 * builder fills a MediaMetadata with title, folder type, playability and artwork, using a
 * placeholder drawable when the image URL is null. Each builder also fills an extras Bundle
 * through the private Bundle extensions. Every public builder calls setListItemTitle, which also
 * writes route → title into the shared carRouterTitles map, so building an item registers its
 * title for its route. Episode progress is read from PlayerHistoryRepository, which is why
 * fromEpisode suspends.
 */
package nl.garnolin.mcdpg.amalia.car.ui.mediaitem

import android.net.Uri
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import nl.garnolin.mcdpg.amalia.assets.AmaliaResourceProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.car.data.model.ListItemClickArguments
import nl.garnolin.mcdpg.amalia.car.data.model.RadioStation
import nl.garnolin.mcdpg.amalia.car.ui.R
import nl.garnolin.mcdpg.amalia.car.ui.router.CarRouteFactory
import nl.garnolin.mcdpg.amalia.car.ui.router.CarRouterTitles
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastShow
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.util.platform.ext.toUri

/**
 * A factory for creating mediaItems.
 *
 * Constants:
 * - CONTENT_STYLE_BROWSABLE
 * - CONTENT_STYLE_PLAYABLE
 * These are used to signal to the car that are either Grid or Listview.
 *
 */
class CarMediaItemFactory(
    private val stringProvider: StringProvider,
    private val carRouteFactory: CarRouteFactory,
    private val dateHelper: CarDateHelper,
    private val resourceHelper: AmaliaResourceProvider,
    private val carRouterTitles: CarRouterTitles,
    private val playerHistoryRepository: PlayerHistoryRepository,
) {
    /**
     * Bundle key names shared with readers of the extras, plus the content-style hint keys and
     * their values.
     */
    companion object {
        /**
         * Bundle arguments
         */
        const val LIST_ITEM_CLICK_ARGS = "LIST_ITEM_CLICK_ARGS"
        /**
         * Keys written by setListItemTitle; the route equals the item's media id in every builder
         * that calls it.
         */
        const val LIST_ITEM_ROUTE = "LIST_ITEM_ROUTE"
        const val LIST_ITEM_TITLE = "LIST_ITEM_TITLE"

        /**
         * Layout styles
         */

        private const val CONTENT_STYLE_BROWSABLE = "android.media.browse.CONTENT_STYLE_BROWSABLE_HINT"
        /**
         * Private hint keys that the car host reads from extras to choose how child browsable and
         * playable items are laid out.
         */
        private const val CONTENT_STYLE_PLAYABLE = "android.media.browse.CONTENT_STYLE_PLAYABLE_HINT"

        /**
         * Values written under the two hint keys; setStyling uses STYLE_LIST for both unless told
         * otherwise.
         */
        const val STYLE_LIST = 1
        const val STYLE_GRID = 2
    }

    /**
     * If there is no image we set the placeholder image
     */
    private fun MediaMetadata.Builder.setArtworkUriOrPlaceholder(uri: String?): MediaMetadata.Builder = setArtworkUri(
        uri?.toUri() ?: resourceHelper.getDrawableUri(R.drawable.mcdpg_ic_icon_placeholder),
    )

    /**
     * Pass metadata of the item that is used when a click happens
     */
    private fun Bundle.setListClickArgs(arguments: ListItemClickArguments) {
        // The arguments are serialized to a JSON string because the Bundle stores them as a plain
        // String under LIST_ITEM_CLICK_ARGS.
        putString(LIST_ITEM_CLICK_ARGS, arguments.toJsonString())
    }

    /**
     * Pass title of the item to be used when loading the browsable items
     */
    private fun Bundle.setListItemTitle(route: String, title: String) {
        putString(LIST_ITEM_ROUTE, route)
        putString(LIST_ITEM_TITLE, title)
        // Besides the Bundle, this records the title in carRouterTitles; building another item
        // with the same route overwrites the earlier title.
        carRouterTitles.values[route] = title
    }

    /**
     * Reads both the saved position and the completed flag for the same identifier, then maps them
     * to the host's playback status.
     */
    private suspend fun Bundle.setProgress(uniqueIdentifier: String): Bundle {
        val savedProgress = playerHistoryRepository.getSavedProgress(uniqueIdentifier)
        val isCompleted = playerHistoryRepository.isCompleted(uniqueIdentifier)

        // 0 = not played, 1 = partially played, 2 = fully played
        val status =
            when {
                // Completion wins over saved progress, so a finished episode with a leftover
                // position still reports 2.
                isCompleted -> 2
                savedProgress > 0L -> 1
                else -> 0
            }
        putInt("android.media.extra.PLAYBACK_STATUS", status)

        // Only partially played items get a completion percentage; statuses 0 and 2 return after
        // writing the status alone.
        if (status != 1) return this
        val duration: Long = playerHistoryRepository.getDuration(uniqueIdentifier)
        // Converting to Double avoids Long division; for example 300000 saved over a 1200000
        // duration gives 0.25 instead of 0.
        val progress = savedProgress / duration.toDouble()

        putDouble("androidx.media.MediaItem.Extras.COMPLETION_PERCENTAGE", progress)

        return this
    }

    /**
     * Sets the view as grid or list.
     */
    private fun Bundle.setStyling(
        browsableStyle: Int = STYLE_LIST,
        playableStyle: Int = STYLE_LIST,
    ) {
        // Both hints are always written, so a caller that passes nothing still sends STYLE_LIST
        // for each.
        putInt(CONTENT_STYLE_BROWSABLE, browsableStyle)
        putInt(CONTENT_STYLE_PLAYABLE, playableStyle)
    }

    /**
     * Fixed entry with id "/recently_added", no artwork and no styling hints; it is a folder, not
     * playable.
     */
    fun createNewEpisodes(): MediaItem {
        return MediaItem.Builder()
            .setMediaId("/recently_added")
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle(
                        stringProvider.getString(
                            StringKey.Car.MediaMetadata.NewEpisodes,
                        ),
                    )
                    .setFolderType(MediaMetadata.FOLDER_TYPE_MIXED)
                    .setExtras(
                        Bundle()
                            .apply {
                                // Registers the same localized title under the same path used as
                                // media id, so the folder's title can be found by its route.
                                setListItemTitle(
                                    "/recently_added",
                                    stringProvider.getString(
                                        StringKey.Car.MediaMetadata.NewEpisodes,
                                    ),
                                )
                            },
                    ).setIsPlayable(false)
                    .build(),
            ).build()
    }

    /**
     * A top-level tab with an icon from a drawable resource; unlike other items it uses
     * setArtworkUri directly, with no placeholder fallback.
     */
    fun createTab(
        iconRes: Int,
        path: String,
        title: String,
        playableStyle: Int = STYLE_LIST,
        browsableStyle: Int = STYLE_LIST,
    ): MediaItem {
        return MediaItem
            .Builder()
            .setMediaId(path)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle(title)
                    .setFolderType(MediaMetadata.FOLDER_TYPE_MIXED)
                    .setArtworkUri(resourceHelper.getDrawableUri(iconRes))
                    .setExtras(
                        Bundle().apply {
                            setStyling(
                                playableStyle = playableStyle,
                                browsableStyle = browsableStyle,
                            )
                            // The tab's path serves as both media id and the route key for its
                            // title.
                            setListItemTitle(path, title)
                        },
                    ).setIsPlayable(false)
                    .build(),
            ).build()
    }

    /**
     * Generates a mediaItem from a [MyChannelsPodcastEpisode].
     * An episode can be playable.
     */
    suspend fun fromEpisode(
        episode: MyChannelsPodcastEpisode,
        arguments: ListItemClickArguments? = null,
        header: String? = null,
    ): MediaItem {
        // Identifier used for all progress lookups in setProgress; it is derived from the podcast
        // episode id, not from the route.
        val uniqueIdentifier = MyChannelsPodcastMediaSource(episode.podcastEpisode.id).uniqueIdentifier
        // The play route becomes the media id, so selecting this item resolves through that route.
        val route = carRouteFactory.createPlayEpisodeRoute(episode.podcastEpisode.id)
        // Only this builder sets a playback URI on the MediaItem, taken from the episode's audio
        // URL.
        return MediaItem
            .Builder()
            .setUri(episode.podcastEpisode.audioUrl)
            .setMediaId(route)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setFolderType(MediaMetadata.FOLDER_TYPE_NONE)
                    .setTitle(episode.podcastEpisode.title)
                    .setSubtitle(
                        dateHelper.createEpisodeSubtitle(episode.podcastEpisode),
                    )
                    .setArtworkUriOrPlaceholder(episode.podcastEpisode.image?.buildUrl())
                    .setExtras(
                        Bundle().apply {
                            // Click arguments and header are optional and are left out of the
                            // Bundle when null.
                            arguments?.let { setListClickArgs(it) }
                            header?.let { setHeader(it) }
                            // Suspending call inside apply, which is allowed here because apply is
                            // inline; it queries the history repository.
                            setProgress(uniqueIdentifier)
                            setListItemTitle(
                                route,
                                episode.podcastEpisode.title,
                            )
                        },
                    ).setIsPlayable(true)
                    .build(),
            ).build()
    }

    /**
     * Generates a mediaItem from a [HistoryItemInProgress]
     * An item in progress can only be playable.
     *
     * @param item
     * @param listItemClickArguments, should be able to be serialized in order to be passed in the Bundle.
     */
    fun fromItemInProgress(
        item: HistoryItemInProgress,
        listItemClickArguments: ListItemClickArguments,
    ): MediaItem {
        // Subtitle is the localized remaining-duration text built from remainingMinutes as a
        // string.
        val subtitle =
            stringProvider.getString(
                StringKey.Media.Playback.RemainingDuration(
                    item.remainingMinutes.toString(),
                ),
            )
        val title = item.title
        val route = carRouteFactory.createPlayEpisodeRoute(item.id)
        return MediaItem
            .Builder()
            .setMediaId(route)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setFolderType(MediaMetadata.FOLDER_TYPE_NONE)
                    .setTitle(title)
                    .setSubtitle(subtitle)
                    .setArtworkUriOrPlaceholder(item.imageUrl)
                    .setExtras(
                        Bundle()
                            .apply {
                                setListClickArgs(listItemClickArguments)
                                setListItemTitle(route, title)
                                // Uses the Double overload, which takes the item's own fraction
                                // instead of querying the repository.
                                setProgress(item.progressFraction.toDouble())
                            },
                    ).setIsPlayable(true)
                    .build(),
            ).build()
    }

    /**
     * Radio station entry; playable, with no subtitle and no progress extras.
     */
    fun fromRadioStation(
        header: String,
        station: RadioStation,
        arguments: ListItemClickArguments? = null,
    ): MediaItem {
        val route = carRouteFactory.createPlayRadioStation(station.id)
        return MediaItem
            .Builder()
            .setMediaId(route)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setFolderType(MediaMetadata.FOLDER_TYPE_NONE)
                    .setTitle(station.name)
                    .setArtworkUriOrPlaceholder(station.thumbnail)
                    .setExtras(
                        Bundle().apply {
                            setListItemTitle(route, station.name)
                            arguments?.let {
                                setListClickArgs(it)
                            }
                            // Unlike the other builders, the header is required here and always
                            // written.
                            setHeader(header)
                        },
                    ).setIsPlayable(true)
                    .build(),
            ).build()
    }

    /**
     * Generates a mediaItem from a [MyChannelsPodcastShow].
     * A show is browsable.
     * @param playableStyle, optional style, defaults to list
     * @param browsableStyle, optional style, defaults to grid
     */
    fun fromShow(
        show: MyChannelsPodcastShow,
        playableStyle: Int = STYLE_LIST,
        browsableStyle: Int = STYLE_GRID,
        header: String? = null,
    ): MediaItem {
        // A null show id is passed as an empty string to build the detail route.
        val route = carRouteFactory.createPodcastDetailRoute(show.id ?: "")

        return MediaItem
            .Builder()
            .setMediaId(route)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setFolderType(MediaMetadata.FOLDER_TYPE_MIXED)
                    .setTitle(show.title)
                    .setSubtitle("${show.numberOfClips} ${stringProvider.getString(StringKey.Car.MediaMetadata.Episodes)}")
                    .setArtworkUriOrPlaceholder(show.image?.buildUrl())
                    .setExtras(
                        Bundle().apply {
                            header?.let {
                                setHeader(it)
                            }
                            setStyling(
                                playableStyle = playableStyle,
                                browsableStyle = browsableStyle,
                            )
                            // A null title is stored as an empty string in both the Bundle and
                            // carRouterTitles.
                            setListItemTitle(route, show.title ?: "")
                        },
                    ).setIsPlayable(false)
                    .build(),
            ).build()
    }

    /**
     * Always reports status 1 (partially played) and writes the given fraction unchanged as the
     * completion percentage.
     */
    private fun Bundle.setProgress(fraction: Double): Bundle {
        putInt("android.media.extra.PLAYBACK_STATUS", 1)
        putDouble("androidx.media.MediaItem.Extras.COMPLETION_PERCENTAGE", fraction)
        return this
    }

    /**
     * The host uses this group-title hint to put items under a header in the list.
     */
    private fun Bundle.setHeader(header: String) {
        putString("android.media.browse.CONTENT_STYLE_GROUP_TITLE_HINT", header)
    }
}
