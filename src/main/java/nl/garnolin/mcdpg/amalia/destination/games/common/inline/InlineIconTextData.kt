package nl.garnolin.mcdpg.amalia.destination.games.common.inline

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.text.AnnotatedString

/**
 * Data class containing the annotated string and inline content mapping.
 */
public data class InlineIconTextData(
    public val text: AnnotatedString,
    public val inlineContent: Map<String, InlineTextContent>,
)
