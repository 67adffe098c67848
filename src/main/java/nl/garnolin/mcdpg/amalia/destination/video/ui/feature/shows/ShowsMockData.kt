/*
 * Builds fixed sample content for the shows page: a toolbar title followed by four sections, each
 * made of a section header and a carousel from VideoCommonMockData.getCarouselData. The headers
 * and carousels are exposed as separate properties and then collected into showsSectionData.
 * Object properties initialize from top to bottom, so showsSectionData must stay declared below
 * every value it lists.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.CarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.SectionHeaderData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ToolbarTitleData
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoCommonMockData

object ShowsMockData {

    val showsPageTitleData: ToolbarTitleData = ToolbarTitleData(
        "Series",
    )

    /**
     * All four headers use the same VideoItem teaser metadata with the Unknown list type, and pass
     * null for the three middle arguments; only the title differs.
     */
    val entertainmentShowsHeaderData: SectionHeaderData = SectionHeaderData(
        "Entertainment",
        null,
        null,
        null,
        TeaserMetaData(TeaserMetaData.Type.VideoItem, "Mila de Vries", null, TeaserMetaData.ListType.Unknown),
    )

    /**
     * Each section passes its own count to getCarouselData (10 here, then 1, 5 and 5), so the
     * sample carousels are not all built alike.
     */
    val entertainmentShowsCarouselData: CarouselData = VideoCommonMockData.getCarouselData(10)

    val localShowsHeaderData: SectionHeaderData = SectionHeaderData(
        "In de buurt",
        null,
        null,
        null,
        TeaserMetaData(TeaserMetaData.Type.VideoItem, "Mila de Vries", null, TeaserMetaData.ListType.Unknown),
    )

    val localShowsCarouselData: CarouselData = VideoCommonMockData.getCarouselData(1)

    val lifestyleShowsHeaderData: SectionHeaderData = SectionHeaderData(
        "Lifestyle",
        null,
        null,
        null,
        TeaserMetaData(TeaserMetaData.Type.VideoItem, "Mila de Vries", null, TeaserMetaData.ListType.Unknown),
    )

    val lifestyleShowsCarouselData: CarouselData = VideoCommonMockData.getCarouselData(5)

    val newsShowsHeaderData: SectionHeaderData = SectionHeaderData(
        "Nieuws",
        null,
        null,
        null,
        TeaserMetaData(TeaserMetaData.Type.VideoItem, "Mila de Vries", null, TeaserMetaData.ListType.Unknown),
    )

    val newsShowsCarouselData: CarouselData = VideoCommonMockData.getCarouselData(5)

    /**
     * The list order sets the order on the page: the title first, then each header directly before
     * its carousel.
     */
    val showsSectionData: PersistentList<ComponentData> = persistentListOf(
        showsPageTitleData,
        entertainmentShowsHeaderData,
        entertainmentShowsCarouselData,
        localShowsHeaderData,
        localShowsCarouselData,
        lifestyleShowsHeaderData,
        lifestyleShowsCarouselData,
        newsShowsHeaderData,
        newsShowsCarouselData,
    )
}
