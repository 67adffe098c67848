/*
 * Draws a centered, single-line row with a rounded icon, a fixed gap and the count as text, all
 * sized from one CounterSize value. Colors, gap and font come from resources and CounterTokens.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import theme.CounterTokens
import theme.R
import typography.fontFamilyFor
import typography.fontWeightFor

@Composable
fun CounterView(
    modifier: Modifier = Modifier,
    count: Int,
    counterSize: CounterSize
) {
    // The caller's modifier comes first, then background, then padding, so the background also
    // fills the padded area. Width and height become horizontal and vertical padding, not the
    // row's size.
    Row(
        modifier = modifier
            .background(colorResource(id = R.color.counter_background))
            .padding(
                horizontal = counterSize.width,
                vertical = counterSize.height
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconView(
            type = IconType.Rounded,
            iconSize = counterSize.iconSize,
            tint = colorResource(id = R.color.counter_icon)
        )
        Spacer(
            modifier = Modifier
                .size(size = CounterTokens.spacing)
        )
        // The text size comes from counterSize.color, and the line height is that size times
        // CounterTokens.lineHeightMultiplier. A count too wide for the row is cut to one line
        // ending in an ellipsis.
        Text(
            text = count.toString(),
            color = colorResource(id = R.color.counter_text),
            fontSize = counterSize.color,
            fontFamily = fontFamilyFor(CounterTokens.font),
            fontWeight = fontWeightFor(CounterTokens.fontWeight),
            lineHeight = counterSize.color * CounterTokens.lineHeightMultiplier,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
