package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.video.ui.R
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.observablescroll.rememberObservableScrollConnection
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors

/**
 * Top app bar that fades in whilst scrolling down the screen.
 *
 * @param getScrollDistance Function that returns the scrolling information. To retrieve this, use `rememberObservableScrollConnection` in your screen.
 * @param toolbar Default inline toolbar that will be collapsed above the sticky area.
 * @param topNavigation Sticky top navigation section that will appear right below the inline toolbar when partially collapsed.
 * @param modifier Modifier to apply to the app bar container.
 */
@Composable
public fun VideoDestinationFadeInAppBar(
    getScrollDistance: () -> Float,
    toolbar: @Composable () -> Unit,
    topNavigation: (@Composable () -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // Stays 0 until the toolbar's first layout pass sets it.
    var toolbarHeight by remember { mutableStateOf(0) }
    val toolbarBackground = LocalVideoDestinationColors.current.toolbarBackground
    // Set once the top navigation section has been measured with a non-zero height.
    var enableCollapse by remember { mutableStateOf(false) }

    // Remember the calculator for use throughout the composable
    val calculator = remember { VideoDestinationFadeInAppBarCalculator() }

    // Clamp the observed scroll distance to prevent further calculations resulting in abnormal values
    val scrollDistance by remember {
        derivedStateOf {
            // This recomputes whenever the observed distance or toolbarHeight changes. Only the
            // upper end is capped, so values below the cap pass unchanged.
            getScrollDistance().coerceAtMost(calculator.getMaxRelevantScrollDistance(toolbarHeight))
        }
    }

    // Calculate the background color from the scroll distance and toolbar height
    val backgroundColor = remember(scrollDistance, toolbarHeight) {
        toolbarBackground.copy(
            alpha = calculator.calculateBackgroundAlpha(scrollDistance, toolbarHeight),
        )
    }

    // Calculate the inline toolbar its opacity.
    val contentAlpha = remember(enableCollapse, toolbarHeight, scrollDistance) {
        calculator.calculateContentAlpha(enableCollapse, toolbarHeight, scrollDistance)
    }

    // Calculate how far we should move the inline toolbar, with a modifier that occurs during the measure and layout phase.
    val offset = remember(enableCollapse, scrollDistance) {
        calculator.calculateOffset(enableCollapse, scrollDistance)
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer {
                    alpha = contentAlpha
                }
                .statusBarsPadding()
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)

                    // This runs in the layout phase, but toolbarHeight is state that
                    // scrollDistance and the remember keys read. A new height therefore brings
                    // another composition. The status bar padding sits outside this modifier, so
                    // the inset is not part of the height.
                    toolbarHeight = placeable.height

                    // Make the layout height adhere to the applied offset,
                    // this makes the footer of the composable move closer to the sticky area below it.
                    val height = placeable.height - offset
                    // The reported height shrinks by the offset, so the top navigation below moves
                    // up by the same amount as the toolbar.
                    layout(placeable.width, height) {
                        // A negative y places the toolbar that many pixels above this box's top
                        // edge.
                        placeable.place(0, -offset)
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            toolbar()
        }

        // Without top navigation this box is never added, so enableCollapse stays false.
        topNavigation?.let {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .onSizeChanged { enableCollapse = it.height > 0 },
                contentAlignment = Alignment.TopStart,
            ) {
                it()
            }
        }
    }
}

@PreviewLightDark
@Composable
public fun PreviewVideoDestinationFadeInAppBar(): Unit = Preview {
    val scrollObserver = rememberObservableScrollConnection()
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        LazyColumn(
            modifier = Modifier
                .nestedScroll(scrollObserver)
                .fillMaxSize(),
        ) {
            item {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 32.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(id = R.string.app_name),
                        textAlign = TextAlign.Center,
                    )
                }
            }
            // Enough rows that the list scrolls past the point where the app bar is fully shown.
            items(100) {
                Text(text = "Item $it")
            }
        }

        // Declared after the list inside the same Box, so it draws over the list and stays pinned
        // to the top.
        VideoDestinationFadeInAppBar(
            getScrollDistance = { scrollObserver.offset },
            toolbar = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(id = R.string.app_name),
                        textAlign = TextAlign.Center,
                    )
                }
            },
            topNavigation = {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(text = "Some randomly long label")
                    Spacer(modifier = Modifier.weight(1f))
                    Text(text = "Button")
                }
            },
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}
