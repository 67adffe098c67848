/*
 * Ties each of seven icon styles to a drawable resource id, which IconView passes to
 * painterResource.
 */
package app.ui.components

import theme.R

sealed class IconType(val value: Int) {
    object Outlined : IconType(value = R.drawable.icon_outlined)

    object Filled : IconType(value = R.drawable.icon_filled)

    object Rounded : IconType(value = R.drawable.icon_rounded)

    object Sharp : IconType(value = R.drawable.icon_sharp)

    object TwoTone : IconType(value = R.drawable.icon_two_tone)

    object Plain : IconType(value = R.drawable.icon_plain)

    object Bold : IconType(value = R.drawable.icon_bold)
}
