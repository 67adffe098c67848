/*
 * Lays out a list of article teasers side by side in one fixed-ratio row, each drawn by
 * GenericTeaser with equal width and the DUO layout format, and forwards taps to the caller.
 */
package teasers2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.models.NavAttribute
import app.teasers.GenericTeaser
import app.teasers.TeaserLayoutFormat
import com.zenvafen.core.model.data.ArticleItem
import teasers.SectionConfig

@Composable
fun DuoTeaser2(
    duoItems: List<ArticleItem>,
    onItemTap: (NavAttribute) -> Unit,
    sectionConfig: SectionConfig
) {
    // The ratio is applied before the padding, so a 360dp-wide row is 270dp tall and each of two
    // teasers gets (340 - 10) / 2 = 165dp of width.
    Row(
        Modifier
            .aspectRatio(1.333f)
            .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Taps only reach onItemTap when GenericTeaser supplies a non-null NavAttribute, and each
        // teaser gets a copy of sectionConfig with the format forced to DUO.
        duoItems.filterNotNull().forEach { current ->
            GenericTeaser(
                current,
                { it?.let(onItemTap) },
                Modifier.weight(1.0f),
                sectionConfig.copy(teaserLayoutFormat = TeaserLayoutFormat.DUO)
            )
        }
    }
}
