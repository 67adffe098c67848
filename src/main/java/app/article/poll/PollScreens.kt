/*
 * Renders a poll card in Jetpack Compose and lets the user switch between casting a vote and
 * viewing the results. `Poll` builds a `PollViewModel` keyed by poll id, collects its state and
 * passes it down to the stateless `PollCompose`. `PollCompose` draws the header and title, then
 * picks the voting list or the results list from `uiState.isVoteScreen`. User actions flow back up
 * only through the `onItemSelected`, `vote` and `showScreen` lambdas, which the `ViewModel` turns
 * into a new state emission that recomposes the card.
 */
package app.article.poll

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.compose.toolbarTitleTextStyle
import com.dallania.module.network.model.Option
import com.dallania.module.network.model.Poll
import com.pritefen.db.AppDatabase
import com.mecom.bd.nl.R
import kotlin.math.PI
import kotlin.math.tan

private val samplePoll = Poll(
    id = "",
    title = "Wie wint de Champions Legue?",
    options = listOf(
        Option(
            value = "5",
            label = "Manchester City",
            votesCount = 123,
            votesPercent = 36
        ),
        Option(
            value = "4",
            label = "Bayer Munich",
            votesCount = 222,
            votesPercent = 34
        ),
        Option(
            value = "3",
            label = "Real Madrid",
            votesCount = 333,
            votesPercent = 24
        ),
        Option(
            value = "2",
            label = "Chelsea",
            votesCount = 2,
            votesPercent = 12
        ),
        Option(
            value = "1",
            label = "AC Milan",
            votesCount = 2,
            votesPercent = 1
        )
    ),
    voteUrl = "",
    votingEnabled = true,
    totalVotes = 92929
)

// Full-width top edge; the bottom edge is inset on both sides by a 20 degree slant.
private val slantedShape = GenericShape { size, _ ->
    val width = size.width
    // Worked numbers: a 44 px tall box gives skewX = 44 × tan(20°) ≈ 44 × 0.364 ≈ 16 px of
    // horizontal inset at the bottom.
    val height = size.height
    val skewX = (height * tan(20.0 * PI / 180.0)).toFloat()

    // The path goes up the left edge, across the top, and slants in to `width - skewX` at the
    // bottom. It then runs back along the bottom to `skewX`. When filled, the contour closes to
    // the start point `(0, height)`, so the left side stays vertical and only the right side
    // slants.
    moveTo(0f, height)
    lineTo(0f, 0f)
    lineTo(width, 0f)
    lineTo(width - skewX, height)
    lineTo(skewX, height)
}

/**
 * Stateful entry point that connects one poll to its `ViewModel` and the Room-backed repository.
 * It then hands rendering to `PollCompose`.
 */
@Composable
fun Poll(initialPoll: Poll) {
    // `AppDatabase.getInstance` is called on every recomposition, using the current Compose
    // `Context`.
    val db = AppDatabase.getInstance(LocalContext.current)
    // A new repository is built on every recomposition, but the factory only uses it the first
    // time a `ViewModel` for this key is created. Repositories built on later recompositions are
    // discarded.
    val repo = PollRepositoryImpl(db.getVotedPollDao())
    // Keying by poll id gives each distinct poll its own `ViewModel` within the current
    // `ViewModelStoreOwner`. Two cards with the same id share one instance and therefore one
    // selection and screen state.
    val vm: PollViewModel = androidx.lifecycle.viewmodel.compose.viewModel(
        key = initialPoll.id,
        factory = object : ViewModelProvider.Factory {
            // The cast is unchecked because the factory returns `PollViewModel` for whatever class
            // is requested. This only works because this factory is used solely for
            // `PollViewModel`.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // `initialPoll` is captured only when the `ViewModel` is first created. A later
                // `initialPoll` with the same id does not reset the existing `ViewModel`.
                return PollViewModel(initialPoll, repo) as T
            }
        }
    )
    // `collectAsState` recomposes this function on every new state the `ViewModel` emits.
    val uiState by vm.state.collectAsState()
    PollCompose(
        uiState,
        onItemSelected = { vm.selectOption(it) },
        vote = {vm.vote()},
        showScreen = {vm.setPollScreen(it)}
    )

}

