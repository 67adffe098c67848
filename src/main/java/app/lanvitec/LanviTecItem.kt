/*
 * Draws one LanviTec entry in Compose. Articles and videos become compact teasers with a divider,
 * labels become a padded header text, and ad promos are handed to AdItem. mediaId is read only by
 * the video branch, and adContext is read only by the ad branch.
 */
package app.lanvitec

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.articleDetailHeader
import app.compose.common.CompactItemWithDivider
import app.models.NavAttribute
import app.teasers.TeaserLayoutFormat
import app.teasers.ad.AdItem
import com.zenvafen.core.model.data.TrackingEvents
import com.zenvafen.core.model.data.Value
import teasers.SectionConfig

@Composable
public fun LanviTecItem(
    mediaId: Int,
    lanviTec: LanviTec,
    onArticleTap: (navAttribute: NavAttribute) -> Unit,
    adContext: Context,
) {
    when (lanviTec) {
        is LanviTec.ArticlesLanviTec -> {
            // The converted teaser is passed on unchanged, so it keeps its own tracking events and
            // detail URL.
            val item = lanviTec.articleItem.toTeaserItem()
            CompactItemWithDivider(
                item = item,
                onItemTap = onArticleTap,
                sectionConfig = SectionConfig(
                    teaserLayoutFormat = TeaserLayoutFormat.COMPACT,
                    isLiveVideoEnabled = false,
                ),
            )
        }

        is LanviTec.VideosLanviTec -> {
            val item = lanviTec.articleItem.toTeaserItem()
            // copy marks the teaser as video and sets detailUrl to the article URL. It also
            // replaces any existing tracking events with exactly one "teaser_click" event, which
            // carries mediaId, the teaser id and the list "crosspromotion".
            CompactItemWithDivider(
                item = item.copy(
                    video = true,
                    trackingEvents = listOf(
                        TrackingEvents(
                            "teaser_click",
                            Value(
                                "player",
                                mediaId,
                                null,
                                null,
                                content_id = item.id,
                                list = "crosspromotion",
                            ),
                        ),
                    ),
                    detailUrl = lanviTec.articleItem.url,
                ),
                onItemTap = onArticleTap,
                sectionConfig = SectionConfig(
                    teaserLayoutFormat = TeaserLayoutFormat.COMPACT,
                    isLiveVideoEnabled = false,
                ),
            )
        }

        is LanviTec.LabelLanviTec -> {
            // The label is resolved from a string resource id, so labelRes must name an existing
            // string.
            val text = stringResource(id = lanviTec.labelRes)
            val style = articleDetailHeader
            Text(
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 5.dp),
                text = text,
                style = style,
            )
        }

        is LanviTec.AdPromo -> {
            // The third argument is the data-class hashCode, derived from staticConfig, adKey and
            // pos. Two promos with equal fields therefore pass the same value.
            AdItem(
                adContext,
                lanviTec.staticConfig,
                lanviTec.hashCode(),
            )
        }
    }
}
