/*
 * Shows a text label in a column of fixed 50dp height with its content centered. A smaller
 * tiebreaker line in parentheses appears beneath the label only when tiebreaker has non-whitespace
 * content.
 */
package app.sports.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.defaultFontFamily
import com.mecom.bd.nl.R

@Composable
fun Timestamp(text: String, tiebreaker: String) {
    // The height stays at 50dp whether one or two lines show, so with two lines the vertical
    // centering moves the main text up.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
        modifier = Modifier.height(50.dp)
    ) {
        Text(
            text = text,
            style = TextStyle(
                color = colorResource(R.color.score_card_timestamp_text_color),
                fontSize = 14.sp,
                fontFamily = FontFamily(defaultFontFamily),
                textAlign = TextAlign.Center,
            ),
        )
        // isNotBlank skips empty and whitespace-only values: " " shows nothing, while "5-4" shows
        // as "(5-4)". The local text hides the text parameter inside this block only.
        if (tiebreaker.isNotBlank()) {
            val text = "($tiebreaker)"
            Text(
                text = text,
                style = TextStyle(
                    color = colorResource(R.color.score_card_text_color),
                    fontSize = 10.sp,
                    fontFamily = FontFamily(defaultFontFamily),
                    textAlign = TextAlign.Center,
                ),
            )
        }
    }
}
