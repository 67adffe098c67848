/*
 * Stacks one teaser item, drawn by CompactTeaser2 with padding turned on, above a divider in a
 * Column. The column can take a background color from a resource id. Taps on the teaser go
 * straight to onItemTap with the item's NavAttribute.
 */
package app.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.models.NavAttribute
import com.mecom.bd.nl.R
import com.zenvafen.core.model.data.TeaserItem
import teasers.SectionConfig

@Composable
fun CompactItemWithDivider(
    item: TeaserItem,
    onItemTap: (navAttribute: NavAttribute) -> Unit,
    backgroundColorRes: Int? = null,
    sectionConfig: SectionConfig,
    dividerTopPadding: Dp = 10.dp
) {
    val baseModifier = Modifier
    // The background is painted only when a resource id is passed; with null the column keeps the
    // bare Modifier and shows what lies behind it.
    val modifier = if (backgroundColorRes != null)
        baseModifier.background(colorResource(backgroundColorRes))
    else
        baseModifier

    Column(modifier = modifier) {
        CompactTeaser2.compactTeaser(
            teaserItem = item,
            onItemTap = onItemTap,
            sectionConfig = sectionConfig,
            hasPadding = true
        )
        // dividerTopPadding insets the divider equally on the left and right, by 10.dp on each
        // side by default.
        Divider(
            modifier = Modifier.padding(horizontal = dividerTopPadding),
            color = colorResource(id = R.color.dividerColor),
        )
    }
}
