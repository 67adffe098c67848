package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.toast

import android.content.Context
import android.widget.Toast
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception.AmaliaGamePublicationNotFoundException
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

/**
 * Creates toast messages derived from the provided exceptions.
 *
 * @property context context for the toasts.
 * @property stringProvider access to localized strings.
 */
public class ErrorToastFactory(
    private val context: Context,
    private val stringProvider: StringProvider
) {
    /**
     * Construct a toast based on the provided throwable.
     *
     * By default, the following exceptions yield custom toasts:
     *  - [AmaliaGamePublicationNotFoundException]
     *  - [AmaliaNetworkException.NetworkError]
     *
     * When nothing is matched, a generic error toast is created.
     *
     * @param e exception to derive a toast from.
     */
    public fun createFrom(e: Throwable): Toast {
        return createToast(
            when (e) {
                is AmaliaGamePublicationNotFoundException ->
                    StringKey.Destination.Game.NotFound

                // Without `is`, this branch matches by equality against NetworkError itself. Other
                // AmaliaNetworkException instances are not equal to it and get the generic
                // message.
                AmaliaNetworkException.NetworkError -> StringKey.Common.Error.NetworkShort
                else -> StringKey.Common.Error.Generic
            }
        )
    }

    /**
     * The toast is only built, never shown here. Callers must call show(). Every toast uses
     * LENGTH_LONG.
     */
    private fun createToast(key: StringKey): Toast {
        return Toast.makeText(context, stringProvider.getString(key), Toast.LENGTH_LONG)
    }
}
