/*
 * Turns a page's component tree into the flat, ordered list of ComponentData that the video
 * destination renders. mapPageComponent is the entry point: it emits page-level meta, toolbar
 * title and top navigation first, then sends every featured and content component through
 * mapContent. mapContent picks a mapper by component type; section components recurse back into
 * mapContent, passing down a list title and the caller's favourites list. Tiles, links and tags
 * are handed to the injected TileMapper, NavLinkMapper and TagMapper, while dates use the SDK
 * format locale and video auth markers use the module's login state.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common

import nl.garnolin.mcdpg.amalia.destination.common.data.model.BannerComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.BookmarksComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.CarouselComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.ContinueListeningComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.DisclaimerComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.FavouritePodcastsComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.FavouriteShowsComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.GridListComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.HeroComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.LinkBarComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.LoadableListComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.MainAsideComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.MetaComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.PodcastCarouselComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.SectionComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.UnknownComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.VideoPlayerComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaDestinationVideoDataSettings
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.AuthMarkerType
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.BannerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.CarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.DisclaimerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.FavouriteShowsData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.GridListData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.LinkBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.MetaSectionData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.PodcastCarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.SectionHeaderData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TileData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ToolbarTitleData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TopNavigationData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoProductionData
import nl.garnolin.mcdpg.amalia.ext.toDisplayDateString
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.model.AuthLevel
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import kotlinx.collections.immutable.toImmutableList

/**
 * Holds no mutable state of its own: each public call builds new lists from the input tree and the
 * injected collaborators, so one instance can map any number of pages.
 */
