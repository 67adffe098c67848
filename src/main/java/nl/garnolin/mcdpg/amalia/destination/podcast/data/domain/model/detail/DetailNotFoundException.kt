/*
 * Signals that a podcast detail page could not be found, with the id in its message.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail

class DetailNotFoundException(id: String) : Exception("Podcast Destination Detail '$id' not found")
