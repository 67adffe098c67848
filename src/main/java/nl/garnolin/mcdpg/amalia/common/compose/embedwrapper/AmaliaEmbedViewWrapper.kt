package nl.garnolin.mcdpg.amalia.common.compose.embedwrapper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren

/**
 * This is an approach to reuse [Views][View].
 *
 * In order to reuse [Views][View], we have to wrap them into an [AmaliaEmbedViewWrapperView].
 *
 * The [AmaliaEmbedViewWrapper] is a [Composable] that renders the [AmaliaEmbedViewWrapperView].
 *
 * The [createView] lambda is only called if a [View] with the given [key] could not
 * be found in the [MCDPGEmbedViewPool].
 */
@Composable
fun <T : View> AmaliaEmbedViewWrapper(
    key: String,
    viewPool: MCDPGEmbedViewPool,
    createView: (Context) -> T,
    modifier: Modifier = Modifier,
    onDisposeAction: (T) -> Unit = {},
) {
    val context = LocalContext.current

    // Remembered so the factory hands AndroidView the same wrapper on every recomposition; only
    // its embedded child is swapped.
    val view = remember { AmaliaEmbedViewWrapperView(context) }
    val embedView = remember { mutableStateOf<T?>(null) }
    val embedViewKey = remember { mutableStateOf<String?>(null) }

    // Keyed on Unit, so this runs once per composition lifetime. The dispose action sees the view
    // before it returns to the pool.
    DisposableEffect(Unit) {
        onDispose {
            embedView.value?.let(onDisposeAction)
            view.returnEmbedView(embedView, viewPool)
        }
    }

    // Update runs on each recomposition; an unchanged key returns early so the current view is not
    // returned and reborrowed.
    AndroidView(
        factory = { view },
        modifier = modifier,
        update = { wrapperView: AmaliaEmbedViewWrapperView ->
            if (key == embedViewKey.value) return@AndroidView

            view.returnEmbedView(embedView, viewPool)

            val viewFromPool = viewPool.borrowView(key) {
                // Runs only on a pool miss; the new view fills the wrapper.
                createView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
            }

            @Suppress("UNCHECKED_CAST")
            embedView.value = viewFromPool as? T
            embedViewKey.value = key

            wrapperView.setEmbed(viewFromPool)
            viewFromPool.refresh()
            wrapperView.refresh()
        },
    )
}

private fun <T : View> AmaliaEmbedViewWrapperView.returnEmbedView(
    embedView: MutableState<T?>,
    viewPool: MCDPGEmbedViewPool
) {
    // remove from parent and return to viewPool
    removeEmbed()
    embedView.value?.let { viewPool.returnView(it) }
}

/**
 * Posted so the forced layout runs after the current update finishes.
 */
private fun View.refresh() {
    post {
        forceLayoutChildren()
    }
}
