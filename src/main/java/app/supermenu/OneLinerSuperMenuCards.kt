/*
 * Builds the single-line super menu cards. Every public card here goes through OneLiner, which
 * wraps CardMenuContent in a SuperMenuCard. The wrappers differ only in the icon they supply, how
 * they turn their data into a OneLinerItem and whether the row is highlighted.
 */
package app.supermenu

import androidx.compose.runtime.Composable
import com.dallania.module.network.model.DigitalNewspaperItem
import com.dallania.module.network.model.FunItem
import com.dallania.module.network.model.IconSuperMenu
import com.dallania.module.network.model.OneLinerItem
import com.dallania.module.network.model.PlayItem
import com.mecom.bd.nl.R
import supermenu.cards.common.CardMenuContent
import supermenu.cards.common.SuperMenuCard

@Composable
fun OneLiner(
    menu: IconSuperMenu? = null,
    data: OneLinerItem,
    onTap: () -> Unit,
    isHighlighted: Boolean = false
) {
    SuperMenuCard(
        content = {
            OneLinerCardMenuContent(menu, data, isHighlighted)
        },
        onTap = onTap
    )
}

@Composable
private fun OneLinerCardMenuContent(
    menu: IconSuperMenu?,
    item: OneLinerItem,
    isHighlighted: Boolean
) {
    // Highlighting shows only as a trailing chevron; icons, texts and the new label come straight
    // from the item.
    CardMenuContent(
        menu = menu,
        icons = item.icons,
        title = item.title,
        subtitle = item.subtitle,
        showNewLabel = item.isNew,
        showChevron = isHighlighted
    )
}

@Composable
fun PromotedCard(data: OneLinerItem, onTap: () -> Unit) {
    // Passes no menu icon, leaving menu null, and is always highlighted.
    OneLiner(data = data, onTap = onTap, isHighlighted = true)
}

@Composable
fun FunCard(data: FunItem, onTap: () -> Unit) {
    OneLiner(
        menu = IconSuperMenu(
            iconRes = R.drawable.ic_fun_super_menu,
            tintColor = R.color.super_menu_card_icon_fun_color
        ),
        data = data.toOneLinerItem(),
        onTap = onTap
    )
}

@Composable
fun DigitalNewspaperCard(data: DigitalNewspaperItem, onTap: () -> Unit) {
    // Unlike FunCard and VideoCard, the newspaper card is highlighted and so shows a chevron.
    OneLiner(
        menu = IconSuperMenu(
            iconRes = R.drawable.ic_newspaper,
            tintColor = R.color.brandColor
        ),
        data = data.toOneLinerItem(),
        onTap = onTap,
        isHighlighted = true
    )
}

@Composable
fun VideoCard(data: PlayItem, onTap: () -> Unit) {
    // Keeps the default isHighlighted of false, so no chevron is shown.
    OneLiner(
        menu = IconSuperMenu(
            iconRes = R.drawable.ic_video_world_vector,
            tintColor = R.color.super_menu_card_icon_video_color
        ),
        data = data.toOneLinerItem(),
        onTap = onTap
    )
}
