/*
 * Turns an AmaliaException into a HumanReadableErrorMessage for display, choosing text by the
 * exception's concrete type. Each result keeps the original exception as cause and copies its
 * errorCode. All seven audio exception types share one message, each video type (API, network,
 * geo) gets its own localized message, a dependency exception shows its own msg untranslated, and
 * any other AmaliaException falls back to a generic error string. Because the checks run top to
 * bottom, a type matching several branches takes the first one. A new exception subtype with no
 * branch of its own gets the generic message.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.state.ext

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioApiException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioGeoException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioInvalidProtocolException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioInvalidUrlSourceException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioNetworkException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioNoStreamsException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaDependencyException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoApiException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoGeoException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoNetworkException
import nl.garnolin.mcdpg.amalia.model.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.player.legacy.state.exception.AmaliaAudioExoException

/**
 * Returns a human-readable error message for the given [AmaliaException].
 *
 * This function takes an [AmaliaException] and returns a [HumanReadableErrorMessage]
 */
internal fun AmaliaException.toHumanReadable(): HumanReadableErrorMessage {
    // Fetched from the library's Koin context rather than passed in, and resolved before the type
    // check on each call, so the lookup happens even for a dependency exception, whose branch
    // never reads a string from it.
    val stringProvider: StringProvider =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
    // Only the audio group fills a title (the error code) and a button; every other branch shows
    // just a message.
    return when (this) {

        is AmaliaAudioInvalidUrlSourceException, is AmaliaAudioNetworkException, is AmaliaAudioNoStreamsException,
        is AmaliaAudioGeoException, is AmaliaAudioInvalidProtocolException, is AmaliaAudioApiException,
        is AmaliaAudioExoException,
        -> HumanReadableErrorMessage(
            cause = this,
            errorCode = errorCode,
            title = errorCode.toString(),
            message = stringProvider.getString(StringKey.Common.Error.AudioEpisodePlayback),
            buttonText = stringProvider.getString(StringKey.Common.Label.Understood),
        )

        is AmaliaVideoApiException -> HumanReadableErrorMessage(
            cause = this,
            errorCode = errorCode,
            message = stringProvider.getString(StringKey.Common.Error.VideoNotFound),
        )

        is AmaliaVideoNetworkException -> HumanReadableErrorMessage(
            cause = this,
            errorCode = errorCode,
            message = stringProvider.getString(StringKey.Common.Error.NetworkLong),
        )

        is AmaliaVideoGeoException -> HumanReadableErrorMessage(
            cause = this,
            errorCode = errorCode,
            message = stringProvider.getString(StringKey.Common.Error.Geoblock),
        )
        is AmaliaDependencyException -> HumanReadableErrorMessage(
            cause = this,
            errorCode = errorCode,
            message = msg,
        )

        else -> HumanReadableErrorMessage(
            cause = this,
            errorCode = errorCode,
            message = stringProvider.getString(StringKey.Common.Error.Generic),
        )
    }
}
