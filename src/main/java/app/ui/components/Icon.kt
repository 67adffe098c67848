/*
 * Draws a drawable chosen by IconType at a size chosen by IconSize. With the default
 * Color.Unspecified tint, the drawable keeps its own colors.
 */
package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import theme.IconSizes

@Composable
fun IconView(
    modifier: Modifier = Modifier,
    type: IconType,
    iconSize: IconSize = IconSize.Small,
    contentDescription: String? = null,
    tint: Color = Color.Unspecified
) {
    Icon(
        modifier = modifier.size(size = getIconSize(iconSize)),
        painter = painterResource(id = type.value),
        contentDescription = contentDescription,
        tint = tint
    )
}

/**
 * Maps every IconSize object to the IconSizes dimension of the same name. Because the when has no
 * else branch, a new IconSize will not compile until it is mapped here.
 */
@Composable
fun getIconSize(iconSize: IconSize): Dp = when (iconSize) {
    IconSize.Massive -> IconSizes.massive
    IconSize.ExtraLarge -> IconSizes.extraLarge
    IconSize.Medium -> IconSizes.medium
    IconSize.Small -> IconSizes.small
    IconSize.ExtraSmall -> IconSizes.extraSmall
    IconSize.Large -> IconSizes.large
    IconSize.Huge -> IconSizes.huge
}
