/*
 * Holds one snapshot of a section screen's state. Every field has a default, so SectionUiState()
 * is an idle, empty state, and copy can change single fields. The isContentConsumed and
 * isAnalyticsConsumed flags sit beside sectionContent and analyticsData, and analyticsData may be
 * null as well as empty.
 */
package com.pritefen.section

import error.ErrorType
import app.pills.ui.PillItem
import app.region2.ActiveRegionData
import com.dallania.module.network.model.TeaserBlock

data class SectionUiState(
    val isLoading: Boolean = false,
    val pullToRefresh: Boolean = false,
    val isError: Boolean = false,
    val error: ErrorType? = null,
    val title: String = "",
    val sectionContent: List<TeaserBlock> = emptyList(),
    val isContentConsumed: Boolean = false,
    val sectionNavigation: List<PillItem> = emptyList(),
    val isAnalyticsConsumed: Boolean = false,
    val analyticsData: List<Map<String, Any>>? = emptyList(),
    val activeRegionData: ActiveRegionData? = null
) {
    /**
     * The printed name is SectionState, not the class name. Each new field must be added here by
     * hand, or it won't appear in the string.
     */
    override fun toString(): String = "SectionState(" +
            "isLoading=$isLoading, " +
            "pullToRefresh=$pullToRefresh, " +
            "isError=$isError, " +
            "error=$error, " +
            "title=$title, " +
            "sectionContent=$sectionContent, " +
            "isContentConsumed=$isContentConsumed, " +
            "sectionNavigation=$sectionNavigation, " +
            "isAnalyticsConsumed=$isAnalyticsConsumed, " +
            "analyticsData=$analyticsData, " +
            "activeRegionData=$activeRegionData)"
}
