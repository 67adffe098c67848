/*
 * Draws a bordered rating card with a one-line title, an optional description and a row of five
 * star icons, where the first `stars` are tinted and the rest keep the drawable's colours. Colours
 * and the star drawable come from app resources. The title uses the shared title style, enlarged
 * to 24sp.
 */
package article.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import app.compose.defaultTitleTextStyle
import com.mecom.bd.nl.R

@OptIn(ExperimentalStdlibApi::class)
@Composable
fun Rating(title: String, description: String?, stars: Int) {
    // The outer padding comes before background and border in the chain, so it acts as a margin:
    // the fill and the 1dp border cover only the area inside it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 20.dp)
            .background(colorResource(R.color.rating_background_color))
            .border(BorderStroke(1.dp, colorResource(R.color.rating_border_color))),
    ) {
        Column(
            modifier = Modifier.padding(15.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp)
        ) {
            Text(
                title,
                maxLines = 1,
                style = defaultTitleTextStyle().copy(
                    fontSize = 24.sp
                )
            )
            // A null description emits no Text, so the 5dp column spacing leaves no empty slot for
            // it.
            description?.let {
                Text(
                    it,
                    style = TextStyle(
                        color = colorResource(R.color.rating_description_text_color),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 26.sp
                    )
                )
            }

            Row(
                modifier = Modifier.padding(top = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Example: stars = 3 draws three tinted stars here and two untinted ones below,
                // and stars of 5 or more leaves the second range empty.
                for (i in 0..<stars)
                    Image(
                        painter = painterResource(R.drawable.ic_star),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(colorResource(R.color.rating_star_color))
                    )
                val whiteStar = 5 - stars
                for (i in 0..<whiteStar)
                    // No colorFilter is set here, so these stars show the drawable's own colours.
                    Image(
                        painter = painterResource(R.drawable.ic_star),
                        contentDescription = null
                    )
            }
        }
    }
}
