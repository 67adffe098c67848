/*
 * Draws the super menu as a full-screen centred column: a row of top control tabs, then a body
 * chosen from the view model's UI state. Every navigation lambda only forwards to a method on the
 * SuperMenuActions router, so the screen holds no navigation logic of its own. The state flow is
 * collected as Compose state, so each new emission recomposes the body. Retrying after an error
 * goes through the caller's reloadSuperMenu callback, not the view model.
 */
package com.pritefen.supermenu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.superMenuBgColor
import app.error.ErrorScreen
import app.loading.CircularLoadingScreen

@Composable
fun SuperMenuScreen(
    superMenuViewModel: SuperMenuViewModel,
    reloadSuperMenu: () -> Unit,
    router: SuperMenuActions
) {
    Scaffold() {
        // Background is applied before padding(it), so the colour fills the whole screen while the
        // content is inset by the Scaffold's padding.
        Column(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.superMenuBgColor)
                .padding(it),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The tabs are drawn before the state branch, so they stay visible during loading and
            // error states.
            TopControlTabs(
                navigateToReadLater = {
                    router.openReadLater()
                },
                navigateToCustomerServiceScreen = {
                    router.openCustomerService()
                },
                navigateToFeedbackScreen = {
                    router.openFeedback()
                },
                navigateToSettingsScreen = {
                    router.openSettings()
                },
                navigateToSearchScreen = {
                    router.openSearch()
                }
            )
            val state by superMenuViewModel.uiState.collectAsState()
            // Loading is checked first, so when isLoading and isError are both true the spinner
            // wins; the list appears only when both flags are false.
            if (state.isLoading) {
                CircularLoadingScreen()
            } else if (state.isError) {
                // state.error is nullable and is passed as is; the retry button calls
                // reloadSuperMenu.
                ErrorScreen(
                    onButtonTap = reloadSuperMenu,
                    errorType = state.error
                )
            } else {
                // The news-section and promotion lambdas both receive (title, requestUrl, isNew)
                // but call openNewsSection with requestUrl first, so the order is swapped on the
                // way through; the section lambda passes isNew by name.
                SuperMenuList(
                    uiState = state,
                    navigateToUserProfile = {
                        router.openUserProfile()
                    },
                    navigateToLoginScreen = {
                        router.openLogin()
                    },
                    navigateToPodcastScreen = {
                        router.openPodcasts()
                    },
                    navigateToPodcastEpisode = { uriString,
                                           title,
                                           position ->
                        router.openPodcastEpisode(
                            uriString = uriString,
                            title = title,
                            position = position
                        )
                    },
                    navigateToFunScreen = {
                        router.openFun()
                    },
                    navigateToVideoScreen = {
                        router.openVideo()
                    },
                    navigateToSectionsList = {
                        router.openSectionsList(it)
                    },
                    navigateToNewsSection = { title, requestUrl, isNew ->
                        // fourth argument keeps its default value
                        router.openNewsSection(
                            requestUrl,
                            title,
                            isNew = isNew
                        )
                    },
                    navigateToPromotionBlock = { title, requestUrl, isNew ->
                        router.openNewsSection(requestUrl, title, isNew)
                    },
                    navigateToTheNewsWorld = {
                        router.openNews()
                    },
                    navigateToTheRegionWorld = {
                        router.openRegion()
                    },
                    navigateToDigitalNewspaper = {
                        router.openDigitalNewspaper()
                    }
                )
            }
        }
    }
}