/**
 * Stateless rendering of a whole poll card from a `PollUiState`. It owns no state, so every change
 * comes from a new `uiState` passed in by the caller.
 */
@Composable
internal fun PollCompose(
    uiState: PollUiState,
    onItemSelected: (String) -> Unit,
    vote: () -> Unit,
    showScreen: (PollScreen) -> Unit
) {

    // Wrapping the card lets the user long-press and select any text inside it, including the
    // title and option labels.
    SelectionContainer {
        // The padding is applied before the border, so the gray border sits 10dp in from each
        // horizontal edge rather than at the card's outer bounds.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
                .border(BorderStroke(1.dp, Color.Gray))
                .background(color = colorResource(R.color.primaryBackgroundColor)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PollHeader()
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.vote_background_color))
            ) {
                Text(
                    text = "${uiState.poll.title}",
                    modifier = Modifier
                        .padding(horizontal = 10.dp, vertical = 20.dp)
                        .align(Alignment.Center),
                    style = toolbarTitleTextStyle().copy(fontSize = 21.sp)
                )
            }
            // Only one of the two bodies is composed at a time. Switching screens disposes the
            // other body's composition.
            if (uiState.isVoteScreen) {
                VotingContent(uiState, onItemSelected, vote, showScreen)
            } else {
                VoteResults(uiState, showScreen)
            }
        }
    }
}

/**
 * Fixed 40dp brand-colored strip with a darker slanted tab holding the poll icon, followed by a
 * label.
 */
@Composable
private fun PollHeader() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(colorResource(R.color.brandColor)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clipping with `slantedShape` before applying the background limits the dark color to the
        // slanted outline, giving the tab its angled right edge.
        Box(
            modifier = Modifier
                .clip(slantedShape)
                .background(colorResource(R.color.brandDarkColor))
                .padding(horizontal = 5.dp)
        )
        {
            Icon(
                painter = painterResource(R.drawable.poll_header),
                contentDescription = "poll_header",
                modifier = Modifier.padding(10.dp),
                tint = Color.White,
            )
        }
        // The label is the literal `"poll"` upper-cased, so it reads "POLL" regardless of locale
        // resources.
        Text(
            text = "poll".uppercase(),
            modifier = Modifier.padding(horizontal = 10.dp),
            style = toolbarTitleTextStyle().copy(color = Color.White, fontSize = 21.sp)
        )
    }
}


/**
 * Lists each option with its percentage and a progress bar, then shows the total vote count. A
 * link back to voting appears only while the user has not voted.
 */
@Composable
private fun VoteResults(uiState: PollUiState, showScreen: (PollScreen) -> Unit) {
    Box {
        Column() {
            // Each option row uses `votesPercent` exactly as supplied. Percentages are not
            // recomputed from `votesCount` or `totalVotes`.
            uiState.poll.options.forEach { option ->
                Column(
                    modifier = Modifier
                        .background(colorResource(R.color.vote_background_color))
                        .heightIn(min = 50.dp)
                        .padding(bottom = 10.dp)
                ) {
                    Text(
                        text = "${option.label} (${option.votesPercent}%)",
                        modifier = Modifier
                            .padding(horizontal = 10.dp)
                            .padding(bottom = 5.dp),
                        style = TextStyle(
                            fontSize = 17.sp,
                            color = colorResource(R.color.primaryTextColor)
                        )
                    )

                    // Progress is `votesPercent` divided by 100, with a null percent shown as 0.
                    // For example, 36 becomes 0.36 of the bar.
                    LinearProgressIndicator(
                        progress = (option.votesPercent?.toFloat() ?: 0f) / 100,
                        modifier = Modifier.height(10.dp).fillMaxWidth().padding(
                            horizontal = 10.dp,
                        ),
                        color = colorResource(R.color.tertiaryColor),
                        trackColor = Color.Gray,
                    )
                    Spacer(Modifier.heightIn(min = 5.dp))

                }
            }
            HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = Color.Gray)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .padding(horizontal = 10.dp)
            ) {
                // The total is printed as the raw `totalVotes` value followed by the localized
                // "votes" string, with no number formatting.
                Text(
                    "${uiState.poll.totalVotes} ${stringResource(R.string.votes)}",
                    modifier = Modifier
                        .padding(vertical = 10.dp)
                        .align(Alignment.CenterStart),
                    style = TextStyle(
                        fontSize = 17.sp,
                        color = colorResource(R.color.primaryTextColor)
                    )
                )
                // Hiding this link once `isPollVoted` is set means a user who already voted has no
                // control to return to the voting screen.
                if (!uiState.isPollVoted) {
                    Row(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .fillMaxHeight()
                            .clickable {
                                // Sends the request back up to the caller, which decides whether
                                // `isVoteScreen` becomes true.
                                showScreen(PollScreen.VOTE_SCREEN)
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.vote_also),
                            modifier = Modifier.padding(start = 10.dp, end = 5.dp),
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                color = colorResource(R.color.tertiaryColor)
                            )
                        )
                        Icon(
                            painter = painterResource(R.drawable.nexticon),
                            contentDescription = "show result arrows icon",
                            modifier = Modifier.size(12.dp),
                            tint = colorResource(R.color.tertiaryColor)
                        )
                    }
                }
            }
        }
    }

}


