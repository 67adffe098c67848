/*
 * Draws the search screen: a query field that is always on top, and under it an error screen, a
 * loading spinner, a no-results message, a keyboard focus request, or a scrolling list of region
 * promos and compact article teasers. SearchArticlesList keeps the typed text and picks which of
 * these to show from the SearchState flags; the private helpers only draw. Callbacks send the
 * query, the tapped article or the region name out to the caller, and nothing here changes
 * SearchState.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.compactTeaserTitleTextStyle
import app.compose.secondaryFont
import app.error.ErrorScreen
import app.loading.CircularLoadingScreen
import app.models.NavAttribute
import app.teasers.TeaserLayoutFormat
import app.ui.components.DividerView
import app.ui.components.IconView
import app.ui.components.IconSize
import app.ui.components.IconType
import app.compose.common.drawSearchView
import app.compose.common.CompactItemWithDivider
import com.mecom.bd.nl.R
import teasers.SectionConfig

@Composable
fun SearchArticlesList(
    state: SearchState,
    onErrorActionTap: (query: String) -> Unit,
    onItemTap: (NavAttribute) -> Unit,
    onQuerySubmit: (query: String) -> Unit,
    navigateToTheRegion: (String) -> Unit
) {
    // Remembered so the same requester lives across recompositions; it is attached to the field
    // through SearchView's modifier, which is composed before ShowKeyboard, so the requester is
    // attached by the time its effect runs.
    val focusRequester = remember { FocusRequester() }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // rememberSaveable keeps the typed text across configuration changes; the error retry
        // sends this field text, not state.searchQuery.
        val (query, setQuery) = rememberSaveable { mutableStateOf("") }

        // we show a search view in every case
        SearchView(
            onQuerySubmit = onQuerySubmit,
            query = query,
            onQueryChange = setQuery,
            modifier = Modifier.focusRequester(focusRequester)
        )

        // Branch order decides ties: with isError and isLoading both true the error screen wins,
        // and loading hides any results or the focus request.
        when {
            state.isError -> ErrorScreen(
                onButtonTap = { onErrorActionTap(query) },
                errorType = state.error
            )
            state.isLoading -> CircularLoadingScreen()
            // An empty searchContent shows this message even when regions is not empty, so region
            // promos only appear next to at least one article.
            state.searchContent.isEmpty() && state.isLaunched -> {
                renderEmptySearch()
            }
            // Before a first search there is no results area; only the field is focused so the
            // keyboard can open.
            !state.isLaunched -> {
                ShowKeyboard(focusRequester)
            }
            else -> {
                renderArticleSearchResults(state, onItemTap, navigateToTheRegion)
            }
        }
    }
}

@Composable
fun ShowKeyboard(focusRequester: FocusRequester) {
    // Keyed on Unit, so focus is requested once each time this branch enters composition, not on
    // every recomposition; leaving the branch and coming back requests it again.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

@Composable
private fun renderArticleSearchResults(state: SearchState, onItemTap: (NavAttribute) -> Unit, navigateToTheRegion: (String) -> Unit) {
    // Rows come in a fixed order: the heading, the region promos, a separator, then the articles.
    LazyColumn {
        // The heading is only added when searchQuery is not null, and the query is formatted into
        // the string resource.
        state.searchQuery?.let {
            item {
                Text(
                    text = stringResource(R.string.resultaten_voor, it),
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 15.dp),
                    color = colorResource(id = R.color.primaryTextColor),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(secondaryFont)
                )
            }
        }

        // A region with a null name still takes an item slot but draws nothing; each named region
        // gets a divider above its promo.
        items(state.regions) { regionItem ->
            regionItem.name?.let {
                DividerView(modifier = Modifier.padding(horizontal = 10.dp))
                renderRegionPromo(regionName = it, onRegionClick = navigateToTheRegion)
            }
        }

        // This item is always added, even when it draws nothing because there are no articles.
        item {
            // if the search results are not empty, show a line that separates these from the region results
            if (state.searchContent.isNotEmpty())
                DividerView(modifier = Modifier.padding(horizontal = 10.dp))
        }
        // Each result is mapped with toTeaserItem and drawn in the compact teaser layout.
        items(state.searchContent) { item ->
            CompactItemWithDivider(
                item = item.toTeaserItem(),
                onItemTap = onItemTap,
                sectionConfig = SectionConfig(teaserLayoutFormat = TeaserLayoutFormat.COMPACT)
            )
        }
    }
}

@Composable
private fun SearchView(
    onQuerySubmit: (query: String) -> Unit,
    query: String,
    onQueryChange: (query: String) -> Unit,
    modifier: Modifier
){
    // The modifier passed in carries the focus requester onto the shared field.
    drawSearchView(
        onQuerySubmit = onQuerySubmit,
        value = query,
        onValueChange = onQueryChange,
        placeholder = stringResource(id = R.string.search_default_hint),
        modifier = modifier
    )

}

@Composable
private fun renderEmptySearch() {
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(id = R.string.search_no_results),
            style = TextStyle(
                color = Color.Gray,
                fontSize = 18.sp
            )
        )
    }
}

@Composable
private fun renderRegionPromo(regionName: String, onRegionClick: (regionName: String) -> Unit) {
    // Padding comes before clickable, so the tap area is the row inside the 10dp margin; a tap
    // sends back this row's region name.
    Row(modifier = Modifier
        .padding(10.dp)
        .clickable { onRegionClick(regionName) }
    ) {
        // A 50dp circle with a small two-tone icon centred in it.
        Box(
            modifier = Modifier
                .size(50.dp)
                .clip(CircleShape)
                .background(colorResource(R.color.cta_gemeenten_icon_background))
                .align(Alignment.CenterVertically)
        ) {
            IconView(
                type = IconType.TwoTone,
                iconSize = IconSize.ExtraSmall,
                tint = colorResource(id = R.color.regionPrimaryColor_noDark),
                modifier = Modifier.align(Alignment.Center)
            )
        }

        // weight(1f) gives the text all width left between the badge and the trailing icon, so
        // long text is cut with an ellipsis and does not push the icon out.
        Column(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .weight(1f)
                .align(Alignment.CenterVertically)
        ) {
            Text(
                text = regionName,
                fontSize = 16.sp,
                lineHeight = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = compactTeaserTitleTextStyle()
            )

            // The explicit fontSize and lineHeight arguments take precedence over the style, so
            // the line height used is 16sp, not the style's 24sp.
            Text(text = stringResource(id = R.string.region_save_explanation),
                fontSize = 14.sp,
                lineHeight = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = TextStyle(
                    color = colorResource(id = R.color.primaryTextColor),
                    fontSize = 14.sp,
                    lineHeight = 24.sp
                )
            )
        }

        IconView(modifier = Modifier
            .align(Alignment.CenterVertically)
            .padding(10.dp),
            type = IconType.Filled,
            iconSize = IconSize.Medium,
            tint = colorResource(id = R.color.darkGrey)
        )
    }
}
