/*
 * Shows a tappable row from LinkBarData: a cropped thumbnail, a label that fills the remaining
 * width, and a trailing arrow. A click passes the data's NavLink to the caller's onLinkClick, and
 * the row is not clickable when the data has no link. The showAsSkeleton flag switches the row to
 * a placeholder look. The image and text get the skeleton modifier, and the arrow is tinted with
 * the skeleton background colour. Colours and typography come from the video destination theme
 * locals.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.LinkBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.ProductionMockData
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography.LocalVideoDestinationTypography
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight

@Composable
internal fun LinkBarSection(
    linkBarSectionData: LinkBarData,
    onLinkClick: (NavLink) -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    val typography = LocalVideoDestinationTypography.current
    val colors = LocalVideoDestinationColors.current

    // Padding is applied before clickable, so the 10dp strips on the left and right are outside
    // the touch area.
    Row(
        modifier =
            modifier
                .padding(horizontal = 10.dp)
                .clickable(enabled = linkBarSectionData.link != null) {
                    // The enabled flag already blocks clicks when the link is null. The safe call
                    // reads the link again, so onLinkClick never gets null.
                    linkBarSectionData.link?.let(onLinkClick)
                },
    ) {
        // The image is forced to a 64dp square and cropped to fill it. Its description reuses the
        // label text, so screen readers announce the link by name.
        AsyncImage(
            model = linkBarSectionData.imageUrl,
            contentDescription = linkBarSectionData.text,
            modifier =
                Modifier
                    .size(64.dp)
                    .align(alignment = Alignment.CenterVertically)
                    // Enforce a width for the image for skeleton
                    .skeleton(isVisible = showAsSkeleton, conditionalModification = {
                        width(94.dp)
                    }),
            placeholder = previewPlaceholder(),
            contentScale = ContentScale.Crop,
        )
        // weight(1f) gives the label all the width the image and arrow leave over, which pushes
        // the arrow to the row's end edge.
        Text(
            text = linkBarSectionData.text,
            modifier =
                Modifier
                    .padding(10.dp)
                    .weight(1f)
                    .align(alignment = Alignment.CenterVertically)
                    .skeleton(isVisible = showAsSkeleton),
            color = colors.titleText,
            style = typography.linkBar,
        )
        // The arrow gets no skeleton modifier. In skeleton mode it is hidden by tinting it the
        // same colour as the skeleton blocks.
        val tint = if (!showAsSkeleton) colors.iconTint else colors.skeletonBackground
        val arrowIcon = Icons.Filled.KeyboardArrowRight
        // The null description marks the arrow as decorative, because the image already carries
        // the label for accessibility.
        Icon(
            imageVector = arrowIcon,
            contentDescription = null,
            modifier = Modifier.align(alignment = Alignment.CenterVertically),
            tint = tint,
        )
    }
}

/**
 * Rendered once for each value from BooleanPreviewProvider, so the normal and skeleton states can be
 * compared side by side.
 */
@Preview
@Composable
internal fun PreviewProductionLinkBarSection(
    @PreviewParameter(BooleanPreviewProvider::class) showAsSkeleton: Boolean,
) {
    Preview {
        // Uses the first mock entry and a click handler that does nothing. The background modifier
        // paints the theme background behind the row so its colours show as they would in the app.
        LinkBarSection(
            linkBarSectionData = ProductionMockData.linkBarSectionDataList.first(),
            onLinkClick = { _ -> },
            modifier =
                Modifier
                    .background(LocalVideoDestinationColors.current.background),
            showAsSkeleton = showAsSkeleton,
        )
    }
}
