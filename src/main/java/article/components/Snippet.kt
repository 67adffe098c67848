/*
 * Embeds a View from a ViewModel-scoped WebViewCache in a FrameLayout made by AndroidView, so the
 * same view instance is reused across compositions and moved into each new host.
 */
package article.components

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun Snippet(text: String?,relatedText: String?, onHyperLinkClicked: (String) -> Unit){
    val webViewViewModel = viewModel<WebViewCache>()
    val webview = webViewViewModel.getWebView(text,relatedText, LocalContext.current, onHyperLinkClicked)
    val context = LocalContext.current
    AndroidView(
        factory = {
            FrameLayout(context).apply {
                webview.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // A View that already has a parent cannot be added again, and the cached view may
                // still sit in an earlier host.
                webview.detachFromParent()
                addView(webview)
            }
        }
    )
}

fun View.detachFromParent(){
    (parent as? ViewGroup)?.run {
        removeAllViews()
        removeView(this@detachFromParent)
    }
}
