package app.dossier

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.common.CompactItemWithDivider
import app.compose.flamaSemicondensedBold
import app.models.NavAttribute
import com.dallania.module.network.model.DossierTeaser
import com.mecom.bd.nl.R
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import teasers.SectionConfig
import teasers2.StandardTeaser

/**
 * A dossier (topic collection) in the feed: its title, the primary article as a large teaser and
 * the first [DossierTeaser.previewCount] articles as compact rows. The title and the closing
 * "read more" open the whole dossier through [onLinkClick] with the dossier id.
 */
@Composable
fun DossierTeaserCompose(
    dossierTeaser: DossierTeaser,
    onNavAttr: (NavAttribute) -> Unit,
    onLinkClick: (String) -> Unit,
    sectionConfig: SectionConfig,
    embedViewPool: MCDPGEmbedViewPool,
) {
    val titleStyle = TextStyle(
        color = colorResource(id = R.color.primaryTextColor),
        fontFamily = flamaSemicondensedBold.toFontFamily(),
        fontSize = 20.sp,
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.dossier_background_color))
    ) {
        if (dossierTeaser.dossierTitleOrEmpty.isNotBlank()) {
            Text(
                text = dossierTeaser.dossierTitleOrEmpty,
                style = titleStyle,
                modifier = Modifier
                    .clickable { onLinkClick(dossierTeaser.dossierIdOrEmpty) }
                    .padding(horizontal = 10.dp, vertical = 10.dp)
            )
        }
        StandardTeaser(
            article = dossierTeaser.primaryArticleOrDefault,
            onItemTap = onNavAttr,
            sectionConfig = sectionConfig
        )
        dossierTeaser.visibleArticles.take(dossierTeaser.previewCount).forEach { article ->
            CompactItemWithDivider(
                item = article.toTeaserItem(),
                onItemTap = onNavAttr,
                sectionConfig = sectionConfig
            )
        }
        Text(
            text = stringResource(id = R.string.read_more),
            style = titleStyle.copy(fontSize = 16.sp, color = colorResource(id = R.color.brandColor)),
            modifier = Modifier
                .clickable { onLinkClick(dossierTeaser.dossierIdOrEmpty) }
                .padding(10.dp)
        )
    }
}