@Suppress("TooManyFunctions", "CyclomaticComplexMethod", "LongMethod", "LongParameterList")
class ComponentMapper(
    private val navLinkMapper: NavLinkMapper,
    private val tileMapper: TileMapper,
    private val tagMapper: TagMapper,
    private val metaMapper: MetaMapper,
    private val moduleSettings: AmaliaDestinationVideoDataSettings,
    private val sdkSettings: AmaliaSdkSettings,
) {

    /**
     * Returns an optional header followed by the mapped children; callers reach it only through
     * mapSection, which has already dropped sections with no usable content.
     */
    private fun buildSectionList(
        component: SectionComponent,
        favourites: List<Favourite>,
        listTitle: String?
    ): List<ComponentData> {
        // An inherited list title wins over the section's own title, so nested sections keep
        // reporting the outermost name: with listTitle "Home" and section title "News", the header
        // reads "News" but its meta and all children use "Home"; with listTitle null, both use
        // "News".
        val sectionName = listTitle ?: component.title
        val result = mutableListOf<ComponentData>()
        // The header is emitted only when the section has a title; the children below are still
        // mapped when it is missing.
        component.title?.let {
            val meta = TeaserMetaData(
                type = TeaserMetaData.Type.VideoSeries,
                componentName = component.componentName.name.lowercase(),
                listTitle = sectionName,
                listType = TeaserMetaData.ListType.Unknown,
            )
            result.add(
                SectionHeaderData(
                    title = it,
                    subtitle = component.subTitle,
                    linkText = component.link?.title,
                    link = component.link?.let { navLinkMapper.mapToDomain(it) },
                    teaserMetaData = meta,
                )
            )
        }
        // Each child goes back through mapContent with sectionName as its list title, so a nested
        // SectionComponent recurses via mapSection and its output is spliced inline, flattening
        // the tree.
        component.content.forEach { childContent ->
            result += mapContent(component = childContent, favourites = favourites, listTitle = sectionName)
        }
        return result
    }

    /**
     * Also true for an empty list, because all() on no elements returns true; an empty section and
     * one holding only UnknownComponent entries are treated alike.
     */
    private fun isEmptyOrUnknownType(list: List<Component>) =
        list.all { it is UnknownComponent }

    /**
     * Only the title comes from the component; the items are exactly the favourites list threaded
     * down from mapPageComponent, so an empty list yields a FavouriteShowsData with no items
     * rather than no entry at all.
     */
    private fun mapFavouriteShows(
        component: FavouriteShowsComponent,
        favourites: List<Favourite>
    ): ComponentData =
        FavouriteShowsData(
            title = component.title,
            items = favourites,
        )

    /**
     * Returns a list rather than a single item because a component can expand to many entries
     * (sections, loadable lists), one entry, or none (unsupported types, or a tile the TileMapper
     * rejects by returning null).
     */
    private fun mapContent(
        component: Component,
        listTitle: String?,
        favourites: List<Favourite>,
    ): List<ComponentData> {
        val result = mutableListOf<ComponentData>()
        // Results are appended in the order produced, so the output keeps the order of the source
        // tree.
        when (component) {
            is BannerComponent -> result.add(mapToBanner(component))
            is CarouselComponent -> result.add(mapToCarousel(component, listTitle))
            is DisclaimerComponent -> result.add(mapDisclaimer(component))
            is FavouriteShowsComponent -> result.add(mapFavouriteShows(component, favourites))
            is GridListComponent -> result.add(mapToGridList(component, listTitle))
            is HeroComponent -> result.add(mapHeroSection(component))
            is LinkBarComponent -> result.add(mapToLinkBar(component))
            is LoadableListComponent -> result.addAll(mapToTiles(component, listTitle))
            is MetaComponent -> result.add(mapToMetaSection(component))
            is PodcastCarouselComponent -> result.add(mapToPodcastCarousel(component, listTitle))
            is SectionComponent -> result.addAll(mapSection(component, favourites, listTitle))
            is TileComponent -> tileMapper.mapTile(
                component,
                listTitle,
                TeaserMetaData.ListType.List
            )?.let { result.add(it) }

            is VideoPlayerComponent -> result.add(mapToVideoProductionData(component))

            is BookmarksComponent -> {}
            is MainAsideComponent -> {}
            is ContinueListeningComponent -> {}
            is FavouritePodcastsComponent -> {}
            is PageComponent -> {}

            // UnknownComponent is matched by equality rather than with is, so it is a single
            // object, not a class.
            UnknownComponent -> {}
        }
        // A read-only copy is returned so callers cannot mutate the working list.
        return result.toList()
    }

    /**
     * Missing text and image fields become empty strings, while the call-to-action link stays null
     * when absent. Favouriting is offered only when both a content id and a poster image exist, so
     * a hero with an id but no poster has favouriteEnabled false.
     */
    private fun mapHeroSection(component: HeroComponent): HeroData {
        return HeroData(
            id = component.contentId ?: "",
            urn = component.urn ?: "",
            title = component.title ?: "",
            superTitle = component.superTitle ?: "",
            description = component.description ?: "",
            posterImageUrl = component.posterImage?.buildUrl() ?: "",
            backgroundImageUrl = component.backgroundImage?.buildUrl() ?: "",
            callToActionText = component.callToActionText,
            callToActionLink = component.link?.let { navLinkMapper.mapToDomain(it) },
            videoUrl = component.backgroundVideo?.buildUrl() ?: "",
            videoThumbnailUrl = component.backgroundVideoThumbnail?.buildUrl() ?: "",
            pushEnabled = component.pushEnabled,
            favouriteEnabled = component.contentId != null && component.posterImage != null,
            type = component.type.toDomain(),
            teaserMetaData = TeaserMetaData(
                type = TeaserMetaData.Type.VideoSeries,
                componentName = component.componentName.name.lowercase(),
                listTitle = null,
                listType = TeaserMetaData.ListType.Unknown,
            ),
        )
    }

    /**
     * Output order is fixed: meta, toolbar title, top navigation, then featured components, then
     * content. For a page titled "Shows" with no meta, no navigation and two content components,
     * the result is ToolbarTitleData("Shows") followed by whatever those two components map to.
     */
    fun mapPageComponent(
        pageComponent: PageComponent,
        listTitle: String? = null,
        favouriteShows: List<Favourite> = emptyList(),
    ): List<ComponentData> {
        val result: MutableList<ComponentData> = mutableListOf()

        // Mapping the meta which is nullable
        pageComponent.meta?.let { metaComponent ->
            result.add(metaMapper.map(metaComponent))
        }

        // A null title adds no toolbar entry; an empty string would still add one.
        pageComponent.title?.let { title ->
            result.add(ToolbarTitleData(title))
        }

        // Tag order is kept, and the list is made immutable before it is stored in
        // TopNavigationData.
        pageComponent.topNavigationItems?.let { tags ->
            result.add(TopNavigationData(topNavigationItems = tags.map { tagMapper.mapToTagData(it) }.toImmutableList()))
        }

        // Featured components are optional and are placed ahead of the regular content, sharing
        // the same list title and favourites.
        pageComponent.featured?.forEach {
            result.addAll(mapContent(it, listTitle, favouriteShows))
        }

        pageComponent.content.forEach {
            result.addAll(mapContent(it, listTitle, favouriteShows))
        }

        return result.toList()
    }

    /**
     * Drops the whole section, header included, when its content is empty or all unknown;
     * otherwise defers to buildSectionList.
     */
    private fun mapSection(
        component: SectionComponent,
        favourites: List<Favourite>,
        listTitle: String?
    ): List<ComponentData> {
        val isEmpty = isEmptyOrUnknownType(component.content)
        return when (isEmpty) {
            true -> emptyList()
            false -> buildSectionList(component, favourites, listTitle)
        }
    }

    /**
     * The possibly null link is passed straight to navLinkMapper here, whereas the other call
     * sites skip it when null; the link title falls back to an empty string.
     */
    private fun mapToBanner(component: BannerComponent): BannerData =
        BannerData(
            id = component.contentId ?: "",
            images = component.images.toDomain(),
            linkTitle = component.link?.title ?: "",
            linkUrl = navLinkMapper.mapToDomain(link = component.link),
            teaserMetaData = TeaserMetaData(
                type = TeaserMetaData.Type.VideoSeries,
                componentName = component.componentName.name.lowercase(),
                listTitle = null,
                listType = TeaserMetaData.ListType.Unknown,
            ),
        )

    /**
     * Children that are not TileComponent are silently discarded, and the inherited list title
     * serves as the tiles' parent cache key; carousels are tagged as Swimlane lists.
     */
    private fun mapToCarousel(component: CarouselComponent, listTitle: String?): CarouselData =
        CarouselData(
            tiles = tileMapper.mapTiles(
                list = component.content.filterIsInstance<TileComponent>(),
                parentCacheKey = listTitle,
                listType = TeaserMetaData.ListType.Swimlane,
            ),
        )

    /**
     * Same filtering as the carousel, but tiles are tagged as List so grid teasers report a
     * different list type.
     */
    private fun mapToGridList(component: GridListComponent, listTitle: String?): GridListData =
        GridListData(
            tiles = tileMapper.mapTiles(
                list = component.content.filterIsInstance<TileComponent>(),
                parentCacheKey = listTitle,
                listType = TeaserMetaData.ListType.List,
            )
        )

    /**
     * Also reused by mapToMetaSection for each of a meta component's links, so both paths share
     * the same empty-string defaults.
     */
    private fun mapToLinkBar(component: LinkBarComponent): LinkBarData =
        LinkBarData(
            text = component.link?.title ?: "",
            link = component.link?.let { navLinkMapper.mapToDomain(it) },
            imageUrl = component.image?.buildUrl() ?: "",
        )

    /**
     * Link bars and tags keep their source order; a missing timestamp gives an empty publication
     * date.
     */
    private fun mapToMetaSection(component: MetaComponent): MetaSectionData =
        MetaSectionData(
            title = component.title ?: "",
            publicationDate = component.publicationTimestampMs.toPublicationDate(),
            description = component.description ?: "",
            linkBars = component.links.map { mapToLinkBar(it) }.toImmutableList(),
            tags = component.tags.map { tagMapper.mapToTagData(it) }.toImmutableList(),
        )

    /**
     * Mirrors mapToCarousel exactly, differing only in wrapping the tiles in PodcastCarouselData.
     */
    private fun mapToPodcastCarousel(
        component: PodcastCarouselComponent,
        listTitle: String?
    ): PodcastCarouselData =
        PodcastCarouselData(
            tiles = tileMapper.mapTiles(
                list = component.content.filterIsInstance<TileComponent>(),
                parentCacheKey = listTitle,
                listType = TeaserMetaData.ListType.Swimlane,
            )
        )

    /**
     * Unlike carousels and grids, the tiles are not wrapped in a container, so mapContent adds
     * each one directly to the page list.
     */
    private fun mapToTiles(component: LoadableListComponent, listTitle: String?): List<TileData> =
        tileMapper.mapTiles(
            list = component.content.filterIsInstance<TileComponent>(),
            parentCacheKey = listTitle,
            listType = TeaserMetaData.ListType.List,
        )

    /**
     * fetchTimestamp records when this mapping ran, not when the content was published. A missing
     * production yields empty videoId and shareUrl and hands a null auth level name to
     * AuthLevel.fromName. The autoplay link is built only when a next URL is present and is always
     * treated as an internal link.
     */
    private fun mapToVideoProductionData(component: VideoPlayerComponent): VideoProductionData =
        VideoProductionData(
            videoId = component.production?.id ?: "",
            title = component.title ?: "",
            publicationDate = component.publicationTimestampMs.toPublicationDate(),
            fetchTimestamp = System.currentTimeMillis(),
            description = component.description ?: "",
            shareUrl = component.production?.shareUrl ?: "",
            authMarkerType = AuthMarkerType.from(
                contentAuthLevel = AuthLevel.fromName(component.production?.authLevel),
                isLoggedIn = moduleSettings.isUserLoggedIn(),
            ),
            autoPlayNextLink = component.autoplayNext?.nextUrl?.let { NavLink.Internal(it) },
        )

    /**
     * One-to-one mapping between the two enums; each source value has a same-named target.
     */
    private fun HeroComponent.Type.toDomain(): HeroData.Type =
        when (this) {
            HeroComponent.Type.Featured -> HeroData.Type.Featured
            HeroComponent.Type.Show -> HeroData.Type.Show
            HeroComponent.Type.Channel -> HeroData.Type.Channel
            HeroComponent.Type.Segment -> HeroData.Type.Segment
            HeroComponent.Type.Keyword -> HeroData.Type.Keyword
            HeroComponent.Type.Album -> HeroData.Type.Album
            HeroComponent.Type.Unknown -> HeroData.Type.Unknown
        }

    /**
     * Entries whose image is null or whose URL cannot be built are dropped. Since the key mapping
     * below is one-to-one, toMap never merges two sizes onto the same key, so a map with Small and
     * Large images, where only Large has an image, yields a single Large entry.
     */
    private fun Map<BannerComponent.ImageSize, Image?>.toDomain(): Map<BannerData.ImageSize, String> =
        this.mapNotNull { (imageSize, image) ->
            val url = image?.buildUrl() ?: return@mapNotNull null
            return@mapNotNull imageSize.toDomain() to url
        }
            .toMap()

    private fun BannerComponent.ImageSize.toDomain(): BannerData.ImageSize =
        when (this) {
            BannerComponent.ImageSize.ExtraSmall -> BannerData.ImageSize.ExtraSmall
            BannerComponent.ImageSize.Small -> BannerData.ImageSize.Small
            BannerComponent.ImageSize.Medium -> BannerData.ImageSize.Medium
            BannerComponent.ImageSize.Large -> BannerData.ImageSize.Large
            BannerComponent.ImageSize.ExtraLarge -> BannerData.ImageSize.ExtraLarge
            // The source's Unknown size maps to a target named Undefined.
            BannerComponent.ImageSize.Unknown -> BannerData.ImageSize.Undefined
        }

    /**
     * A null disclaimer text becomes an empty string, so a DisclaimerData is produced even without
     * content.
     */
    private fun mapDisclaimer(component: DisclaimerComponent): ComponentData =
        DisclaimerData(
            text = component.content ?: ""
        )

    /**
     * A null timestamp becomes an empty string; otherwise milliseconds are formatted with the
     * SDK's format locale.
     */
    private fun Long?.toPublicationDate(): String {
        return this?.toDisplayDateString(locale = sdkSettings.formatLocale)
            .orEmpty()
    }
}
