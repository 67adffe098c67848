/*
 * Sealed parent with a non-null message, so a when over these not-found errors can be exhaustive.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error

sealed class VideoDestinationDataNotFoundException(override val message: String) : Exception(message)
