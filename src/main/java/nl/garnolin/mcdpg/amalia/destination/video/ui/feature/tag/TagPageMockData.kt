/*
 * Holds fixed sample data for the tag page: nine tag links, a top navigation built from them, a
 * hero, five video tiles and a disclaimer. sections joins the hero, tiles and disclaimer into one
 * list of ComponentData. Object properties initialize in declaration order, so
 * tagTopNavigationData and sections rely on the values they use being declared above them.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag

import kotlinx.collections.immutable.toImmutableList

import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.DisclaimerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TagData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TopNavigationData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoSquareData
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoCommonMockData

object TagPageMockData {
    /**
     * Each label becomes a TagData with a null first argument and the shared mock navigation link,
     * and the result is kept as an immutable list.
     */
    val tagTags = listOf(
        "Muziek",
        "Film",
        "Literatuur",
        "Royalty",
        "Showbizz",
        "Gaming",
        "Kunst",
        "Humor",
        "Televisie",
    ).map {
        TagData(
            null,
            text = it,
            link = VideoCommonMockData.mockNavLink,
        )
    }.toImmutableList()

    val tagTopNavigationData = TopNavigationData(
        topNavigationItems = tagTags,
    )

    val tagHero = HeroData(
        "",
        "",
        "Entertainment",
        "Sectie",
        "",
        "",
        "https://picsum.photos/500/500/",
        null,
        null,
        TeaserMetaData(
            type = TeaserMetaData.Type.VideoItem,
            componentName = "Lena Brouwer",
            listTitle = null,
            listType = TeaserMetaData.ListType.Unknown,
        ),
        null,
        null,
        false,
        false,
        HeroData.Type.Segment,
    )

    /**
     * Ids run from "1" to "5", so the five tiles differ only by id and otherwise share the same
     * title, image, duration and link.
     */
    val tagTiles: List<ComponentData> = (1..5).map {
        VideoSquareData(
            id = "$it",
            title = "A very interesting video about Entertainment",
            duration = "12:34",
            imageUrl = "https://picsum.photos/320/180/",
            link = VideoCommonMockData.mockNavLink,
            teaserMetaData = TeaserMetaData(
                type = TeaserMetaData.Type.VideoItem,
                componentName = "Lena Brouwer",
                listTitle = null,
                listType = TeaserMetaData.ListType.Unknown,
            ),
        )
    }

    val tagDisclaimer = DisclaimerData(
        "Conform de Mediawet vallen de video's in deze sectie onder het toezicht van het Commissariaat van de Media",
    )

    /**
     * Order matters for the page layout: the hero comes first, then the five tiles, then the
     * disclaimer, giving seven entries. toList turns the builder into a read-only list.
     */
    val sections: List<ComponentData> = mutableListOf<ComponentData>().apply {
        add(
            tagHero,
        )
        addAll(
            tagTiles,
        )
        add(
            tagDisclaimer,
        )
    }.toList()
}
