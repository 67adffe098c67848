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
import app.compose.getSuperMenuBgColor
import app.error.ErrorScreen
import app.loading.CircularLoadingScreen

@Composable
fun SuperMenuScreen(
    superMenuViewModel: SuperMenuViewModel,
    reloadSuperMenu: () -> Unit,
    router: SuperMenuActions
) {
    Scaffold() {
        // The background is applied before padding(it), so the colour fills the whole screen while
        // the content sits inside the Scaffold's padding.
        Column(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.getSuperMenuBgColor())
                .padding(it),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TopControlTabs(
                onReadLaterClick = {
                    router.openReadLater()
                },
                onCustomerServiceClick = {
                    router.openCustomerService()
                },
                onSupportKubusClick = {
                    router.openFeedback()
                },
                openSettings = {
                    router.openSettings()
                },
                onSearchClick = {
                    router.openSearch()
                }
            )
            // The state is collected after the tabs are placed, so the tabs stay visible in every
            // state and only the area below them changes.
            val state by superMenuViewModel.uiState.collectAsState()
            // Loading is checked first, so if isLoading and isError are both true, the spinner
            // shows instead of the error.
            if (state.isLoading) {
                CircularLoadingScreen()
            } else if (state.isError) {
                // Retry calls the reloadSuperMenu passed in rather than the view model, and
                // state.error can be null even when isError is true.
                ErrorScreen(
                    retry = reloadSuperMenu,
                    error = state.error
                )
            } else {
                // The list is reached only when the state is neither loading nor error, and it
                // receives the whole state, including the login fields.
                SuperMenuList(
                    state = state,
                    onLoginClick = {
                        router.openUserProfile()
                    },
                    onClickRelatedIconLabel = {
                        router.openLogin()
                    },
                    onClickPodcast = {
                        router.openPodcasts()
                    },
                    onClickPodcastShow = { requestUrl,
                                           podcastTitle,
                                           podcastIconId ->
                        router.openPodcastEpisode(
                            requestUrl = requestUrl,
                            podcastTitle = podcastTitle,
                            podcastIconId = podcastIconId
                        )
                    },
                    onClickFun = {
                        router.openFun()
                    },
                    onClickVideo = {
                        router.openVideo()
                    },
                    onClickViewMore = {
                        router.openSectionsList(it)
                    },
                    onClickItem = { title, requestUrl, useJsonApi ->
                        // third argument keeps its default value
                        router.openNewsSection(
                            requestUrl,
                            title,
                            useJsonApi = useJsonApi
                        )
                    },
                    onClickGridItem = { title, requestUrl, useJsonApi ->
                        router.openNewsSection(requestUrl, title, useJsonApi)
                    },
                    onClickAllNews = {
                        router.openNews()
                    },
                    onClickRegion = {
                        router.openRegion()
                    },
                    onClickDigitalNewspaper = {
                        router.openDigitalNewspaper()
                    }
                )
            }
        }
    }
}
