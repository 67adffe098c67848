/*
 * Builds fixed sample content for the video home screen from domain model classes, all as
 * read-only values on a single object. Smaller pieces such as the hero, section headers, video
 * bars and a podcast show are declared first, and later values either reuse them or copy them.
 * homeSectionData then assembles them into one ordered list of ComponentData. Kotlin initializes
 * object properties from top to bottom, so any value that reads another must stay below it.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import nl.garnolin.mcdpg.amalia.destination.common.ui.util.MockDataUtil
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.BannerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.GridListData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.PodcastCarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.PodcastShowData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.SectionHeaderData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TopNavigationData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoBarData
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoCommonMockData
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * As a Kotlin object, every value here is built once, on first access, and the same instances are
 * then shared by every reader.
 */
object HomeMockData {
    /**
     * Only heroWithVideo reads this alias. The other members call VideoCommonMockData.mockNavLink
     * directly, which is the same source.
     */
    private val mockNavLink = VideoCommonMockData.mockNavLink
    /**
     * A Featured hero with push and favourites enabled. The home list does not use it directly; it
     * serves as the base that heroWithoutVideo copies.
     */
    val heroWithVideo: HeroData =
        HeroData(
            id = "",
            urn = "",
            title = "Panenka",
            superTitle = "",
            description = "Panenka is in Qatar tijdens het WK Voetbal. Bas en Tim bespreken de prestaties van het Nederlands elftal. Foto: Piet de Vries (ANP)",
            posterImageUrl = "https://placekitten.com/200/300",
            backgroundImageUrl = "https://picsum.photos/500/500/?blur=8",
            callToActionText = "Direct kijken",
            callToActionLink = mockNavLink,
            teaserMetaData = TeaserMetaData(
                type = TeaserMetaData.Type.VideoItem,
                componentName = "Jan Jansen",
                listTitle = null,
                listType = TeaserMetaData.ListType.Unknown,
            ),
            videoUrl = "null",
            videoThumbnailUrl = "null",
            pushEnabled = true,
            favouriteEnabled = true,
            type = HeroData.Type.Featured,
        )

    /**
     * The range 1 until 6 excludes 6, so it yields five bars with ids "1" to "5". Each bar's id,
     * title and image key come from the same i. For example, i = 3 gives id "3", title "Long title
     * 3" and image MockDataUtil.getMockImageUrl("3"). isPlaying is not passed, so each bar keeps
     * the constructor's default.
     */
    val videoBarDataList: List<VideoBarData> =
        (1 until 6).map { i ->
            VideoBarData(
                id = i.toString(),
                title = "Long title $i",
                duration = "13:37",
                imageUrl = MockDataUtil.getMockImageUrl(i.toString()),
                link = VideoCommonMockData.mockNavLink,
                teaserMetaData =
                    TeaserMetaData(
                        type = TeaserMetaData.Type.VideoItem,
                        componentName = "Jan Jansen",
                        listTitle = null,
                        listType = TeaserMetaData.ListType.Unknown,
                    ),
            )
        }

    /**
     * Id 1337 lies outside the 1 to 5 range of videoBarDataList, so it never shares an id with
     * those bars. It is the only bar here that sets isPlaying.
     */
    val videoBarDataIsPlaying: VideoBarData =
        VideoBarData(
            id = "1337",
            isPlaying = true,
            title = "Long title 1337",
            duration = "13:37",
            imageUrl = MockDataUtil.getMockImageUrl("1337"),
            link = VideoCommonMockData.mockNavLink,
            teaserMetaData =
                TeaserMetaData(
                    type = TeaserMetaData.Type.VideoItem,
                    componentName = "Jan Jansen",
                    listTitle = null,
                    listType = TeaserMetaData.ListType.Unknown,
                ),
        )

    /**
     * The header has link text but a null link. In homeSectionData it sits directly before
     * gridListData, the block it titles.
     */
    val gridListSectionHeaderData: SectionHeaderData =
        SectionHeaderData(
            title = "Top videos",
            subtitle = "Luister naar de laatste en beste podcast series van onze redactie.",
            linkText = "Bekijk meer",
            link = null,
            teaserMetaData =
                TeaserMetaData(
                    type = TeaserMetaData.Type.VideoItem,
                    componentName = "Jan Jansen",
                    listTitle = null,
                    listType = TeaserMetaData.ListType.Unknown,
                ),
        )

