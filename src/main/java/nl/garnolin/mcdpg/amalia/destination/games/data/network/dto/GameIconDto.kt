/*
 * Holds an icon's image source and alternative text, nested in GameInformationDto.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto

import kotlinx.serialization.Serializable

/**
 * Both fields lack defaults, so deserialization fails when either is missing.
 */
@Serializable
data class GameIconDto(
    val src: String,
    val alt: String
)
