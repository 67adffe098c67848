/*
 * Builds placeholder instances of the video destination's domain models for skeleton loading
 * states. Identifiers, image URLs and link targets are empty strings. Playing, push and favourite
 * flags are off, and auth markers are `None`. Visible text either is empty or comes from
 * `AmaliaLoremIpsumTextGenerator`. Every model gets a `TeaserMetaData` with the same `VideoItem`
 * type, component name and `Unknown` list type. The list builders return `count` separately
 * constructed items.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton

import nl.garnolin.mcdpg.amalia.destination.common.ui.util.AmaliaLoremIpsumTextGenerator
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.AuthMarkerType
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.SectionHeaderData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ShowPosterData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoResponsiveData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoSquareData

/**
 * Holds no state; every call constructs new objects, so nothing returned is shared between
 * callers.
 */
internal object SkeletonData {
    /**
     * Only the hero type depends on the argument. Every text and URL is empty; call-to-action
     * text, video URL and thumbnail are null; and both toggles are disabled.
     */
    fun getSkeletonHeroData(type: HeroData.Type) =
        HeroData(
            id = "",
            urn = "",
            title = "",
            superTitle = "",
            description = "",
            posterImageUrl = "",
            backgroundImageUrl = "",
            callToActionText = null,
            callToActionLink = NavLink.Internal(""),
            teaserMetaData = TeaserMetaData(
                TeaserMetaData.Type.VideoItem,
                componentName = "Jamie Placeholder",
                null,
                listType = TeaserMetaData.ListType.Unknown,
            ),
            videoUrl = null,
            videoThumbnailUrl = null,
            pushEnabled = false,
            favouriteEnabled = false,
            type = type,
        )

    /**
     * `backgroundColorVariant` is only used as the generator argument for the title, defaulting to
     * 12. Because it has a default and `hasDescription` does not, callers that omit it must pass
     * `hasDescription` by name.
     */
    fun getSkeletonSectionHeaderData(backgroundColorVariant: Int = 12, hasDescription: Boolean) =
        SectionHeaderData(
            title = AmaliaLoremIpsumTextGenerator.generate(backgroundColorVariant),
            null,
            if (hasDescription) {
                // With a description the generator is called with 6. Without one, the description
                // is an empty string, not null.
                AmaliaLoremIpsumTextGenerator.generate(6)
            } else {
                ""
            },
            null,
            teaserMetaData = TeaserMetaData(
                TeaserMetaData.Type.VideoItem,
                componentName = "Jamie Placeholder",
                null,
                listType = TeaserMetaData.ListType.Unknown,
            ),
        )

    /**
     * `repeat` runs zero times for a `count` of zero or less, so such counts give an empty list
     * rather than an error.
     */
    fun getSkeletonShowPosterData(count: Int): List<ShowPosterData> =
        buildList {
            repeat(count) {
                // Each iteration constructs its own poster and metadata objects instead of reusing
                // one instance.
                add(
                    ShowPosterData(
                        showId = "",
                        label = "",
                        imageUrl = "",
                        link = NavLink.Internal(""),
                        teaserMetaData = TeaserMetaData(
                            TeaserMetaData.Type.VideoItem,
                            componentName = "Jamie Placeholder",
                            null,
                            listType = TeaserMetaData.ListType.Unknown,
                        ),
                    )
                )
            }
        }

    /**
     * Same shape as the poster list, but each entry's title comes from a separate `generate(64)`
     * call.
     */
    fun getSkeletonVideoBarData(count: Int): List<VideoBarData> =
        buildList {
            repeat(count) {
                add(
                    VideoBarData(
                        id = "",
                        isPlaying = false,
                        title = AmaliaLoremIpsumTextGenerator.generate(64),
                        duration = "",
                        imageUrl = "",
                        authMarkerType = AuthMarkerType.None,
                        link = NavLink.Internal(""),
                        teaserMetaData = TeaserMetaData(
                            TeaserMetaData.Type.VideoItem,
                            componentName = "Jamie Placeholder",
                            null,
                            listType = TeaserMetaData.ListType.Unknown,
                        ),
                    )
                )
            }
        }

    /**
     * Uses the same field values as `getSkeletonVideoBarData` for the responsive model; changing
     * placeholder values in one usually means changing the other.
     */
    fun getSkeletonVideoResponsiveData(count: Int): List<VideoResponsiveData> =
        buildList {
            repeat(count) {
                add(
                    VideoResponsiveData(
                        id = "",
                        isPlaying = false,
                        title = AmaliaLoremIpsumTextGenerator.generate(64),
                        duration = "",
                        imageUrl = "",
                        authMarkerType = AuthMarkerType.None,
                        link = NavLink.Internal(""),
                        teaserMetaData = TeaserMetaData(
                            TeaserMetaData.Type.VideoItem,
                            componentName = "Jamie Placeholder",
                            null,
                            listType = TeaserMetaData.ListType.Unknown,
                        ),
                    )
                )
            }
        }

    /**
     * Returns a single square placeholder rather than a list, filled with the same values as the
     * bar and responsive variants.
     */
    fun getSkeletonVideoSquareData() =
        VideoSquareData(
            id = "",
            isPlaying = false,
            title = AmaliaLoremIpsumTextGenerator.generate(64),
            duration = "",
            imageUrl = "",
            authMarkerType = AuthMarkerType.None,
            link = NavLink.Internal(""),
            teaserMetaData = TeaserMetaData(
                TeaserMetaData.Type.VideoItem,
                componentName = "Jamie Placeholder",
                null,
                listType = TeaserMetaData.ListType.Unknown,
            ),
        )
}
