package teasers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.components.ChipStyle
import app.ui.components.LabelStyle
import app.ui.components.Label
import com.mecom.bd.nl.R
import com.zenvafen.core.model.data.ArticleItem

/**
 * Draws nothing unless the article is an evtavio with a non-blank label.
 */
@Composable
fun EvtavioLabel(article: ArticleItem, modifier: Modifier) {
    if (!article.isEvtavio) return

    val label = article.label
    if (label.isNullOrBlank()) return

    // Prefix the label unless it already contains the prefix
    val prefix = stringResource(R.string.ad_native_offered_by_prefix)
    // The case-insensitive check keeps the prefix from appearing twice when the label already
    // holds it in another case.
    val text = if (label.isBlank() || label.contains(prefix, ignoreCase = true)) {
        label
    } else {
        "$prefix $label"
    }

    Label(
        modifier = modifier,
        text = text.uppercase(),
        style = LabelStyle.DefaultLabelStyle,
        chipStyle = ChipStyle.DarkChipStyle,
    )
}
