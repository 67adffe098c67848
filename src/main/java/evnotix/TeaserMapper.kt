/*
 * Turns nullable GameTeaserItem entries into ScoreCard models, one card per item, keeping their
 * order. Missing fields become "", false or an empty list. The combined score is split once per
 * item, and its two halves become the home and visitor scores.
 */
package evnotix

import com.zenvafen.core.model.data.GameTeaserItem

class TeaserMapper() {

    /**
     * Accepts a split only when there are exactly two parts. "2-1" gives ("2","1"); "" or "2-1-0"
     * give ("-","-"). A lone "-" gives ("",""), and the parts are not trimmed.
     */
    private fun parseScore(score: String) : Pair<String,String>  {
        val split = if(score.contains("-")) {
            val result = score.split("-")
            if(result.size == 2) {
                Pair(result[0], result[1])
            } else {
                Pair("-", "-")
            }
        } else {
            Pair("-", "-")
        }
        return split
    }


    fun mapTeasers(teasers: List<GameTeaserItem>): List<ScoreCard> {
        val list = teasers.map {
            // A null score becomes "", which parses to ("-","-"). The raw string is still kept as
            // the card's score.
            val score = parseScore(it.score ?: "")
            // Each abbreviation is filled from the source fullName, and each fullName from the
            // source name.
            ScoreCard(
                id = it.id ?: "",
                detailUrl = it.detailUrl,
                timestamp = it.timestamp ?: "",
                score = it.score ?: "",
                ongoing = it.ongoing ?: false,
                tiebreaker = it.tiebreaker ?: "",
                home = Team(
                    abbreviation = it.home?.fullName ?: "",
                    fullName = it.home?.name ?: "",
                    logo = it.home?.logo ?: "",
                    score = score.first,
                    lastScored = it.home?.lastScored ?: false,
                    goals = it.home?.goals ?: listOf(),
                ),
                visitor = Team(
                    abbreviation = it.visitor?.fullName ?: "",
                    fullName = it.visitor?.name ?: "",
                    logo = it.visitor?.logo ?: "",
                    score = score.second,
                    lastScored = it.visitor?.lastScored ?: false,
                    goals = it.visitor?.goals ?: listOf(),
                   ),
            )}
        return list
    }

}
