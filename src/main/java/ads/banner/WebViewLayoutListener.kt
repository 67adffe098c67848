/*
 * On each layout change of the view it is attached to, runs a callback on every WebView that is
 * that view or sits anywhere beneath it.
 */
package ads.banner

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

class WebViewLayoutListener(private val webFunc: (WebView) -> Unit) :
    View.OnLayoutChangeListener {

    /**
     * A view that is itself a WebView is not searched any further.
     */
    private fun findWebViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> collectViews(view).filterIsInstance<WebView>()
        else -> listOf()
    }

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Searches the view tree again on every layout pass, so WebViews added later are picked
        // up.
        findWebViews(view).forEach(webFunc)
    }

    companion object {

        fun create(webFunc: (WebView) -> Unit) = WebViewLayoutListener(webFunc)

        /**
         * Collects depth-first, adding each child before its descendants. For a group with
         * children B and D, where B holds C, the result is B, C, D.
         */
        private fun collectViews(
            group: ViewGroup,
            list: List<View> = mutableListOf()
        ): List<View> {
            // Copies the incoming list instead of changing it. Recursive calls pass no list, and
            // their results are appended here.
            val newList: MutableList<View> = list.toMutableList()
            repeat(group.childCount) { i ->
                val child = group.getChildAt(i)
                newList.add(child)
                if (child is ViewGroup) {
                    newList.addAll(collectViews(child))
                }
            }
            return newList
        }
    }

}
