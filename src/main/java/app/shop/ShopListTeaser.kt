/*
 * Renders a shop list section as one column: an optional title header, a divider, one compact
 * teaser per item with dividers between them, and an optional full-width button at the end. An
 * item tap calls onItemTap with the teaser's navigation attribute and a ShopItemAnalytics record
 * built from the list title, the item's 1-based position and its title. A button tap passes the
 * button URL to onButtonTap. Each teaser gets the caller's section config with its layout set to
 * compact, and region sections get a different header color.
 */
package app.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.flamaSemicondensedBold
import app.compose.common.CompactTeaser2
import app.compose.secondaryFont
import app.models.NavAttribute
import app.teasers.TeaserLayoutFormat
import app.ui.components.HeaderView
import com.dallania.module.network.model.ShopListTeaser
import com.mecom.bd.nl.R
import teasers.SectionConfig

@Composable
fun ShopListTeaserCompose(
    shopList        : ShopListTeaser,
    onItemTap       : (NavAttribute, ShopItemAnalytics) -> Unit,
    onButtonTap     : (String) -> Unit,
    sectionConfig   : SectionConfig) {
    // With a title, the whole column is described as a section named after it, without merging its
    // children's semantics; a null title falls back to a plain Modifier. A blank title still gets
    // a description here, although the header below is skipped for it.
    val accessibilityModifierBase = shopList.title
        ?.let { title ->
            stringResource(R.string.accessibility_section, title)
        }?.let { content ->
            Modifier.semantics(mergeDescendants = false) {
                contentDescription = content
            }
        } ?: Modifier

    // Used only as the header background: the non-dark regional primary color for region sections,
    // the brand color otherwise.
    val errorColor = colorResource(if (sectionConfig.isRegion) R.color.regionPrimaryColor_noDark else R.color.brandColor)
    Column(
        modifier = accessibilityModifierBase.background( colorResource(R.color.shoplist_background))) {

        // Header
        shopList.title
            ?.takeIf { it.isNotBlank() }
            ?.let { title1 ->
                HeaderView(
                    font            = secondaryFont,
                    background      = errorColor,
                    title           = title1)
        }

        // Drawn on every render, even when there is no header or there are no items.
        Divider(color = colorResource(id = R.color.dividerColor), modifier = Modifier.padding(bottom = 10.dp))

        // Items
        shopList.items.forEachIndexed { index, item ->
            val teaserItem = item.toTeaserItem()

            // Position is index + 1, so the first item reports 1. A null item title is reported as
            // an empty string.
            CompactTeaser2.compactTeaser(
                teaserItem = teaserItem,
                onItemTap = {
                    onItemTap(it, ShopItemAnalytics(type = shopList.title, position = index + 1, title = item.title.orEmpty())) },
                sectionConfig = sectionConfig.copy(teaserLayoutFormat = TeaserLayoutFormat.COMPACT))

            // Dividers go only between items: with three items, indices 0 and 1 get one and index
            // 2, the last index, gets none.
            if (index < shopList.items.lastIndex)
                Divider(color = colorResource(id = R.color.dividerColor), modifier = Modifier.padding(horizontal = 10.dp))
        }

        // Button
        shopList.button?.let { button ->
            Button(
                onClick = { onButtonTap(button.url) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor =  colorResource(R.color.shoplist_button_background), contentColor = colorResource(R.color.shoplist_button_text))
            ) {
                // The label is uppercased before display, and its text color is the same color the
                // button passes as its content color.
                Text(
                    text = button.text.uppercase(),
                    style = TextStyle(color =  colorResource(R.color.shoplist_button_text), fontSize = 16.sp, fontFamily = FontFamily(flamaSemicondensedBold))
                )
            }
        }
    }
}
