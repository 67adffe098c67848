/*
 * Display model for one match card. detailUrl is nullable because it is looked up from a map by
 * id.
 */
package evnotix

data class ScoreCard(
    val id: String,
    val detailUrl: String?,
    val timestamp: String,
    val score: String,
    val home: Team,
    val visitor: Team,
    val ongoing: Boolean,
    val tiebreaker: String
)
