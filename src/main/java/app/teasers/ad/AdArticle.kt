/*
 * Renders one ad slot of an article from a shared ad view model. It reads the entry at the given
 * index from the model state and hosts that entry's native ad view inside Compose. When the slot
 * first enters composition, it asks the model to load it. A pending ad URL in the state is handed
 * to the ad context as a deep link, and then the state is reset.
 */
package app.teasers.ad

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import advertising.AdState2.AdContainer
import article.components.detachFromParent
import com.pritefen.DeepLinkHandler
import com.pritefen.article.components.ad.AdViewModel

@Composable
fun AdItem(
    adContext: Context,
    staticConfig: Map<String, Any>,
    index: Int,
    model: AdViewModel = viewModel()
) {
    val state = model.state.collectAsState().value
    val ad = state.ads[index]
    // Entries that are not AdContainer, or that have no adView, leave the slot empty.
    val adView = (ad as? AdContainer)?.adView
    val adUrl = state.unhandledAdUrl
    // This runs during composition rather than in an effect. The link opens only if adContext
    // implements DeepLinkHandler, but the state is reset either way.
    adUrl?.let {
        (adContext as? DeepLinkHandler)?.handleDeepLink(Uri.parse(it))
        model.resetState()
    }

    val context = LocalContext.current
    if (adView != null) {
        AndroidView(
            factory = {
                val container = FrameLayout(context)
                adView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                container.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                adView.detachFromParent()
                container.addView(adView)
                container
            },
            modifier = Modifier.fillMaxWidth()
        )
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on Unit, so loading starts once per entry into composition and does not restart when
    // the index or config changes.
    LaunchedEffect(Unit) {
        model.loadAd(lifecycleOwner, index, adContext, staticConfig)
    }

}
