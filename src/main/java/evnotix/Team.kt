/*
 * Holds one side of a match: names, logo, score text and goals.
 */
package evnotix

import com.zenvafen.core.model.data.Goal

data class Team(
    val abbreviation: String,
    val fullName: String,
    val logo: String?,
    val score: String,
    val lastScored: Boolean,
    val goals: List<Goal>
)
