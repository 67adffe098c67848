/*
 * Renders a recap section: a heading label, an optional subtitle, a vertical timeline of article
 * teasers and a full-width action button. The incoming articleItems are handed to the
 * RecapViewModel inside a LaunchedEffect. The list that is drawn comes from the view model's state
 * flow, not from the parameter, so the screen shows whatever the view model publishes. Nothing at
 * all is drawn while that list is empty. Teaser taps and the button tap go through the same
 * onItemTap callback.
 */
package recap

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.collectAsState
import com.dallania.module.network.model.RecapAction
import com.mecom.bd.nl.R
import com.zenvafen.core.model.data.ArticleItem
import com.pritefen.section.teasers.recap.RecapViewModel
import app.models.NavAttribute
import selritia.selriTiaItem
import app.section.teasers.TimeLineTeaser
import app.ui.components.Label
import teasers.SectionConfig
import theme.bodyTextStyle
import theme.buttonContentColor
import theme.buttonFont
import theme.subtitleFont

@Composable
internal fun Recap(
    articleItems: List<ArticleItem>,
    title: String?,
    subtitle: String?,
    sectionConfig: SectionConfig,
    onItemTap: (NavAttribute) -> Unit,
    action: RecapAction,
    viewModel: RecapViewModel = viewModel(),
) {
    // Keyed on articleItems, so setArticles runs again only when the list changes by equality, not
    // on every recomposition.
    LaunchedEffect(articleItems) {
        viewModel.setArticles(articleItems)
    }
    // collectAsState makes this function recompose on each new RecapState, and the delegated
    // `state` always reads the latest value.
    val state by viewModel.state.collectAsState()
    // If the view model still holds an empty list, for example the default RecapState, the whole
    // section is skipped, including the title and the button.
    if (state.articleList.isEmpty()) return
    Box {
        Column(modifier = Modifier.padding(bottom = 10.dp)) {
            // A null title becomes an empty string, so the Label is always composed.
            Label(text = title.orEmpty())
            Column {
                // The subtitle Text is added only for a non-null subtitle, and an empty string
                // still produces a padded Text.
                subtitle?.let {
                    Text(
                        modifier = Modifier.padding(horizontal = 10.dp, vertical = 10.dp),
                        text = it,
                        style = bodyTextStyle().copy(
                            fontSize = 14.sp,
                            fontFamily = FontFamily(subtitleFont)
                        )
                    )
                }

                // The index drives both the timeline line flag and the divider placement below.
                state.articleList.forEachIndexed { index, item ->
                    item?.let {
                        // Each teaser is wrapped in a Box whose selriTiaItem modifier gets
                        // resource colours and fixed sizes; showLine is true only for the item at
                        // index 0.
                        Box(
                            modifier = Modifier.selriTiaItem(
                                backgroundColor = colorResource(R.color.primaryBackgroundColor),
                                lineColor = colorResource(R.color.most_recent_timeline_line),
                                circleColor = colorResource(R.color.most_recent_timeline_circle),
                                height = 10.dp,
                                width = 2.dp,
                                radius = 4.dp,
                                strokeWidth = 1.dp,
                                showLine = (index == 0)
                            )
                        ) {
                            Column {
                                // Each item is converted with toTeaserItem and receives the same
                                // onItemTap and sectionConfig as the whole section.
                                TimeLineTeaser(
                                    modifier = Modifier.padding(start = 10.dp),
                                    teaserItem = item.toTeaserItem(),
                                    onItemTap = onItemTap,
                                    sectionConfig = sectionConfig
                                )
                                // A divider follows every item except the last: with three
                                // articles, indices 0 and 1 get one and index 2 does not.
                                if (index != state.articleList.size - 1) HorizontalDivider(
                                    modifier = Modifier.padding(start = 20.dp, end = 10.dp),
                                    color = colorResource(R.color.dividerColor)
                                )
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.height(10.dp))
                // The click builds a NavAttribute with a null id, passing the action's tracking
                // events and uri as externalUrl.
                Button(
                    onClick = { onItemTap(NavAttribute(id = null, trackingEvents = action.trackingEvents, externalUrl = action.uri)) },
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .height(40.dp)
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(5.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(R.color.most_recent_teaser_button_background),
                        contentColor = MaterialTheme.colors.buttonContentColor
                    )
                ) {
                    // When action.title is null, the button is still drawn and clickable but has
                    // no text; otherwise the title is upper-cased and clipped to one line with an
                    // ellipsis.
                    action.title?.let {
                        MaterialText(
                            text = it.uppercase(),
                            textAlign = TextAlign.Center,
                            lineHeight = 18.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                color = colorResource(R.color.notification_suggestion_button_text_color),
                                fontSize = 16.sp,
                                fontFamily = FontFamily(buttonFont),
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                }
            }
        }
    }
}
