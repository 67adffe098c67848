/*
 * Converts tile components into typed TileData for video and podcast tiles. mapTiles calls mapTile
 * on each element and drops the nulls, so unsupported tile types disappear from the list. mapTile
 * builds teaser metadata from the tile's component name and the parent list's key and type, then
 * dispatches on the tile type to one builder. Durations go through DurationMapper and links
 * through NavLinkMapper. Auth markers combine the tile's auth level with the login state read from
 * moduleSettings at the moment each tile is mapped.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common

import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaDestinationVideoDataSettings
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.AuthMarkerType
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.PodcastShowData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ShowPosterData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData.ListType
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData.Type
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TileData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoResponsiveData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoSquareData
import nl.garnolin.mcdpg.amalia.model.AuthLevel

/**
 * moduleSettings is queried once for every video tile, so a change in login state takes effect on
 * the next mapping without rebuilding the mapper.
 */
class TileMapper(
    private val navLinkMapper: NavLinkMapper,
    private val durationMapper: DurationMapper,
    private val moduleSettings: AmaliaDestinationVideoDataSettings,
) {

    /**
     * Input order is kept. Empty input, or a list made only of unsupported types, gives an empty
     * list; for example, a list of Bar, Hero and Square yields two items.
     */
    fun mapTiles(
        list: List<TileComponent>,
        parentCacheKey: String?,
        listType: ListType,
    ): List<TileData> = list.mapNotNull {
        mapTile(
            tile = it,
            parentCacheKey = parentCacheKey,
            listType = listType,
        )
    }

    fun mapTile(
        tile: TileComponent,
        parentCacheKey: String?,
        listType: ListType,
    ): TileData? {
        // This VideoItem metadata is used only by the bar, responsive and square branches.
        // listTitle carries parentCacheKey, which may be null, and componentName is the lowercased
        // enum name.
        val teaserMetaData = TeaserMetaData(
            type = Type.VideoItem,
            componentName = tile.componentName.name.lowercase(),
            listTitle = parentCacheKey,
            listType = listType,
        )

        // The when is used as an expression and has no else branch, so a new tile type must get a
        // branch here before the code compiles.
        return when (tile.type) {
            // Video components
            TileComponent.Type.Bar -> mapToVideoBarData(tile, teaserMetaData)

            TileComponent.Type.Responsive -> mapToVideoResponsiveData(tile, teaserMetaData)

            TileComponent.Type.Square -> mapToVideoSquareData(tile, teaserMetaData)

            // Posters and podcast rows build their own metadata because they need the VideoSeries
            // or AudioSeries teaser type.
            TileComponent.Type.Poster -> mapToShowPosterData(tile, parentCacheKey, listType)

            // Podcast components
            TileComponent.Type.PodcastRowItem -> mapToPodcastShowData(tile, parentCacheKey, listType)

            // Other components
            TileComponent.Type.Single,
            TileComponent.Type.Album,
            TileComponent.Type.Row,
            TileComponent.Type.Highlight,
            TileComponent.Type.Hero,
            TileComponent.Type.Unknown,
                -> null
        }
    }

    /**
     * A missing title, image or duration each becomes an empty string; durationMs 125,000 becomes
     * 2:05. A link that is missing or has no target maps to NavLink.None. A path starting with
     * /podcasts maps to PodcastDestination, and any other link becomes External or Internal
     * according to isExternal.
     */
    private fun mapToVideoBarData(
        component: TileComponent,
        teaserMetaData: TeaserMetaData,
    ) = VideoBarData(
        id = component.assetIdString,
        title = component.title.orEmpty(),
        duration = durationMapper.mapToDurationString(component.durationMs),
        imageUrl = component.image?.buildUrl().orEmpty(),
        authMarkerType = AuthMarkerType.from(
            contentAuthLevel = AuthLevel.fromName(component.authLevel),
            isLoggedIn = moduleSettings.isUserLoggedIn(),
        ),
        link = navLinkMapper.mapToDomain(component.link),
        teaserMetaData = teaserMetaData,
    )

    /**
     * Sets the same fields as the bar builder and differs only in the result type, so keep the
     * three video builders matching.
     */
    private fun mapToVideoResponsiveData(
        component: TileComponent,
        teaserMetaData: TeaserMetaData,
    ) = VideoResponsiveData(
        id = component.assetIdString,
        title = component.title.orEmpty(),
        duration = durationMapper.mapToDurationString(component.durationMs),
        imageUrl = component.image?.buildUrl().orEmpty(),
        authMarkerType = AuthMarkerType.from(
            contentAuthLevel = AuthLevel.fromName(component.authLevel),
            isLoggedIn = moduleSettings.isUserLoggedIn(),
        ),
        link = navLinkMapper.mapToDomain(component.link),
        teaserMetaData = teaserMetaData,
    )

    /**
     * Identical to the other two video builders apart from producing VideoSquareData.
     */
    private fun mapToVideoSquareData(
        component: TileComponent,
        teaserMetaData: TeaserMetaData,
    ) = VideoSquareData(
        id = component.assetIdString,
        title = component.title.orEmpty(),
        duration = durationMapper.mapToDurationString(component.durationMs),
        imageUrl = component.image?.buildUrl().orEmpty(),
        authMarkerType = AuthMarkerType.from(
            contentAuthLevel = AuthLevel.fromName(component.authLevel),
            isLoggedIn = moduleSettings.isUserLoggedIn(),
        ),
        link = navLinkMapper.mapToDomain(component.link),
        teaserMetaData = teaserMetaData,
    )

    /**
     * Posters carry no duration and no auth marker; the asset id becomes showId, and the label is
     * passed through even when it is null.
     */
    private fun mapToShowPosterData(
        component: TileComponent,
        parentCacheKey: String?,
        listType: ListType
    ) = ShowPosterData(
        showId = component.assetIdString,
        label = component.label,
        imageUrl = component.image?.buildUrl().orEmpty(),
        link = navLinkMapper.mapToDomain(component.link),
        teaserMetaData = TeaserMetaData(
            type = Type.VideoSeries,
            componentName = component.componentName.name.lowercase(),
            listTitle = parentCacheKey,
            listType = listType,
        ),
    )

    /**
     * The link goes through mapPodcastShowLinkToDomain, which takes the text after the last hyphen
     * of the target as the show id: /podcasts/my-show-123 gives 123. A target without a hyphen
     * gives the whole string, and a missing link gives None.
     */
    private fun mapToPodcastShowData(
        component: TileComponent,
        parentCacheKey: String?,
        listType: ListType,
    ) = PodcastShowData(
        id = component.assetIdString,
        title = component.title.orEmpty(),
        subtitle = component.subTitle.orEmpty(),
        imageUrl = component.image?.buildUrl().orEmpty(),
        link = navLinkMapper.mapPodcastShowLinkToDomain(component.link),
        teaserMetaData = TeaserMetaData(
            type = Type.AudioSeries,
            componentName = component.componentName.name.lowercase(),
            listTitle = parentCacheKey,
            listType = listType,
        ),
    )
}