/**
 * Shows the options as a single-choice radio list, a link to the results, and a vote button.
 * Selection is tracked by option value, not by position.
 */
@Composable
private fun VotingContent(
    uiState: PollUiState,
    onItemSelected: (String) -> Unit,
    vote: () -> Unit,
    showScreen: (PollScreen) -> Unit
) {
    Box {
        Column {
            uiState.poll.options.forEachIndexed { _, option ->
                val isSelected = option.value == uiState.selectedOptionValue
                // The whole row is selectable, so tapping the label works the same as tapping the
                // radio button. Both report the same value.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .background(colorResource(R.color.vote_background_color))
                        .heightIn(min = 50.dp)
                        .fillMaxWidth()
                        .selectable(
                            selected = isSelected,
                            onClick = { onItemSelected(option.value.orEmpty()) }
                        )
                        .padding(vertical = 5.dp)
                ) {
                    // The radio button reports the same value as its row, so either tap produces
                    // one identical selection callback.
                    RadioButton(
                        selected = isSelected,
                        onClick = { onItemSelected(option.value.orEmpty()) },
                        colors = RadioButtonDefaults.colors(
                            selectedColor = colorResource(R.color.tertiaryColor)
                        )
                    )
                    Text(
                        "${option.label}",
                        style = TextStyle(
                            fontSize = 17.sp,
                            color = colorResource(R.color.primaryTextColor)
                        )
                    )
                }
            }

            HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = Color.Gray)

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
            ) {
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .fillMaxHeight()
                        .clickable {
                            // Sends the request back up to the caller, which decides whether the
                            // results screen is shown.
                            showScreen(PollScreen.RESULT_VIEW)
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        stringResource(R.string.vote_show_results),
                        modifier = Modifier.padding(start = 10.dp, end = 5.dp),
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            color = colorResource(R.color.tertiaryColor)
                        )
                    )
                    Icon(
                        painter = painterResource(R.drawable.nexticon),
                        contentDescription = "show result arrows icon",
                        modifier = Modifier.size(12.dp),
                        tint = colorResource(R.color.tertiaryColor)
                    )
                }

                // The button is enabled only once an option is selected and `votingEnabled` is
                // exactly true; a null `votingEnabled` leaves it disabled. Tapping it calls
                // `vote()` with no argument, so the `ViewModel` must use its own stored selection.
                Button(
                    onClick = {
                        vote()
                    },
                    enabled = uiState.selectedOptionValue != null && uiState.poll.votingEnabled == true,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(R.color.brandColor)
                    ),
                    shape = RectangleShape,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(vertical = 5.dp)
                        .padding(end = 5.dp)
                ) { Text("vote") }
            }
        }
    }
}
