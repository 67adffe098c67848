/*
 * Draws a horizontal divider in the theme's divider colour. When a title is given, it also shows
 * that title centred over the line in bold secondary text.
 */
package com.pritefen.section

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.mecom.bd.nl.R
import androidx.compose.ui.text.font.FontWeight

@Composable
fun TeaserDivider(modifier: Modifier = Modifier, title: String? = null){
    // Both children are centred in the same box, so an optional title lands on top of the line.
    Box(modifier = modifier, contentAlignment = Alignment.Center
    ) {
        Box {
            Divider(
                color = colorResource(id = R.color.dividerColor)
            )
        }
        title?.let {
            Box(contentAlignment = Alignment.Center) {
                // The background in the primary colour hides the divider behind the text. The 10dp
                // padding widens that gap around the title, so the line appears split by the
                // label.
                Text(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .background(colorResource(id = R.color.primaryBackgroundColor))
                        .padding(10.dp),
                    text = it,
                    style = TextStyle(
                        color = colorResource(id = R.color.secondaryTextColor),
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
    }
}
