/*
 * Models a feed block promoting a list of games and turns each puzzle into a tracking teaser
 * record. The url is carried along but is not used in the teasers.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.Puzzle
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.feed.model.TeaserLayoutType
import app.feed.model.TeaserProvider

@JsonClass(generateAdapter = true)
data class FunPromotionBlockTeaser(
    val url: String? = null,
    @Json(name = "gameList") val puzzles: List<Puzzle>?
) : TeaserBlock(TeaserLayoutType.FUN_PROMOTION_BLOCK), TeaserProvider {

    override fun loadTeasers(position: Int): List<TeaserInfo> {
        // A null puzzle id stays null after the safe toString call, and a null list yields no
        // teasers.
        return puzzles?.mapIndexed { index, puzzle ->
            TeaserInfo(
                TeaserInfo.puzzleTeaserType(puzzle),
                type.value,
                (position + 1).toString(),
                puzzle.id?.toString(),
                (index + 1).toString(),
                null
            )
        } ?: listOf()
    }
}
