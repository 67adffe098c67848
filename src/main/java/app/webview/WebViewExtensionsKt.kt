/*
 * Wraps an HTML fragment in a full page and loads it into the WebView. The page fixes the viewport
 * at device width with zoom disabled, paints the root in the given background colour, and caps
 * media, iframes and text blocks at the container width.
 */
package app.webview

import android.webkit.WebView
import app.theme.ThemeManager

/**
 * The default background is read from ThemeManager at call time: black in dark mode, white
 * otherwise. An explicit null also falls back to white.
 */
fun WebView.loadHtml(
    html: String,
    backgroundColor: String? = if (ThemeManager.isDarkModeEnabled()) "#000000" else "#FFFFFF",
    baseUrl: String?,
) {
    val htmlStringBuilder = StringBuilder()
    val htmlContent = htmlStringBuilder.append(
        """                
            <!DOCTYPE html>
            <head>
            <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no" />
            <style type="text/css">
                :root {
                    background-color: ${backgroundColor ?: "#FFFFFF"};
                }
                body {
                    margin: 0;
                    height: 100%;
                    overflow: hidden
                }
                img, video {
                    max-width: 100%;
                    max-height: 100%;
                }
                iframe {
                    width: 100%;
                    max-width: 100% !important;
                    min-width: unset !important;
                }
                div, p, span, a {
                    max-width: 100%;
                    max-height: 100%;
                }
            </style>
             </head>
            <html>
                <body>
                    $html
                </body>
            </html>
            """
    ).toString()
    // A null mime type lets WebView use its text/html default, and a null baseUrl loads the page
    // as about:blank.
    loadDataWithBaseURL(baseUrl, htmlContent, null, null, null)
}
