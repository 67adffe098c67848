/*
 * Renders a tappable match row that shows the home team, home score, match time with tiebreaker,
 * visitor score and visitor team, in that order. A tap first records a "teaser_click" analytics
 * event and then calls onTap with a NavAttribute that carries only detailUrl. The row merges its
 * children for accessibility, so one combined description is read for the whole card. TeamBox
 * draws a logo above an abbreviation and picks its height from the system font scale.
 */
package evnotix

import android.content.res.Resources
import analytics.AnalyticsService
import app.compose.defaultFontFamily
import app.models.NavAttribute
import app.sports.ui.ScoreBox
import app.sports.ui.Timestamp
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.mecom.bd.nl.R

/**
 * The data parameter is the ScoreCard model built by TeaserMapper. The position parameter is used
 * only in the analytics payload and has no effect on layout.
 */
@Composable
fun ScoreCard( data: ScoreCard, position: Int, onTap: (NavAttribute) -> Unit) {
    // Clip comes before clickable and background, so the click area and the fill follow the
    // rounded corners. The "match" value joins the two abbreviations, so "AJA" and "PSV" give
    // "AJA-PSV".
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(5.dp))
            .clickable(
                onClick = {
                    AnalyticsService.trackEvent(
                        "teaser_click",
                        hashMapOf(
                            "type" to "evnotix",
                            "element" to "scorecard",
                            "position" to position,
                            "match_id" to data.id,
                            "match" to data.home.abbreviation + "-" + data.visitor.abbreviation,
                            "destination" to data.detailUrl
                        )
                    )
                    onTap(NavAttribute(null, null, data.detailUrl))
                }
            )
            .background(colorResource(R.color.score_card_row_item_bg_color))
            .padding(10.dp)
            .semantics(mergeDescendants = true) {
                // The text is fixed, not taken from resources. With timestamp "90'", teams "A" and
                // "B" and scores "2" and "1", it reads "90': A tegen B. 2 - 1".
                contentDescription =
                    "${data.timestamp}: ${data.home.fullName} tegen ${data.visitor.fullName}. ${data.home.score} - ${data.visitor.score}"
            }.testTag("scoreCard"),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TeamBox( url = data.home.logo, abbreviation = data.home.abbreviation, fullName = data.home.fullName)
        // Both score boxes are a fixed 40dp square. The highlighted flag comes from lastScored for
        // each side.
        ScoreBox(modifier = Modifier.size(40.dp),score = data.home.score, highlighted = data.home.lastScored)
        // The tiebreaker is "" when the source item had none, because the mapper fills in that
        // default.
        Timestamp(data.timestamp, data.tiebreaker)
        ScoreBox(modifier = Modifier.size(40.dp),score = data.visitor.score, highlighted = data.visitor.lastScored)
        TeamBox( url = data.visitor.logo, abbreviation = data.visitor.abbreviation, fullName = data.visitor.fullName)
    }
}

@Composable
fun TeamBox(url: String?, abbreviation: String, fullName: String) {
    // The scale is read from the system Configuration, not from Compose state. At scale 1.0 the
    // box is 40dp tall; at 1.3 or more it is 50dp, which leaves room for larger text.
    val size = if (Resources.getSystem().configuration.fontScale < 1.3f) 40.dp else  50.dp
    Box( modifier = Modifier.height(size), contentAlignment = Alignment.Center) {
        Column( verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            // The request is rebuilt on every composition. The fallback drawable is shown when url
            // is null.
            val request = ImageRequest.Builder(LocalContext.current)
                .fallback(R.drawable.fallback)
                .data(url)
                .build()
            // The 25dp logo plus the 2dp spacer and the 12sp label must fit the 40dp or 50dp box
            // height set above.
            AsyncImage(
                model = request, contentDescription = fullName,
                modifier = Modifier
                    .size(25.dp)
                    .clip(RoundedCornerShape(5.dp)),
                contentScale = ContentScale.Fit,
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text( text = abbreviation, style = TextStyle(
                fontFamily = FontFamily(defaultFontFamily),
                color = colorResource(R.color.score_card_text_color),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            ))
        }
    }
}
