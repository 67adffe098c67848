/*
 * Renders the heading row that sits above each short game bundle in a lazy list: a title, an
 * optional subtitle and, when a click handler is given, a tappable "see all" label with an arrow.
 * The LazyListScope extension wraps the private composable as a single list item, and the preview
 * function calls that same composable directly. Sizes and text styles are read from the theme held
 * in LocalThemeData.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.common.inline.InlineIconTextFactory
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Adds exactly one item, with no key or content type. A null onMoreItemsClick hides the see-all
 * label.
 */
fun LazyListScope.shortBundleHeaderItem(
    title: String,
    subtitle: String,
    onMoreItemsClick: Function0<Unit>?,
    showAsSkeleton: Boolean
) {
    item {
        ShortBundleHeader(title, subtitle, onMoreItemsClick, showAsSkeleton)
    }
}

/**
 * containsMoreItemsClick switches between an empty click lambda, which shows the see-all label,
 * and null, which hides it. The long subtitle can wrap beside that label.
 */
@Composable
fun PreviewGameBundleHeader(containsMoreItemsClick: Boolean) {
    PreviewRoot {
        ShortBundleHeader(
            title = "Title",
            subtitle = "Subtitle very very very very long, what would happen then?",
            onMoreItemsClick = if (containsMoreItemsClick) { {} } else null,
            showAsSkeleton = false,
        )
    }
}

@Composable
private fun ShortBundleHeader(
    title: String,
    subtitle: String,
    onMoreItemsClick: Function0<Unit>?,
    showAsSkeleton: Boolean
) {
    val themeData = LocalThemeData.current
    val sectionThemeData = themeData.section
    // Width fraction and horizontal padding come from the home game bundle dimensions, not from
    // the section theme that supplies the text styles.
    val dimensionThemeData = themeData.homeGameBundles.dimensions

    // Padding is applied after fillMaxWidth, so it is taken from inside the fractional width. For
    // example, a 0.9 fraction on a 400dp parent gives 360dp, and the content gets 360dp minus both
    // horizontal paddings.
    Row(
        modifier = Modifier
            .fillMaxWidth(dimensionThemeData.widthFraction)
            .padding(
                horizontal = dimensionThemeData.horizontalPaddingDp.dp
            ).padding(
                top = 20.dp
            ).padding(bottom = 10.dp)
    ) {
        // weight(1f) gives the text column only the width left after the unweighted see-all label
        // is measured, so long text wraps instead of pushing the label out. Only this column gets
        // the skeleton modifier.
        Column(
            modifier = Modifier
                .weight(1f)
                .skeleton(isVisible = showAsSkeleton)
        ) {
            Text(
                text = title,
                style = sectionThemeData.textStyles.title
            )
            // An empty subtitle emits no Text, so no blank subtitle line takes up height.
            if (subtitle.isNotEmpty()) {
                Text(
                    text = subtitle,
                    style = sectionThemeData.textStyles.subtitle
                )
            }
        }

        // The label is never drawn as a skeleton. Whether it appears depends only on whether a
        // handler was passed.
        if (onMoreItemsClick != null) {
            val stringProvider = LocalStringProvider.current
            val moreTextButton = sectionThemeData.textStyles.moreTextButton
            // "See all" label followed by an inline arrow icon in the button's text color
            val content = InlineIconTextFactory.create(
                stringProvider.getString(StringKey.Destination.Game.SeeAllBundle),
                Icons.Filled.KeyboardArrowRight,
                moreTextButton.color,
                30.sp,
                false
            )
            // clickable comes before padding, so the 10dp start gap is part of the tap area.
            Text(
                text = content.text,
                modifier = Modifier
                    .clickable(onClick = onMoreItemsClick)
                    .padding(start = 10.dp),
                style = moreTextButton,
                inlineContent = content.inlineContent
            )
        }
    }
}
