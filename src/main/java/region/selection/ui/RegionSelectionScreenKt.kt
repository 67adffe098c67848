/*
 * Compose UI for choosing a region, driven entirely by the RegionState passed in; every user
 * action is passed up through the callbacks. RegionSelectionScreen wraps everything in a scaffold
 * with a toolbar and picks one of three bodies: error, loading or content.
 * RegionSelectionScreenContent always draws the search field first. Below it, it shows one of
 * three things: the browse view (recent, highlighted and alphabetical group cards), the search
 * results, or a no-results message. Taps on recent entries and search results go to
 * onRegionReSelected, while highlighted and grouped entries go to onRegionSelected.
 */
package region.selection.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.common.drawSearchView
import app.compose.secondaryFont
import androidx.compose.animation.ExperimentalAnimationApi
import app.error.ErrorScreen
import app.loading.CircularLoadingScreen
import app.region.RegionState
import com.mecom.bd.nl.R

/**
 * Top-level screen that holds no state of its own. All of its data comes from regionsState, so it
 * recomposes whenever the caller supplies a new state object.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun RegionSelectionScreen(
    onCloseButtonPressed: () -> Unit,
    removeFromRecentlySelected: (String) -> Unit,
    onRegionSelected: (String) -> Unit,
    onRegionReSelected: (String) -> Unit,
    regionsState: RegionState,
    onSearchFilter: (String) -> Unit,
    onErrorActionTap:()->Unit
) {
    Scaffold(
        topBar = { RegionPickerToolbar(onCloseButtonPressed) },
        backgroundColor = colorResource(R.color.region_title_bg)
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The error check comes before the loading check, so a state that has both isError and
            // loading set shows the error screen rather than the spinner.
            if (regionsState.isError) {
                ErrorScreen(onButtonTap = { onErrorActionTap() }, errorType = regionsState.error)
            }
            else if (regionsState.loading) {
                CircularLoadingScreen()
            }
            else {
                // The content composables are emitted straight into this Column. The search field
                // and the cards therefore stack vertically, top-aligned and centred horizontally.
                RegionSelectionScreenContent(
                    removeFromRecentlySelected,
                    onRegionSelected,
                    onRegionReSelected,
                    regionsState,
                    onSearchFilter)
            }
        }
    }
}

@Composable
fun RegionSelectionScreenContent(
    removeFromRecentlySelected: (String) -> Unit,
    onRegionSelected: (String) -> Unit,
    onRegionReSelected: (String) -> Unit,
    regionsState: RegionState,
    onSearchFilter: (String) -> Unit) {
    // A null search term becomes an empty string for the search field. The branch below still
    // tests the raw nullable value.
    val searchTerm = regionsState.searchTerm.orEmpty()

    // The same onSearchFilter callback is passed in two argument positions, so both receive
    // identical handling.
    drawSearchView(
        onSearchFilter,
        searchTerm,
        onSearchFilter,
        stringResource(R.string.region_search_placeholder),
        Modifier
    )

    // The browse view is shown when the term is null, empty or whitespace only. For example, a
    // term of three spaces still shows recent, highlighted and grouped regions rather than search
    // results.
    if (regionsState.searchTerm.isNullOrBlank()) {

        val recentRegionsList = regionsState.recentRegionsList
        // When there are no recent regions, the whole card is skipped, including its header.
        if(recentRegionsList.isNotEmpty()){
            Card(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
                    .padding(top = 10.dp),
                shape = RoundedCornerShape(5.dp),
                backgroundColor =
                colorResource(R.color.super_menu_card_bg_color)
            ) {
                LazyColumn (modifier = Modifier.fillMaxWidth()){

                    // The header is a keyed lazy item ahead of the recent entries. The
                    // search-results list below reuses the same key, which is fine because the two
                    // lists never exist at the same time.
                    item(key = "searchHeader") {
                        RegionAlphabeticDivider(newKey = stringResource(R.string.region_recently_selected))
                    }

                    // Recent entries report taps through onRegionReSelected, not onRegionSelected,
                    // and can be removed from the recent list.
                    items(recentRegionsList) { region ->
                        Column {
                            RegionItem(
                                regionName = region.name,
                                regionKey = region.key,
                                isRemovable = true,
                                isHighlighted = false,
                                removeFromRecentlySelected = removeFromRecentlySelected,
                                onRegionSelected = onRegionReSelected,
                            )
                            Divider(color = colorResource(R.color.dividerColor))
                        }
                    }
                }
            }
        }

        // Each highlighted region gets its own card, composed eagerly rather than lazily.
        // isRemovable is not passed here, so RegionItem's default value applies.
        regionsState.highlightedRegionsList.forEach {
            Card(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
                    .padding(top = 10.dp),
                shape = RoundedCornerShape(5.dp),
                backgroundColor =
                colorResource(R.color.super_menu_card_bg_color)
            ) {
                RegionItem(
                    regionName = it.name,
                    regionKey = it.key,
                    isHighlighted = true,
                    removeFromRecentlySelected = removeFromRecentlySelected,
                    onRegionSelected = onRegionSelected,
                )
            }
        }

        Card(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
                .padding(top = 10.dp),
            shape = RoundedCornerShape(5.dp),
            backgroundColor = colorResource(R.color.super_menu_card_bg_color)
        ) {

            // The test tag lets UI tests find the alphabetical list. fillMaxHeight makes this card
            // take up the remaining vertical space.
            LazyColumn(modifier = Modifier
                .fillMaxHeight().testTag("unselectedRegionList")) {

                // Each lazy item is one group: its name is drawn as a header, followed by all of
                // its regions. A whole group is composed as a single item, so a group with many
                // regions is composed all at once.
                items(regionsState.unselectedRegionsList) { item ->
                    Column {
                        RegionAlphabeticDivider(newKey = item.name)

                        Divider(color = colorResource(R.color.dividerColor))

                        // The regions inside a group are laid out with forEach inside the lazy
                        // item, so they are not lazily recycled one by one.
                        item.regions.forEach { region ->
                            RegionItem(
                                regionName = region.name,
                                regionKey = region.key,
                                isHighlighted = false,
                                removeFromRecentlySelected = removeFromRecentlySelected,
                                onRegionSelected = onRegionSelected,
                            )

                            // A divider follows every region, including the last one in a group,
                            // so the next group's header begins after a line.
                            Divider(color = colorResource(R.color.dividerColor))
                        }
                    }
                }
            }
        }

    } else if (regionsState.searchResultsList.isNotEmpty()) {
        //search results
        Card(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
                .padding(top = 10.dp),
            shape = RoundedCornerShape(5.dp),
            backgroundColor =
            colorResource(R.color.super_menu_card_bg_color)
        ) {

            // This is reached only when the term is non-blank and searchResultsList has at least
            // one entry.
            LazyColumn (modifier = Modifier.fillMaxWidth()){

                item(key = "searchHeader") {
                    RegionAlphabeticDivider(newKey = stringResource(R.string.region_results))
                }

                // Result rows cannot be removed and report taps through onRegionReSelected. They
                // also receive the raw search term as query.
                items(regionsState.searchResultsList) { region ->
                    Column {
                        RegionItem(
                            regionName = region.name,
                            regionKey = region.key,
                            isRemovable = false,
                            isHighlighted = false,
                            removeFromRecentlySelected = removeFromRecentlySelected,
                            onRegionSelected = onRegionReSelected,
                            query = regionsState.searchTerm,
                        )

                        Divider(color = colorResource(R.color.dividerColor))
                    }
                }
            }
        }
    } else {
        //no results
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {

            // Shown when the term is non-blank and searchResultsList is empty. The text is limited
            // to one line and ellipsized if it is too long.
            Text(
                text = stringResource(R.string.region_no_search_results),
                style = TextStyle(
                    color = colorResource(R.color.region_title_text),
                    fontFamily = FontFamily(secondaryFont),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Left,
                    lineHeight = 18.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
