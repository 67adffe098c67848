/*
 * Fills in a category's description in the given list only when it is missing or blank, changing
 * the matching item in place.
 */
package com.pritefen.push

object ChannelDescriptionUpdater {

    @JvmStatic
    fun updateChannelDescription(
        channels: List<Channels>,
        categoryId: String,
        description: String,
    ) {
        applyDescriptionToCategory(channels, categoryId, description)
    }

    private fun applyDescriptionToCategory(
        channels: List<Channels>,
        categoryId: String,
        description: String,
    ) {
        val category = channels.find { it.categoryId == categoryId }
        // If no category matches, the null counts as blank, but the second lookup also finds
        // nothing, so nothing is set.
        if (category?.description.isNullOrBlank()) {
            channels.find { it.categoryId == categoryId }?.description = description
        }
    }
}
