/*
 * Lists seven icon size steps, from ExtraSmall to Massive, each built from the matching IconSizes
 * token. The held size is private, so callers get dimensions through getIconSize.
 */
package app.ui.components

import androidx.compose.ui.unit.Dp
import theme.IconSizes

sealed class IconSize(private val size: Dp) {
    object ExtraSmall : IconSize(size = IconSizes.extraSmall)

    object Small : IconSize(size = IconSizes.small)

    object Medium : IconSize(size = IconSizes.medium)

    object Large : IconSize(size = IconSizes.large)

    object ExtraLarge : IconSize(size = IconSizes.extraLarge)

    object Huge : IconSize(size = IconSizes.huge)

    object Massive : IconSize(size = IconSizes.massive)
}
