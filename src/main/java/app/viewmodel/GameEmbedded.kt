/*
 * Renders one game as a tappable hero teaser on a padded, promotion-coloured background. It reads
 * the game from the view model's state and asks the model to load data for the given id. It maps
 * the game's fields into a Puzzle for Hero. On tap, it reports a teaser click to analytics and
 * then passes the puzzle's url to the caller, or an empty string when there is none.
 */
package app.viewmodel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import analytics.AnalyticsService2
import com.pritefen.article.components.game.GameViewModel
import com.mecom.bd.nl.R
import com.zenvafen.core.model.data.Puzzle
import app.carousel.Hero

@Composable
fun GameEmbedded(
    model: GameViewModel = viewModel(),
    id: String,
    onLinkClicked: (String) -> Unit
) {
    // Reading through collectAsState makes this function recompose whenever the model's state
    // changes.
    val game = model.getState().collectAsState().value.game
    // Keyed on id, so loading runs once per id and starts again only when id changes.
    LaunchedEffect(id) {
        model.loadGameList(id)
    }
    Box(
        Modifier
            .background(colorResource(id = R.color.fun_promotion_background))
            .padding(10.dp)
    ) {
        Hero(
            puzzle = Puzzle(
                id = game.id,
                genre = game.genre?.key,
                link = game.socialData?.path,
                title = game.title,
                type = game.type,
                subtitle = game.subtitle,
                posterImage = game.posterImg?.baseUrl,
                thumbnailImage = game.thumbnailImg?.baseUrl
            ), modifier = Modifier,
            onItemClick = { puzzle ->
                AnalyticsService2.trackTeaserClick(
                    hashMapOf(
                        "title" to game.title,
                        "type" to game.type,
                        "contentId" to game.id
                    )
                )
                onLinkClicked(puzzle.url ?: "")
            })
    }
}
