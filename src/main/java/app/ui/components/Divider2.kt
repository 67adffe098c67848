/*
 * Draws a Material divider whose color is chosen by DividerKind and whose thickness defaults to
 * DividerTokens.thickness.
 */
package app.ui.components

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import theme.DividerTokens
import theme.R

@Composable
fun DividerView(
    modifier: Modifier = Modifier,
    kind: DividerKind = DividerKind.Primary,
    thickness: Dp = DividerTokens.thickness
) {
    Divider(
        modifier = modifier,
        color = colorResource(id = kind.colorFor()),
        thickness = thickness
    )
}

/**
 * This when has no else branch, so a new DividerKind subclass will not compile until it is given a
 * color resource here.
 */
private fun DividerKind.colorFor(): Int = when (this) {
    DividerKind.Primary -> R.color.divider_primary
    DividerKind.Secondary -> R.color.divider_secondary
}
