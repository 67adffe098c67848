/*
 * Turns a RadioStation into a RadioMediaSource by copying its id, thumbnail and name and choosing
 * one stream.
 */
package nl.garnolin.mcdpg.amalia.car.data.mapper

import nl.garnolin.mcdpg.amalia.car.data.model.RadioStation
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioNoStreamsException
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.RadioMediaSource

class RadioStationMediaSourceMapper {
    /**
     * Uses mp3 only when aac is null. If both are null it throws AmaliaAudioNoStreamsException, so
     * create never builds a source without a stream.
     */
    private fun pickStream(station: RadioStation): String {
        // Aac is preferred over mp3
        return station.streams.aac
            ?: station.streams.mp3
            ?: throw AmaliaAudioNoStreamsException()
    }

    fun create(station: RadioStation): RadioMediaSource {
        return RadioMediaSource(
            station.id,
            pickStream(station),
            station.thumbnail,
            station.name,
        )
    }
}
