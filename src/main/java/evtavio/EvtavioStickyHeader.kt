/*
 * Draws a 35dp-high bar that lays out, left to right, an offered text, the provider label and a
 * tappable advertisement marker. A remembered flag links the marker to EvtavioAlertDialog: a tap
 * sets it, the dialog's dismiss callback clears it, and each change recomposes so the dialog
 * appears or disappears.
 */
package evtavio

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.evtavioStyle
import com.mecom.bd.nl.R

/**
 * Sticky header bar for advertorials. Tapping the advertisement part opens
 * [EvtavioAlertDialog].
 *
 * An empty [label] shows the offered text without a provider name.
 */
@Composable
fun EvtavioStickyHeader(label: String) {
    // Kept in remember so the open state survives recomposition; it starts as false again when the
    // header leaves and re-enters the composition.
    var infoVisible by remember {
        mutableStateOf(false)
    }

    // The dialog is composed only while the flag is true and opens in its own window, so placing
    // it before the Box does not change the bar's layout.
    if (infoVisible) {
        EvtavioAlertDialog {
            infoVisible = false
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(35.dp)
            .background(color = colorResource(id = R.color.evtavio_background_color))
            .padding(start = 20.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            val evtavioText =
                if (label.isNotEmpty()) {
                    stringResource(id = R.string.article_detail_evtavio_offered_by)
                } else {
                    stringResource(id = R.string.article_detail_evtavio_offered)
                }

            Text(
                text = evtavioText,
                modifier = Modifier.padding(end = 5.dp),
                style = evtavioStyle
            )

            Text(
                text = label,
                modifier = Modifier
                    .padding(end = 5.dp)
                    .weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = evtavioStyle.copy(
                    fontWeight = FontWeight.Bold
                )
            )

            Row(modifier = Modifier
                .fillMaxHeight()
                .clickable {
                    infoVisible = true
                }
                .padding(start = 10.dp, end = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {

                val text = stringResource(R.string.article_detail_evtavio_advertisement)

                Text(
                    text = text,
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        contentDescription = text
                    },
                    style = evtavioStyle.copy(
                        fontSize = 11.sp
                    )
                )

                Icon(
                    painter = painterResource(
                        id = R.drawable.baseline_question_mark_24
                    ),
                    contentDescription = text,
                    modifier = Modifier
                        .padding(start = 5.dp)
                        .size(15.dp)
                        .clip(CircleShape)
                        .background(Color.Black)
                        .padding(2.dp),
                    tint = Color.White
                )
            }
        }
    }
}
