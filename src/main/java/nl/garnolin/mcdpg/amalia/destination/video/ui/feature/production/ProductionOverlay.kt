/*
 * Shows one video production with its recommended sections, backed by a view model that an
 * injected factory creates for the current id. The view model is replaced and cleared when the id
 * changes, and cleared when the overlay leaves composition. Its state (sections, media source,
 * production data, share URL, error) and the column count for the screen size are passed to the
 * skeleton-or-content composable. Link clicks go through handleLinkClick, which either switches to
 * another production in place or hands the link to the caller.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.screensize.LocalScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.urlpage.ProductionIdUrlParser
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.action.ToolbarActionData
import nl.garnolin.mcdpg.amalia.destination.video.ui.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter

/**
 * Displays a production including [id] and all recommended video productions that are displayed below it.
 *
 * @param id The identifier for the video production.
 * @param onProductionUpdate The callback function to be invoked when the production is updated.
 * @param onLinkClick The callback function to be invoked when a link is clicked.
 * @param onBack The callback function to be invoked when the back action is performed or when the back button is clicked.
 * @param modifier The optional modifier for the video production screen layout.
 */
@Suppress("LongMethod")
@Composable
fun ProductionOverlay(
    id: String,
    onProductionUpdate: (id: String) -> Unit,
    onLinkClick: (navLink: NavLink) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    productionIdUrlParser: ProductionIdUrlParser =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    gridTileDimensionCalculator: GridTileDimensionCalculator =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    shareIntentRouter: ShareIntentRouter =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    viewModelFactory: ProductionOverlayViewModelFactory =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
) {
    val context = LocalContext.current

    // Holding the model in mutable state means that assigning a new model recomposes the overlay
    // against it. The factory runs here only on first composition.
    var model by remember { mutableStateOf(viewModelFactory(id)) }
    LaunchedEffect(id) {
        // This effect reruns whenever id changes. If the current model already reports that id as
        // its video, it is kept instead of being rebuilt.
        if (id != model.currentVideoId) {
            // The outgoing model is cleared before it is replaced, so it is not left alive
            // alongside the new one.
            model.clear()
            model = viewModelFactory(id)
        }
    }
    // Keyed on Unit, this effect is set up once. Because model is a state delegate, onDispose
    // clears whichever model is current at disposal, not the first one.
    DisposableEffect(Unit) {
        onDispose {
            model.clear()
        }
    }

    ErrorSnackbarLauncher(
        model.error,
        onBack,
        model::refresh,
        model::onErrorConsumed
    )

    val sections = model.sections
    val videoMediaSource = model.videoMediaSource
    val videoProductionData = model.videoProductionData

    // The column count follows the current screen size category and is recomputed whenever that
    // category changes.
    val columnCount = gridTileDimensionCalculator.getColumnCount(LocalScreenSizeCategory.current)

    val shareUrl = model.shareUrl
    // The share action exists only while the model has a share URL. Otherwise null is passed and
    // no toolbar action data is given.
    val data = if (shareUrl != null) {
        ToolbarActionData(
            contentDescription = provideString(StringKey.Common.ContentDescription.Share)
        ) {
            shareIntentRouter.share(
                context,
                shareUrl
            )
            // The model is notified only after the share intent has been routed.
            model.onShareClick()
        }
    } else {
        null
    }
    ProductionOverlaySkeletonOrContent(
        sections,
        videoMediaSource,
        videoProductionData,
        columnCount,
        data,
        { navLink, data ->
            handleLinkClick(navLink, productionIdUrlParser, model, onProductionUpdate, onLinkClick, data)
        },
        onBack,
        model::onVideoFirstFrameDisplayed,
        model::onVideoComplete,
        model::setIsVideoMuted,
        modifier
    )
}

private fun handleLinkClick(
    navLink: NavLink,
    parser: ProductionIdUrlParser,
    model: ProductionOverlayViewModel,
    onProductionUpdate: (id: String) -> Unit,
    onLinkClick: (navLink: NavLink) -> Unit,
    data: ItemClickData?
) {
    // Only internal links are parsed for a production id, and the parser may still return null for
    // them. Every other link kind maps to null.
    when (val parsedId = when (navLink) {
        is NavLink.External -> null
        is NavLink.Internal -> parser.getId(navLink.link)
        is NavLink.PodcastDestination, is NavLink.PodcastShow, is NavLink.None -> null
    }) {
        // A null id means the link is not a production, so navigation is left to the caller.
        null -> onLinkClick(navLink)
        else -> {
            // The model is told about the new id before the caller is, so the view model already
            // knows the selection when onProductionUpdate runs.
            model.onVideoSelected(parsedId)
            onProductionUpdate(parsedId)
        }
    }
    // Click data is reported in both branches, after navigation has been handled.
    if (data != null) {
        model.onItemClick(data)
    }
}
