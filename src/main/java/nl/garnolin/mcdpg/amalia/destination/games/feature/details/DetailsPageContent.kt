/*
 * Draws the game details page: a full-size column colored from the theme, a toolbar with back and
 * feedback actions, then the details body narrowed to a width fraction taken from the theme.
 * Details picks what to draw from the view state. Loading draws skeleton sample data whose
 * callbacks do nothing. Ready draws its own data and passes on the caller's callbacks. Two
 * previews show a sample Ready state and the Loading skeleton.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import nl.garnolin.mcdpg.amalia.destination.games.common.CommonDetailsToolbar
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsViewState.Details.Loading
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsViewState.Details.Ready
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.preview.ScreenConfigPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
public fun DetailsPageContent(
    viewState: DetailsViewState.Details,
    onSubscribePush: () -> Unit,
    onUnsubscribePush: () -> Unit,
    onBack: () -> Unit,
    onPublicationClick: (identifier: String) -> Unit,
    onFeedbackClick: (() -> Unit)?,
) {
    // All three theme groups come from LocalThemeData.current, so this composable must run inside
    // a provider of that local, as PreviewRoot is used for in the previews.
    val detailPage = LocalThemeData.current.detailPage
    val material = LocalThemeData.current.material
    val toolbar = LocalThemeData.current.toolbar
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(material.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // onFeedbackClick is passed through as is, including null.
        CommonDetailsToolbar(
            toolbarThemeData = toolbar,
            onBack = onBack,
            onFeedbackClick = onFeedbackClick,
        )
        // A widthFraction of 0.8, for example, gives the body 80% of the column's width, and the
        // column's CenterHorizontally alignment centers it.
        Details(
            details = viewState,
            modifier =
                Modifier.fillMaxWidth(
                    detailPage.dimensions.widthFraction,
                ),
            onSubscribePush = onSubscribePush,
            onUnsubscribePush = onUnsubscribePush,
            onPublicationClick = onPublicationClick,
        )
    }
}

@Preview
@Composable
fun PreviewDetailsPageContent(
    @PreviewParameter(
        ScreenConfigPreviewProvider::class,
    )
    config: ScreenConfigPreviewProvider.Config,
) {
    // ScreenConfigPreviewProvider supplies each config, and its isDarkTheme flag picks the theme
    // for that rendering.
    PreviewRoot(
        config.isDarkTheme,
    ) {
        // Builds a Ready state from the same skeleton sample data that Loading uses, with push
        // disabled; the five empty lambdas fill the callbacks in declaration order, so
        // onFeedbackClick gets a non-null no-op.
        DetailsPageContent(
            DetailsViewState.Details.Ready(
                DetailsSkeletonData.getDetails().info,
                DetailsSkeletonData.getDetails().variants.items,
                DetailsSkeletonData.getDetails().variants.selectedVariantIndex,
                DetailsViewState.Details.Ready.PushState.Disabled,
            ),
            {},
            {},
            {},
            {},
            {},
        )
    }
}

@Preview
@Composable
fun PreviewDetailsPageContentSkeleton(
    @PreviewParameter(
        BooleanPreviewProvider::class,
    )
    isDarkTheme: Boolean,
) {
    PreviewRoot(
        isDarkTheme,
    ) {
        // Renders the loading skeleton once per Boolean from BooleanPreviewProvider, used as the
        // dark-theme flag.
        DetailsPageContent(
            DetailsViewState.Details.Loading,
            {},
            {},
            {},
            {},
            {},
        )
    }
}

/**
 * Maps the view state to one DetailsPageContentDetails call, so the skeleton and the real page
 * share a single layout.
 */
@Composable
private fun Details(
    details: DetailsViewState.Details,
    onSubscribePush: () -> Unit,
    onUnsubscribePush: () -> Unit,
    onPublicationClick: (identifier: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The branches cover Loading and Ready; any other Details value falls to else and draws
    // nothing below the toolbar.
    when (details) {
        // Loading is matched by equality, not with is, so it is treated as a single object.
        Loading -> {
            // The skeleton rendering ignores the caller's callbacks, so taps do nothing while
            // loading, and push shows as Disabled.
            DetailsPageContentDetails(
                info = DetailsSkeletonData.getDetails().info,
                selectedVariantIndex = DetailsSkeletonData.getDetails().variants.selectedVariantIndex,
                variantItems = DetailsSkeletonData.getDetails().variants.items,
                pushState = DetailsViewState.Details.Ready.PushState.Disabled,
                onSubscribePush = {},
                onUnsubscribePush = {},
                onPublicationClick = {},
                showAsSkeleton = true,
                modifier = modifier,
            )
        }

        is Ready -> {
            // The caller's callbacks are wired only here, so subscribe, unsubscribe and
            // publication clicks only respond once data is Ready.
            DetailsPageContentDetails(
                info = details.info,
                selectedVariantIndex = details.selectedVariantIndex,
                variantItems = details.variantItems,
                pushState = details.pushState,
                onSubscribePush = onSubscribePush,
                onUnsubscribePush = onUnsubscribePush,
                onPublicationClick = onPublicationClick,
                showAsSkeleton = false,
                modifier = modifier,
            )
        }

        else -> {}
    }
}
