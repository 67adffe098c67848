/*
 * Draws the super menu as a vertically scrolling lazy list, with one card per row of
 * uiState.superMenuData, chosen by the row's runtime type. The composable holds no navigation
 * logic of its own: every tap is forwarded to one of the callbacks passed in, so the caller
 * decides what each tap does. Only the account card reads the user fields of uiState; every other
 * card is driven by its row alone. A null list draws no rows, and a row type not covered by the
 * when draws nothing. These cases produce no error.
 */
package com.pritefen.supermenu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.dallania.module.network.model.AccountSuperMenu
import com.dallania.module.network.model.CompositeBlockSubItems
import com.dallania.module.network.model.DigitalNewspaperItem
import com.dallania.module.network.model.FunItem
import com.dallania.module.network.model.NewsData
import com.dallania.module.network.model.OneLinerItem
import com.dallania.module.network.model.PlayItem
import com.dallania.module.network.model.PodcastItem
import com.dallania.module.network.model.RegionItem
import com.dallania.module.network.model.SuperRowItem
import com.mecom.bd.nl.R
import app.supermenu.AccountCard
import app.supermenu.DigitalNewspaperCard
import app.supermenu.FunCard
import app.supermenu.PodcastCard
import app.supermenu.PromotedCard
import app.supermenu.VideoCard
import app.feed.model.SuperRowWithHeroItem
import news.CompositeMenuCard
import app.supermenu.promotion.SuperRowBlock
import app.supermenu.promotion.SuperRowWithHero
import unnamed.RegionCard

@Composable
fun SuperMenuList(
    uiState: SuperMenuState,
    navigateToUserProfile: () -> Unit,
    navigateToLoginScreen: () -> Unit,
    navigateToPodcastScreen: () -> Unit,
    navigateToPodcastEpisode: (
        uriString: String,
        title: String,
        position: Int
    ) -> Unit,
    navigateToFunScreen: () -> Unit,
    navigateToVideoScreen: () -> Unit,
    navigateToSectionsList: (List<CompositeBlockSubItems>) -> Unit,
    navigateToNewsSection: (
        uriString: String,
        title: String,
        isNew: Boolean,
    ) -> Unit,
    navigateToPromotionBlock: (
        uriString: String,
        title: String,
        isNew: Boolean,
    ) -> Unit,
    navigateToTheNewsWorld : () -> Unit,
    navigateToTheRegionWorld : () -> Unit,
    navigateToDigitalNewspaper : () -> Unit,
) {
    // The horizontal margin comes from a dimension resource so it matches the rest of the app. The
    // top value serves both as the first item's inset and as the gap between rows.
    val paddingStart = dimensionResource(R.dimen.margin_width)
    // The 100dp bottom padding leaves scrollable space below the last card, so it can be scrolled
    // clear of the screen edge.
    val paddingBottom = 100.dp
    val paddingTop = 12.dp

    // spacedBy(12dp) puts 12dp between adjacent rows only, not before the first row or after the
    // last.
    val verticalArrArrangement = Arrangement.spacedBy(paddingTop)
    val paddingValues = PaddingValues(top = paddingTop, bottom = paddingBottom)

    // contentPadding lies inside the scrolling area, so the top and bottom space scrolls with the
    // items. The horizontal padding on the modifier stays fixed.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = paddingStart),
        verticalArrangement = verticalArrArrangement,
        contentPadding = paddingValues,
    ) {
        // While the data is still null, this yields an empty list rather than failing.
        val superMenuData = uiState.superMenuData ?: emptyList()
        // No key is given, so item state follows list position. Inserting or removing a row shifts
        // state to the rows that move into that position.
        items(superMenuData) { responseRow ->
            when (responseRow) {
                is AccountSuperMenu -> {
                    // The name, email and login flag come from uiState rather than the row, so
                    // this card updates when the login state changes.
                    AccountCard(
                        data = responseRow,
                        title = uiState.userName,
                        subtitle = uiState.userEmail,
                        isLoggedIn = uiState.isUserLoggedIn,
                        navigateToUserProfile = navigateToUserProfile,
                        navigateToLoginScreen = navigateToLoginScreen
                    )
                }

                is PodcastItem -> {
                    // The thumbnail callback is passed through unchanged, so the card supplies the
                    // uri, title and position itself.
                    PodcastCard(
                        data = responseRow,
                        onHeaderTap = navigateToPodcastScreen,
                        onThumbnailTap = navigateToPodcastEpisode,
                    )
                }
                is FunItem -> {
                    // Like the video, region and newspaper cards, this one takes a callback with
                    // no arguments, so the row data does not reach navigation.
                    FunCard(
                        data = responseRow,
                        onTap = navigateToFunScreen,
                    )
                }
                is PlayItem -> {
                    VideoCard(
                        data = responseRow,
                        onTap = navigateToVideoScreen,
                    )
                }
                is OneLinerItem -> {
                    // A row with a null uri forwards an empty string, so the callback never
                    // receives null.
                    PromotedCard(
                        data = responseRow,
                        onTap = {
                            navigateToPromotionBlock(
                                responseRow.title, responseRow.uri ?: "",
                                responseRow.isNew
                            )
                        }
                    )
                }
                is DigitalNewspaperItem -> {
                    // A tap only triggers the callback; what opens is decided entirely by the
                    // caller.
                    DigitalNewspaperCard(
                        data = responseRow,
                        onTap = navigateToDigitalNewspaper,
                    )
                }
                is SuperRowWithHeroItem -> {
                    // The block's three-argument callback is adapted to navigateToPromotionBlock
                    // here, forwarding title, uriString and isNew in that order.
                    SuperRowWithHero(
                        responseRow,
                        onTap = { uriString, title, isNew ->
                            navigateToPromotionBlock(
                                title, uriString,
                                isNew
                            )
                        }
                    )
                }
                is NewsData -> {
                    // The arguments are positional: the sections-list opener, the per-section
                    // opener, then the news tab switch.
                    CompositeMenuCard(
                        responseRow,
                        navigateToSectionsList,
                        navigateToNewsSection,
                        navigateToTheNewsWorld,
                    )
                }

                is RegionItem -> {
                    // A region tap carries no data from the row; only the callback runs.
                    RegionCard(
                        data = responseRow,
                        onTap = navigateToTheRegionWorld,
                    )
                }

                is SuperRowItem -> {
                    // The adapter is the same as for SuperRowWithHero, so both kinds of promotion
                    // row end in navigateToPromotionBlock.
                    SuperRowBlock(
                        responseRow,
                        onTap = { uriString, title, isNew ->
                            navigateToPromotionBlock(
                                title, uriString,
                                isNew
                            )
                        }
                    )
                }

                else -> {}
            }
        }
    }
}
