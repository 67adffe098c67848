/*
 * Builds long-duration toasts for podcast auth gate errors, choosing the message from the error
 * type and resolving its text through StringProvider.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth

import android.content.Context
import android.widget.Toast
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioNetworkException

class PodcastAuthGateToastFactory internal constructor(
    private val context: Context,
    private val stringProvider: StringProvider,
) {
    fun createFrom(e: Throwable): Toast {
        // AmaliaAudioNetworkException and its subtypes get the short network error string; every
        // other Throwable falls back to the generic error.
        val stringKey = when (e) {
            is AmaliaAudioNetworkException -> StringKey.Common.Error.NetworkShort
            else -> StringKey.Common.Error.Generic
        }
        return createToast(stringKey)
    }

    private fun createToast(key: StringKey): Toast {
        // The toast is only created here; the caller must call show on it.
        return Toast.makeText(context, stringProvider.getString(key), Toast.LENGTH_LONG)
    }
}
