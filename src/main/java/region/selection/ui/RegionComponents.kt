/*
 * Compose building blocks for a region picker list: a large divider label, a small section header,
 * and a clickable row for one region. Each is a full-width Row that centres its children
 * vertically, and all text uses the shared secondaryFont family. RegionItem reports taps through
 * two callbacks and always passes regionKey, not the displayed regionName. Colours are resource
 * ids chosen per state and resolved with colorResource during composition.
 */
package region.selection.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.secondaryFont

/**
 * To display the alphabetic title divider for a list of regions.
 */
@Composable
fun RegionAlphabeticDivider(newKey: String) {
    // newKey is shown exactly as given, at 22sp in the primary region colour, so it is larger than
    // the 16sp item and header text.
    Row(
        modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = newKey,
            modifier = Modifier
                .padding(15.dp)
                .height(24.dp),
            style = TextStyle(
                color = colorResource(id = com.mecom.bd.nl.R.color.regionPrimaryColor_noDark),
                fontSize = 22.sp,
                fontFamily = FontFamily(secondaryFont),
                textAlign = TextAlign.Start,
                lineHeight = 18.sp
            )
        )
    }
}

/**
 * To display the region list item with its icon and title.
 */
@Composable
fun RegionItem(
    regionName: String,
    regionKey: String,
    isRemovable: Boolean = false,
    isHighlighted: Boolean,
    isTrending: Boolean = false,
    removeFromRecentlySelected: (String) -> Unit,
    onRegionSelected: (String) -> Unit,
    query: String? = null
) {
    // Despite its name, this is the resource id for the icon tint. Highlighted or trending rows
    // get the primary region colour, and all other rows get region_active.
    val text = if (isHighlighted || isTrending) {
        com.mecom.bd.nl.R.color.regionPrimaryColor_noDark
    } else {
        com.mecom.bd.nl.R.color.region_active
    }

    // Trending rows show the trending icon. Every other row shows the pinpoint icon, whatever
    // isHighlighted is.
    val iconId = if (isTrending) {
        com.mecom.bd.nl.R.drawable.ic_region_trending
    } else com.mecom.bd.nl.R.drawable.ic_region_pinpoint

    // The whole row width is the tap target, so tapping the icon or the name selects the region.
    // The nested remove button handles its own clicks.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onRegionSelected(regionKey) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = iconId),
            contentDescription = "region_pin",
            modifier = Modifier
                .padding(15.dp)
                .height(24.dp),
            tint = colorResource(id = text),
        )

        // Only the plain-name branch uses this colour. When a query is given, isHighlighted does
        // not change the text colour.
        val color = if (isHighlighted) {
            com.mecom.bd.nl.R.color.regionPrimaryColor_noDark
        } else com.mecom.bd.nl.R.color.primaryTextColor

        // Splits the name at query.length and colours the first part. For regionName "Amsterdam"
        // and query "ams", the row shows "Ams" highlighted and "terdam" plain. The prefix is taken
        // from regionName, so its casing is kept. query must be no longer than regionName, or
        // substring throws.
        if (query != null) {
            // Highlights the part of the name that matches the query
            val highlightedString = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = colorResource(id = com.mecom.bd.nl.R.color.regionPrimaryColor_noDark),)) {
                    append(regionName.substring(startIndex = 0, endIndex = query.length))
                }

                // Both tag and annotation are the uncoloured remainder of the name. pop() below
                // closes this annotation after the remainder is appended.
                pushStringAnnotation(
                    tag = regionName.substring(startIndex = query.length),
                    annotation = regionName.substring(startIndex = query.length)
                )
                withStyle(
                    style = SpanStyle(
                        color = colorResource(id = com.mecom.bd.nl.R.color.primaryTextColor)
                    )
                ) {
                    append(regionName.substring(startIndex = query.length))
                }
                pop()
            }
            // weight(1f) gives the name the space left after the icon and the optional remove
            // button. A single line with ellipsis stops long names from pushing that button off
            // the row.
            Text(
                text = highlightedString,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    fontSize = 16.sp,
                    fontFamily = FontFamily(secondaryFont),
                    textAlign = TextAlign.Start,
                    lineHeight = 18.sp
                )
            )

        } else {
            Text(
                text = regionName,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = colorResource(id = color),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(secondaryFont),
                    textAlign = TextAlign.Start,
                    lineHeight = 18.sp
                )
            )
        }

        // Removable rows get a remove button that passes regionKey to removeFromRecentlySelected
        // instead of selecting the region.
        if (isRemovable) {
            IconButton(
                onClick = {
                    removeFromRecentlySelected(regionKey)

                },
            ) {
                // The test tag includes regionKey, so UI tests can find each row's remove button
                // on its own.
                Icon(
                    painter = painterResource(id = com.mecom.bd.nl.R.drawable.ic_baseline_cancel_24),
                    contentDescription = "region_pin",
                    modifier = Modifier
                        .padding(15.dp)
                        .height(24.dp)
                        .testTag("remove_recent_region_$regionKey"),
                    tint = colorResource(com.mecom.bd.nl.R.color.region_title_text),

                    )

            }
        }
    }
}


/**
 * Section header in region_title_text colour at 16sp, with the same padding and height as the
 * alphabetic divider.
 */
@Composable
fun RegionSelectHeader(
    text: String
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = Modifier
                .padding(15.dp)
                .height(24.dp),
            style = TextStyle(
                color = colorResource(id = com.mecom.bd.nl.R.color.region_title_text),
                fontSize = 16.sp,
                fontFamily = FontFamily(secondaryFont),
                textAlign = TextAlign.Start,
                lineHeight = 18.sp
            )
        )
    }
}
