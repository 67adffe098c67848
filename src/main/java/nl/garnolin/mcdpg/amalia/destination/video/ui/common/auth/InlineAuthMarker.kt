/*
 * Draws a small inline marker for a video's access level: a lock icon on a themed circle for
 * authenticated content, the theme's premium label image for subscribed content, and nothing for
 * other types. The preview shows a video tile whose mock data carries one of the two markers,
 * picked by a boolean parameter.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.AuthMarkerType
import nl.garnolin.mcdpg.amalia.destination.video.ui.R
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile.VideoTile
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoCommonMockData
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.premiumlabel.LocalPremiumLabelStyle

@Composable
fun InlineAuthMarker(authMarkerType: AuthMarkerType, modifier: Modifier) {
    // Any other AuthMarkerType emits nothing, so the caller's modifier goes unused and the slot
    // takes no space.
    when (authMarkerType) {
        // Modifier order matters: size fixes a 20 dp box, background fills it as a circle, then
        // padding insets the icon to 12 dp.
        AuthMarkerType.Authenticated ->
            Image(
                modifier = modifier
                    .size(20.dp)
                    .background(LocalVideoDestinationColors.current.authIconBackground, CircleShape)
                    .padding(4.dp),
                painter = painterResource(id = R.drawable.mcdpg_video_destination_ic_lock),
                contentDescription = null,
            )

        // The caller's modifier passes through unchanged, and the image comes from the current
        // premium label style.
        AuthMarkerType.Subscribed ->
            Image(
                modifier = modifier,
                painter = painterResource(id = LocalPremiumLabelStyle.current.premiumLabelInlineImage),
                contentDescription = null,
            )

        else -> {}
    }
}

@Preview
@Composable
fun PreviewInlineAuthMarker(
    @PreviewParameter(BooleanPreviewProvider::class) isPremium: Boolean,
) {
    // true maps to Subscribed and false to Authenticated, so both drawn branches get previewed.
    val type = if (isPremium) AuthMarkerType.Subscribed else AuthMarkerType.Authenticated
    // Fully qualified to avoid a clash with the imported Preview annotation.
    nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview {
        VideoTile(0, VideoCommonMockData.VideoSquare.create(type), onLinkClick = { _, _ -> })
    }
}
