/*
 * Shows a region item as a super-menu card with the pinpoint icon and region color. It passes the
 * item's title and subtitle, with empty fallbacks, and its isNew flag to the shared card content.
 */
package unnamed

import androidx.compose.runtime.Composable
import com.dallania.module.network.model.IconSuperMenu
import com.dallania.module.network.model.RegionItem
import com.mecom.bd.nl.R
import supermenu.cards.common.CardMenuContent
import supermenu.cards.common.SuperMenuCard

@Composable
fun RegionCard(data: RegionItem, onTap: () -> Unit) {
    val iconSuperMenu = IconSuperMenu(
        R.drawable.ic_region_pinpoint,
        R.color.regionPrimaryColor_noDark,
    )

    // The content is always built with isSelected set to false.
    SuperMenuCard(
        content = { RegionCardMenuContent(iconSuperMenu, data, false) },
        onTap = onTap
    )
}

@Composable
private fun RegionCardMenuContent(superMenu: IconSuperMenu, item: RegionItem, isSelected: Boolean) {
    return CardMenuContent(
        menu = superMenu,
        title = item.getTitleOrEmpty(),
        subtitle = item.getSubtitleOrEmpty(),
        showNewLabel = item.isNew,
    )
}
