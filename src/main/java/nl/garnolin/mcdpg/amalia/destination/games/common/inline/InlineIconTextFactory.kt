package nl.garnolin.mcdpg.amalia.destination.games.common.inline

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.TextUnit

/**
 * Factory object for creating text with inline icons.
 */
public object InlineIconTextFactory {
    /**
     * Creates an InlineIconTextData with the given parameters.
     *
     * @param text The base text to display.
     * @param icon Painter to load the icon to display.
     * @param iconColor Color to tint the icon.
     * @param iconSize Size of the icon to display.
     * @param includeSpace Whether to include a space before the icon. Defaults to true.
     * @return InlineIconTextData the data containing annotated text and inline content map.
     */
    public fun create(
        text: String,
        icon: Painter,
        iconColor: Color,
        iconSize: TextUnit,
        includeSpace: Boolean = true,
    ): InlineIconTextData {
        val annotatedString = buildAnnotatedString {
            append(text)

            if (includeSpace) {
                // Two spaces separate the text from the icon.
                append("  ")
            }

            // The id must equal the key used in the inlineContent map, or the icon is not drawn.
            // The same id is passed as alternate text, which appears when no matching content is
            // supplied.
            appendInlineContent(Placeholders.inlineIcon, Placeholders.inlineIcon)
        }

        // Keyed by the same id as the annotation above. Width and height are TextUnit, so the icon
        // scales with the text size.
        val inlineContent = mapOf(
            Placeholders.inlineIcon to InlineTextContent(
                Placeholder(
                    width = iconSize,
                    height = iconSize,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center,
                ),
                children = {
                    Image(
                        painter = icon,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        colorFilter = ColorFilter.tint(iconColor),
                    )
                },
            ),
        )

        return InlineIconTextData(annotatedString, inlineContent)
    }

    /**
     * Every string built here uses this one id, so each string carries at most one icon.
     */
    private object Placeholders {
        const val inlineIcon = "{INLINE_ICON}"
    }
}
