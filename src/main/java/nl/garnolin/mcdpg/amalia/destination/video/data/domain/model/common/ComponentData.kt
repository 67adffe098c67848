/*
 * Sealed, so a when over component types can be exhaustive.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

sealed interface ComponentData
