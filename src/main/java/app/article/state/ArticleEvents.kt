/*
 * Callbacks the article screen invokes to request a reload or a dismissal.
 */
package app.article.state

interface ArticleEvents {
    fun onRefresh()
    fun onDismiss()
}
