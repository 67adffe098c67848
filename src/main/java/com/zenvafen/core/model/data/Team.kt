/*
 * Holds a team's names, logo, scoring and tiebreak flags and goals; every field may be null.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Team(
    val name: String?,
    val fullName: String?,
    val logo: String?,
    val lastScored: Boolean?,
    val victoriousInTiebreak: Boolean?,
    val goals: List<Goal>?
)
