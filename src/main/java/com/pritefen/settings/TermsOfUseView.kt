/*
 * Renders the terms-of-use HTML string with 20 dp padding, the primary text color and the
 * hyperlink color. Link taps are ignored, so links appear styled but do not open anything.
 */
package com.pritefen.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.mecom.bd.nl.R
import app.article.html.HtmlText

/**
 * Composable to display the Terms of use.
 */
@Composable
fun TermsOfUseView(html: String) {
    HtmlText(
        modifier = Modifier
            .padding(20.dp),
        html = html,
        textStyle = TextStyle(color = colorResource(R.color.primaryTextColor)),
        linkColor = colorResource(R.color.hyperlinkTextColor),
        onHyperLinkClicked = { /* No action for clicked article links */ },
    )
}
