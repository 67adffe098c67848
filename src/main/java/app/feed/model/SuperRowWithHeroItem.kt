/*
 * Menu section holding row items, with its type fixed to SUPER_ROW_WITH_HERO; items defaults to an
 * empty list.
 */
package app.feed.model

import com.dallania.module.network.model.RowItem
import com.dallania.module.network.model.SuperMenuBasic

data class SuperRowWithHeroItem (
    val items: List<RowItem>? = emptyList(),
) : SuperMenuBasic(type = MenuSectionType.SUPER_ROW_WITH_HERO)
