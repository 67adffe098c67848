/*
 * Shows a rounded panel holding a bold title, one text line per entry in data, and a right-aligned
 * close button that calls onDismissClicked. The title and entries share a scrolling column, and
 * the button row sits below it, outside the scroll. The composable holds no visibility state, so
 * the caller decides when it appears and removes it after dismissal.
 */
package app.comments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.mecom.bd.nl.R

@Composable
fun CodeOfConduct(data: List<String>, onDismissClicked: () -> Unit) {
    // Clipping comes before the background so the fill gets the 5.dp rounded corners. Padding
    // comes after it so the 10.dp inset is drawn inside the coloured area.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(5.dp))
            .background(colorResource(id = R.color.primaryBackgroundColor))
            .padding(10.dp)
    ) {
        Column {
            // Weight with fill=false lets this column shrink to its content but never exceed the
            // height left after the button row is measured. A long list therefore scrolls while
            // the close button stays visible. Without the weight, the column could push the row
            // out of bounds.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f, false),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Text(
                    text = stringResource(
                        id = R.string.article_detail_comments_code_of_conduct_title
                    ),
                    style = TextStyle(
                        color = colorResource(id = R.color.primaryTextColor),
                        fontWeight = FontWeight.Bold
                    ),
                )
                // Each string becomes its own Text and is spaced 10.dp from the next. An empty
                // list leaves only the title.
                data.forEach {
                    Text(
                        text = it,
                        style = TextStyle(color = colorResource(id = R.color.primaryTextColor)),
                    )
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                TextButton(
                    onClick = { onDismissClicked() },
                    content = {
                        Text(
                            text = stringResource(
                                id = R.string.article_detail_comments_code_of_conduct_close
                            ),
                            style = TextStyle(color = colorResource(id = R.color.brandColor))
                        )
                    }
                )
            }
        }
    }
}
