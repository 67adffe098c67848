/*
 * Supplies fixed sample data for video UI previews: video squares in each auth marker state, show
 * posters with and without a label, a carousel of any size built from those posters, and a list of
 * tags. Squares and posters all link to mockNavLink, and tags share one external link.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.preview

import kotlinx.collections.immutable.toImmutableList

import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.AuthMarkerType
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.CarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ShowPosterData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TagData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoSquareData

internal object VideoCommonMockData {

    /**
     * A single shared link, used by every square and poster.
     */
    val mockNavLink = NavLink.Internal("")

    internal object VideoSquare {
        // The marker's name is put into the title, so previews of the different auth states can be
        // told apart by their text.
        fun create(authMarkerType: AuthMarkerType) = VideoSquareData(
            id = "1234",
            title = "Interesting test video (${authMarkerType.name})",
            duration = "4:20",
            imageUrl = "",
            authMarkerType = authMarkerType,
            link = mockNavLink,
            teaserMetaData = TeaserMetaData(
                type = TeaserMetaData.Type.VideoItem,
                componentName = "Alex Sample",
                listTitle = null,
                listType = TeaserMetaData.ListType.Unknown
            )
        )

        val free = create(
            authMarkerType = AuthMarkerType.None
        )

        val authenticated = create(
            authMarkerType = AuthMarkerType.Authenticated
        )

        val subscribed = create(
            authMarkerType = AuthMarkerType.Subscribed
        )
    }

    internal object VideoPoster {
        fun create(
            label: String?
        ) = ShowPosterData(
            showId = "",
            label = label,
            imageUrl = "",
            link = mockNavLink,
            teaserMetaData = TeaserMetaData(
                type = TeaserMetaData.Type.VideoItem,
                componentName = "Alex Sample",
                listTitle = null,
                listType = TeaserMetaData.ListType.Unknown
            )
        )

        /**
         * These three posters are the pool that getCarouselData cycles through, in the order new,
         * recommended, plain.
         */
        val plain = create(label = null)

        val new = create(label = "New")

        val recommended = create(label = "Recommended")
    }

    fun getCarouselData(
        videoCount: Int
    ): CarouselData {
        // Adds posters in groups of three until the size reaches videoCount, then take trims the
        // overshoot. For videoCount 4 the loop runs twice and builds 6, and take keeps new,
        // recommended, plain, new. A count of 0 gives an empty list, and take throws on a negative
        // count.
        val videoPosters = buildList {
            while (this.size < videoCount) {
                add(VideoPoster.new)
                add(VideoPoster.recommended)
                add(VideoPoster.plain)
            }
        }.take(videoCount)

        return CarouselData(
            tiles = videoPosters
        )
    }

    /**
     * Only "Series" has an icon name; the others keep null to preview tags without one. All tags
     * share one external link.
     */
    val tags = mapOf(
        "Series" to "shows",
        "Entertainment" to null, // unknown id
        "Shownieuws" to null, // unknown id
        "Wetenschap" to null, // unknown id
        "Smut" to null // unknown id
    ).map { (name, id) ->
        TagData(
            iconName = id,
            text = name,
            link = NavLink.External("https://somewhere.com")
        )
    }.toImmutableList()
}
