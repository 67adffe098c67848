/*
 * Shows a production overlay as a modal layer above the screen whenever id is non-null. A dimmed
 * backdrop fades in and out, and the ProductionOverlay panel slides up from the bottom on top of
 * it. Both layers use the same visibility condition and duration, so they enter and leave
 * together. Tapping the backdrop calls onBack, which is how the caller is expected to clear id.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.click.blockClicks
import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

@Composable
fun ProductionOverlayHost(
    id: String?,
    animationDurationMillis: Int,
    onProductionUpdate: (String) -> Unit,
    onLinkClick: (NavLink) -> Unit,
    onBack: () -> Unit,
    screenSizeDimensionProvider: ScreenSizeDimensionProvider =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
) {
    val colors = LocalVideoDestinationColors.current
    // The backdrop is the theme background at 40% opacity, so the screen underneath stays partly
    // visible.
    val backgroundColor = colors.background.copy(alpha = 0.4F)
    // When no provider is passed, one is fetched from the Koin context each time this composable
    // runs. It supplies the panel size fraction and corner radius.
    val sizes = screenSizeDimensionProvider
    val sizeFraction = sizes.dialogSizeFraction
    val cornerSize = sizes.dialogCornerSize

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Keeps the last non-null id so the content can still be drawn while it animates out.
        val cachedId = remember { Ref<String>() }
        // If id goes from "a" to null, the Ref keeps "a" for the exit animation. A later id "b"
        // replaces it.
        cachedId.value = id ?: cachedId.value

        AnimatedVisibility(
            visible = id != null,
            enter = fadeIn(animationSpec = getAnimSpec(animationDurationMillis)),
            exit = fadeOut(animationSpec = getAnimSpec(animationDurationMillis)),
        ) {
            // The Ref is null only if no id has ever been shown, and then nothing is drawn.
            cachedId.value?.let {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(backgroundColor)
                        .clickable { onBack() },
                )
            }
        }

        // This is a second, independent cache for the panel layer, with the same keep-last rule as
        // the backdrop's cache.
        val cachedIdAfter = remember { Ref<String>() }
        cachedIdAfter.value = id ?: cachedIdAfter.value

        // The offset lambdas return the full panel height. An 800px-tall panel therefore starts
        // 800px below its final place and leaves the same way.
        AnimatedVisibility(
            visible = id != null,
            enter = slideInVertically(
                animationSpec = getAnimSpec(animationDurationMillis),
                initialOffsetY = { it },
            ),
            exit = slideOutVertically(
                animationSpec = getAnimSpec(animationDurationMillis),
                targetOffsetY = { it },
            ),
        ) {
            cachedIdAfter.value?.let { id ->
                ProductionOverlay(
                    id,
                    onProductionUpdate,
                    onLinkClick,
                    onBack,
                    Modifier
                        .fillMaxSize(sizeFraction)
                        .clip(RoundedCornerShape(cornerSize.dp))
                        .blockClicks(),
                )
            }
        }
    }
}

/**
 * T is inferred at each call: Float for the fades and IntOffset for the slides. The same duration
 * drives all four transitions.
 */
private fun <T> getAnimSpec(animationDurationMillis: Int) =
    tween<T>(
        durationMillis = animationDurationMillis,
    )
