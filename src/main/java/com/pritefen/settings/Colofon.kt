/*
 * Builds a centered, full-width column of publisher details: an optional heading and logo, a
 * second logo, and a disclaimer text. Items are spaced 20 dp apart inside 20 dp padding. The
 * disclaimer is formatted with the current calendar year each time it is composed.
 */
package com.pritefen.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.mecom.bd.nl.R
import java.util.Calendar

/**
 * Colofon view. Shows information about the app's publisher: the publisher logos and a disclaimer.
 * The parent publisher can optionally be shown.
 */
@Composable
fun Colofon(modifier: Modifier = Modifier, brandTitle: String, showAdr: Boolean) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // When showAdr is false, both the brand-title heading and the first logo are skipped, so
        // only the second logo and the disclaimer remain.
        if(showAdr) {
            Text(
                text = "$brandTitle is onderdeel van:",
                style = TextStyle(color = colorResource(id = R.color.primaryTextColor)),
            )
            Image(
                painterResource(id = R.drawable.adr_logo),
                contentDescription = "Example Regional Publisher",
                contentScale = ContentScale.Inside,
            )
        }
        Image(
            painterResource(id = R.drawable.garnolin_logo),
            contentDescription = "Example Parent Company",
            contentScale = ContentScale.Inside,
        )
        // TextAlign.Center centers each wrapped line of the disclaimer; the column's horizontal
        // alignment only centers the text block as a whole.
        Text(
            text = getDisclaimerText(),
            style = TextStyle(
                color = colorResource(id = R.color.primaryTextColor),
                textAlign = TextAlign.Center,
            ),
        )
    }
}

@Composable
private fun getDisclaimerText(): String {
    // The year comes from a Calendar in the default time zone and is passed as a string, so the
    // resource's format placeholder has to accept a string argument.
    val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    return stringResource(R.string.settings_colofon_disclaimer_text, currentYear.toString())
}
