/*
 * Renders a match summary with team abbreviations and logos, both scores around a timestamp, and
 * each side's goal list. matchSummary turns the given teaser item into a ScoreCard through the
 * shared EvnoTixViewModel and keeps it in remembered state. While that card is ongoing, it calls
 * requestUpdates every 30 seconds. On each recomposition, the last card in the view model's state
 * is copied into the remembered state before drawing. The draw helpers lay out the pieces, and
 * parseScore splits the score text into the two sides.
 */
package article.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.compose.defaultFontFamily
import app.sports.ui.ScoreBox
import app.sports.ui.Timestamp
import com.mecom.bd.nl.R
import com.zenvafen.core.model.data.GameTeaserItem
import com.zenvafen.core.model.data.Goal
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import evnotix.EvnoTixViewModel
import evnotix.ScoreCard
import evnotix.Team

@Composable
private fun drawGoal(goal: Goal) {

    Row(
        horizontalArrangement = Arrangement.spacedBy(5.dp),
    ) {
        // A null player name is shown as empty text rather than omitted, so the row keeps its
        // layout.
        Text(
            text = goal.playerName?:"",
            style = TextStyle(
                color = colorResource(id = R.color.score_card_text_color), fontSize = 12.sp,
                lineHeight = 14.sp,
            )
        )
        // Minutes are joined with single spaces, so a list of 12 and 45 shows as "12 45"; null
        // shows nothing.
        Text(
            text = goal.minutes?.joinToString(" ")?:"",
            style = TextStyle(
                color = colorResource(id = R.color.score_card_text_color), fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 14.sp,
            )
        )
    }

}
@Composable
private fun drawGoals(modifier: Modifier, home:List<Goal>?,visitor:List<Goal>?){
    Row(
        modifier = modifier.padding(top = 15.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ){
        // Both columns are always emitted, even for null lists, so SpaceBetween keeps visitor
        // goals pinned to the right edge.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            home?.forEach { goal ->
                drawGoal(goal)
            }
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            visitor?.forEach { goal ->
                drawGoal(goal)
            }
        }
    }
}

@Composable
fun drawLogo(url:String?,fullName:String){
    Box(
        modifier = Modifier
            .padding(top = 15.dp)
            .height(50.dp),
        contentAlignment = Alignment.Center
    ){
        // Coil shows the fallback drawable when the url is null; the team's full name, or empty
        // text, serves as the content description.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(url)
                .fallback(R.drawable.fallback)
                .build(),
            contentDescription = fullName,
            modifier = Modifier
                .size(50.dp)
                .clip(RoundedCornerShape(5.dp)),
            contentScale = ContentScale.Fit
        )
    }
}

@Composable
private fun drawTeam(modifier: Modifier,team:Team?){
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        Text(
            text = team?.abbreviation?:"",
            style = TextStyle(
                color = colorResource(id = R.color.score_card_text_color), fontSize = 20.sp,
                fontFamily = FontFamily(defaultFontFamily),
                textAlign = TextAlign.Center
            )
        )
        drawLogo(team?.logo,team?.fullName?:"")
    }
}

@Composable
fun matchSummary(item: GameTeaserItem?, modifier: Modifier = Modifier) {
    if(item!=null){
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
        // Throws IllegalStateException when the composition has no ViewModelStoreOwner, before a
        // view model is requested.
        checkNotNull(viewModelStoreOwner){
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val viewModel: EvnoTixViewModel = viewModel(viewModelStoreOwner = viewModelStoreOwner)
        // first() throws if toScoreCards returns an empty list for this item.
        val scoreCard = viewModel.toScoreCards(item).first()
        // remember has no key, so this initial card is kept only from the first composition; a
        // different item passed later does not reset it.
        val match = remember { mutableStateOf(scoreCard) }
        // Keyed on Unit, the effect starts once when the composable enters composition. The loop
        // tests ongoing on the card captured at that moment, and isActive stops it when the
        // composable leaves composition.
        LaunchedEffect(Unit){
            // Refresh the score every 30 seconds while the match is ongoing
            while (isActive && scoreCard.ongoing){
                // The request map holds one entry, the card id mapped to its detail URL, or to an
                // empty string when that URL is null.
                val urls = hashMapOf<String, String>().apply {
                    put(scoreCard.id, scoreCard.detailUrl.orEmpty())
                }
                viewModel.requestUpdates(scoreCard.id, urls)
                delay(30 * 1000)
            }
        }
        val state = viewModel.state.collectAsState()
        val source = state.value.scoreCards
        // This runs during composition. The newest card in the view model state replaces the
        // displayed one regardless of its id, and an empty list leaves the current card unchanged.
        source.lastOrNull()?.let { match.writeMatch(it) }
        Row(
            Modifier.fillMaxWidth(),
            Arrangement.Center
        ) {
            Column(
                Modifier.padding(15.dp).widthIn(min = 0.dp, max = 400.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A score of "2-1" yields "2" for the home box and "1" for the visitor box.
                val score = match.readMatch().score.parseScore()
                Row(
                    modifier = modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                    verticalAlignment = Alignment.CenterVertically
                    ){
                    // weight(1f, false) lets both team columns share leftover width without
                    // forcing them to fill it.
                    drawTeam(modifier=Modifier.weight(1f,false),team = match.readMatch().home)
                    ScoreBox(
                        Modifier.size(50.dp),
                        score.first,
                        match.readMatch().home.lastScored
                    )
                    Timestamp(match.readMatch().timestamp, match.readMatch().tiebreaker)
                    ScoreBox(
                        Modifier.size(50.dp),
                        score.second,
                        match.readMatch().visitor.lastScored
                    )
                    drawTeam(modifier=Modifier.weight(1f,false),team = match.readMatch().visitor)
                }

                drawGoals(modifier=modifier,home = match.readMatch().home.goals,visitor = match.readMatch().visitor.goals)

            }
        }

    }
}

/**
 * Thin accessors that read and replace the displayed card, so every part of the layout reads the
 * same state.
 */
private fun MutableState<ScoreCard>.readMatch(): ScoreCard {
    return this.value
}

private fun MutableState<ScoreCard>.writeMatch(scoreCard: ScoreCard) {
    this.value = scoreCard
}

@Composable
private fun String.parseScore(): Pair<String, String> {
    // Only exactly one dash gives two sides. "3-0" gives ("3", "0"), "1-2-3" splits into three
    // parts and falls through, and "-" alone gives two empty strings.
    if (this.contains("-")) {
        val split = this.split("-")
        if (split.size == 2) return Pair(split[0], split[1])
    }
    // Text with no dash, or with more than one, shows a dash in both score boxes.
    return Pair("-", "-")
}
