/*
 * Registers `NewsItemsColumnPreview` as a Showkase browser entry, so the preview can be browsed
 * from a component catalogue.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.news

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The arguments are a unique key, the group name, the preview name, an empty description and a
 * lambda that renders the preview.
 */
internal val nldpgmediamcdpgamaliadestinationgamesfeaturehomelistitemnewsDefaultGroupNewsItemsColumnPreview: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.news_null_DefaultGroup_NewsItemsColumnPreview_0_null",
        "Default Group",
        "NewsItemsColumnPreview",
        "",
        { NewsItemsColumnPreview() },
        isDefaultStyle = false
    )
