package app.article.embed

import androidx.compose.runtime.Composable
import article.components.Snippet

private const val TWITTER_WIDGETS_SCRIPT =
    "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>"

/**
 * One embedded tweet, drawn by Twitter's widget script in a web view; links tapped in it go to
 * [onLinkClicked].
 */
@Composable
fun Tweet(
    tweetId: Long?,
    name: String?,
    onLinkClicked: (String) -> Unit,
) {
    val html = "<blockquote class=\"twitter-tweet\">" +
        "<a href=\"https://twitter.com/${name.orEmpty()}/status/${tweetId ?: ""}\"></a>" +
        "</blockquote>" + TWITTER_WIDGETS_SCRIPT
    Snippet(text = html, relatedText = null, onHyperLinkClicked = onLinkClicked)
}

/**
 * An embedded timeline: the owner's list [slug] when both are given, else the timeline of [user].
 */
@Composable
fun Tweet(
    owner: String?,
    user: String?,
    slug: Long?,
    onLinkClicked: (String) -> Unit,
) {
    val url = if (owner != null && slug != null) {
        "https://twitter.com/$owner/lists/$slug"
    } else {
        "https://twitter.com/${user.orEmpty()}"
    }
    val html = "<a class=\"twitter-timeline\" href=\"$url\"></a>" + TWITTER_WIDGETS_SCRIPT
    Snippet(text = html, relatedText = null, onHyperLinkClicked = onLinkClicked)
}
