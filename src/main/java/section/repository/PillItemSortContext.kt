/*
 * Pairs a pill with its original position and stored click count for sorting.
 */
package section.repository

import app.pills.ui.PillItem

data class PillItemSortContext(
    val pillItem: PillItem,
    val index: Int,
    val clickCount: Int,
)