    /**
     * The grid takes the videoBarDataList instance itself as its tiles, so it shows the same five
     * bars in the same order.
     */
    val gridListData: GridListData =
        GridListData(
            tiles = videoBarDataList,
        )

    /**
     * The banner has an empty id and an empty image map, so it carries no image per key. Only its
     * link title and navigation link are filled in.
     */
    val banner: BannerData =
        BannerData(
            id = "",
            images = emptyMap(),
            linkTitle = "Cool link",
            linkUrl = VideoCommonMockData.mockNavLink,
            teaserMetaData =
                TeaserMetaData(
                    type = TeaserMetaData.Type.VideoItem,
                    componentName = "Jan Jansen",
                    listTitle = null,
                    listType = TeaserMetaData.ListType.Unknown,
                ),
        )

    /**
     * Only the video URL and thumbnail differ from heroWithVideo: here they are real nulls, while
     * heroWithVideo holds the four-character text "null" in both.
     */
    val heroWithoutVideo: HeroData = heroWithVideo.copy(videoUrl = null, videoThumbnailUrl = null)
    /**
     * Built from the shared VideoCommonMockData.tags. homeSectionData does not include it, so it
     * must be read on its own.
     */
    val homeTopNavigationData: TopNavigationData = TopNavigationData(VideoCommonMockData.tags)
    /**
     * Only the title is set; subtitle, link text and link are all null. It heads the carousel that
     * follows it in homeSectionData.
     */
    val carouselHeaderData: SectionHeaderData =
        SectionHeaderData(
            title = "Play Originals",
            subtitle = null,
            linkText = null,
            link = null,
            teaserMetaData =
                TeaserMetaData(
                    type = TeaserMetaData.Type.VideoItem,
                    componentName = "Jan Jansen",
                    listTitle = null,
                    listType = TeaserMetaData.ListType.Unknown,
                ),
        )

    /**
     * Its subtitle and link text match gridListSectionHeaderData, and its link is likewise null.
     */
    val podcastCarouselHeaderData: SectionHeaderData =
        SectionHeaderData(
            title = "Podcasts",
            subtitle = "Luister naar de laatste en beste podcast series van onze redactie.",
            linkText = "Bekijk meer",
            link = null,
            teaserMetaData =
                TeaserMetaData(
                    type = TeaserMetaData.Type.VideoItem,
                    componentName = "Jan Jansen",
                    listTitle = null,
                    listType = TeaserMetaData.ListType.Unknown,
                ),
        )

    /**
     * The link is NavLink.None. The image key "1337" is the same key that videoBarDataIsPlaying
     * passes to getMockImageUrl.
     */
    val podcastShowData: PodcastShowData =
        PodcastShowData(
            id = "12345",
            title = "Appie A",
            subtitle = "123 afleveringen",
            imageUrl = MockDataUtil.getMockImageUrl("1337"),
            link = NavLink.None,
            teaserMetaData =
                TeaserMetaData(
                    type = TeaserMetaData.Type.VideoItem,
                    componentName = "Jan Jansen",
                    listTitle = null,
                    listType = TeaserMetaData.ListType.Unknown,
                ),
        )

    /**
     * The carousel's tiles are a fresh list built on each initialization, but the list itself is
     * created only once because this is an object.
     */
    val podcastShowsCarouselData: PodcastCarouselData =
        PodcastCarouselData(
            tiles =
                buildList {
                    // Five iterations give five tiles.
                    repeat(5) {
                        // The same podcastShowData instance is added each time, so all five tiles
                        // share id "12345" and every other field.
                        add(podcastShowData)
                    }
                },
        )

    /**
     * Eight entries in display order: hero, podcast header, podcast carousel, carousel header, a
     * five-item carousel from getCarouselData(5), grid header, grid and banner. Each header sits
     * right before the block it titles. The hero is the copy with real null video fields.
     */
    val homeSectionData: PersistentList<ComponentData> =
        persistentListOf(
            heroWithoutVideo,
            podcastCarouselHeaderData,
            podcastShowsCarouselData,
            carouselHeaderData,
            VideoCommonMockData.getCarouselData(5),
            gridListSectionHeaderData,
            gridListData,
            banner,
        )
}
