/*
 * Builds fixed sample content for a production page: two video teasers, link bars, tags, a meta
 * section, a grid list and a disclaimer. The object's two init blocks run in source order, so the
 * video list from the first is set before the second block wraps it in the grid list. The meta,
 * grid and disclaimer data are then gathered into sections in that order. All values are built
 * once, when the object is first accessed.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.DisclaimerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.GridListData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.LinkBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.MetaSectionData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TagData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoResponsiveData
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoCommonMockData

object ProductionMockData {
    val responsiveVideoDataList: List<VideoResponsiveData>

    /**
     * Kept ahead of the second init block because gridListSectionData is built from this list and
     * init blocks run in the order they appear in the source.
     */
    init {
        // Both teasers share the same nav link, author and empty image URL, so they differ only in
        // id, title and duration.
        responsiveVideoDataList = listOf(
            VideoResponsiveData(
                id = "1234",
                title = "Watch this guy do something cool",
                duration = "1 nanosecond",
                imageUrl = "",
                link = VideoCommonMockData.mockNavLink,
                teaserMetaData = TeaserMetaData(TeaserMetaData.Type.VideoItem, "Alex Jansen", null, TeaserMetaData.ListType.Unknown)
            ),
            VideoResponsiveData(
                id = "5678",
                title = "Now watch this guy do something really boring",
                duration = "10 hours",
                imageUrl = "",
                link = VideoCommonMockData.mockNavLink,
                teaserMetaData = TeaserMetaData(TeaserMetaData.Type.VideoItem, "Alex Jansen", null, TeaserMetaData.ListType.Unknown)
            )
        )
    }

        val linkBarSectionDataList: PersistentList<LinkBarData>
    val tagDataList: PersistentList<TagData>

    val metaSectionData: MetaSectionData
    val gridListSectionData: GridListData
    val disclaimer: DisclaimerData

    val sections: PersistentList<ComponentData>

    init {
        linkBarSectionDataList = persistentListOf(
            LinkBarData("Yep, it's me", null, ""),
            LinkBarData("Uh oh", null, "")
        )

        tagDataList = persistentListOf(
            TagData("featured", "Series", VideoCommonMockData.mockNavLink),
            TagData(null, "Documentaire", VideoCommonMockData.mockNavLink)
        )

        // Reuses the link bar and tag lists, so both must be assigned above this point, as they
        // are.
        metaSectionData = MetaSectionData(
            title = "Kiwis: cure... or curse?",
            publicationDate = "Tomorrow",
            description = "You know you wanna click",
            linkBars = linkBarSectionDataList,
            tags = tagDataList
        )

        gridListSectionData = GridListData(responsiveVideoDataList)

        disclaimer = DisclaimerData("Disclaimer: this text was written by robots")

        // The list keeps this order: meta section first, then the grid list, then the disclaimer.
        sections = persistentListOf(
            metaSectionData,
            gridListSectionData,
            disclaimer
        )
    }
}
