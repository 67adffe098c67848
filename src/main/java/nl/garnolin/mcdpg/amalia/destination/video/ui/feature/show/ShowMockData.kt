/*
 * Holds fixed sample values for the show page's components: a video teaser in a playing and a
 * non-playing form, a hero, a section header, a disclaimer and a top navigation. The object builds
 * each value once when it is first accessed, and `sections` then gathers four of them into one
 * component list. Most values take their navigation link or tags from VideoCommonMockData. Each
 * teaser value builds its own `TeaserMetaData` with the same arguments, so a change to that
 * metadata has to be made in every value.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import nl.garnolin.mcdpg.amalia.destination.common.ui.util.AmaliaLoremIpsumTextGenerator
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.AuthMarkerType
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.DisclaimerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.SectionHeaderData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TopNavigationData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoSquareData
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoCommonMockData

/**
 * Object properties initialize top to bottom, so any value that reads another one must be declared
 * below it.
 */
object ShowMockData {
    /**
     * This teaser has no isPlaying argument, so it takes whatever default VideoSquareData declares
     * for that field.
     */
    val showVideoSquareData: VideoSquareData =
        VideoSquareData(
            id = "341620",
            title = "Waarom hebben de treinen zoveel vertraging?",
            duration = "31:05",
            imageUrl = "https://picsum.photos/320/180/",
            authMarkerType = AuthMarkerType.Subscribed,
            link = VideoCommonMockData.mockNavLink,
            teaserMetaData = TeaserMetaData(
                TeaserMetaData.Type.VideoItem,
                "Jane Doe",
                null,
                TeaserMetaData.ListType.Unknown
            )
        )

    /**
     * Identical to showVideoSquareData except that isPlaying is true, so the same teaser can be
     * shown both playing and not playing.
     */
    val showVideoSquareDataIsPlaying: VideoSquareData =
        VideoSquareData(
            id = "341620",
            isPlaying = true,
            title = "Waarom hebben de treinen zoveel vertraging?",
            duration = "31:05",
            imageUrl = "https://picsum.photos/320/180/",
            authMarkerType = AuthMarkerType.Subscribed,
            link = VideoCommonMockData.mockNavLink,
            teaserMetaData = TeaserMetaData(
                TeaserMetaData.Type.VideoItem,
                "Jane Doe",
                null,
                TeaserMetaData.ListType.Unknown
            )
        )

    /**
     * A Show hero with both pushEnabled and favouriteEnabled set to true. Only the title, description and
     * action label carry content.
     */
    val showHeroData: HeroData =
        HeroData(
            backgroundImageUrl = "",
            id = "",
            urn = "",
            title = "Some title",
            superTitle = "",
            description = AmaliaLoremIpsumTextGenerator.generate(20),
            videoUrl = "",
            videoThumbnailUrl = "",
            callToActionText = "Click me!",
            callToActionLink = VideoCommonMockData.mockNavLink,
            teaserMetaData = TeaserMetaData(
                TeaserMetaData.Type.VideoItem,
                "Jane Doe",
                null,
                TeaserMetaData.ListType.Unknown
            ),
            posterImageUrl = "",
            pushEnabled = true,
            favouriteEnabled = true,
            type = HeroData.Type.Show
        )

    /**
     * Subtitle, link text and link are all null, so this header carries only its title.
     */
    val showVideosTitleData: SectionHeaderData =
        SectionHeaderData(
            title = "Wow! A title!",
            subtitle = null,
            linkText = null,
            link = null,
            teaserMetaData = TeaserMetaData(
                TeaserMetaData.Type.VideoItem,
                "Jane Doe",
                null,
                TeaserMetaData.ListType.Unknown
            )
        )

    /**
     * The only content of this disclaimer is its single text argument.
     */
    val showDisclaimerData: DisclaimerData =
        DisclaimerData(
            "Disclaimer: this is not a disclaimer"
        )

    /**
     * Builds the top navigation from the shared tag list in VideoCommonMockData. It is not part of
     * `sections`.
     */
    val showTopNavigationData: TopNavigationData =
        TopNavigationData(VideoCommonMockData.tags)

    /**
     * Holds the hero, header, non-playing teaser and disclaimer, in that order. It must stay below
     * these four values, or it would read them before they are set and hold nulls.
     * `showVideoSquareDataIsPlaying` and `showTopNavigationData` are not in the list.
     */
    val sections: List<ComponentData> =
        listOf(
            showHeroData,
            showVideosTitleData,
            showVideoSquareData,
            showDisclaimerData
        )
}
