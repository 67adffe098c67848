/*
 * Adapts a callback to the link listener, passing on every clicked link and always reporting it
 * handled.
 */
package app.article.html

internal class HtmlLinkListener(
    private val onHyperLinkClicked: (String) -> Unit,
) : HtmlLinkMovementMethod.LinkClickListener {

    override fun onLinkClicked(link: String): Boolean {
        onHyperLinkClicked(link)
        return true
    }
}
