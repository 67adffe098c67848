/*
 * Draws one score as a Compose element: a rounded column with a colored background and the score
 * text centered in it. When highlighted is true, it also draws a small brand-colored dot with a
 * white rim. The outer Box centers the column and places the dot over its bottom edge, so the dot
 * overlaps the box instead of taking a row of its own.
 */
package app.sports.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.defaultFontFamily
import com.mecom.bd.nl.R

/**
 * Only the inner Column gets modifier, so the size and padding a caller sets shape the digit box
 * while the outer Box just wraps it. The score string is shown exactly as given.
 */
@Composable
fun ScoreBox(modifier: Modifier, score: String, highlighted: Boolean) {
    Box(contentAlignment = Alignment.Center) {
        // Clip comes before background so the fill follows the 5dp rounded corners.
        Column(
            modifier = modifier
                .clip(RoundedCornerShape(5.dp))
                .background(
                    colorResource(R.color.score_card_digit_bg_color),
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The text uses a fixed 27sp size and the app's default font family, centered in the
            // column.
            Text(
                text = score,
                color = colorResource(R.color.score_card_digit_text_color),
                style = TextStyle(
                    fontSize = 27.sp,
                    fontFamily = FontFamily(defaultFontFamily),
                    textAlign = TextAlign.Center,
                )
            )
        }
        // The dot is 6dp wide, aligned to the bottom center and moved 3dp down, so its center sits
        // on the box's bottom edge: half inside, half outside. Offset does not change the measured
        // size, so the outer Box does not grow to fit the dot. Clip comes before background so the
        // fill is round.
        if (highlighted) {
            // Small round marker below the score
            Box(
                modifier = Modifier
                    .offset(y=3.dp)
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(colorResource(id = R.color.brandColor))
                    .border(
                        border = BorderStroke(1.dp, Color.White),
                        shape = CircleShape
                    )
                    .align(Alignment.BottomCenter)
            )
        }
    }
}
