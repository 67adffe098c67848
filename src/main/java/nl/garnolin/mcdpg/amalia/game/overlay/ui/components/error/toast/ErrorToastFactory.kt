/*
 * Builds a long Android toast for an error and picks the message by error kind: not-found for
 * missing games or genres, a short network message, or a generic fallback. The toast is only
 * created; the caller must call show() for it to appear.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.toast

import android.content.Context
import android.widget.Toast
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGameNotFoundException
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGenreNotFoundException
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

internal class ErrorToastFactory(
    private val context: Context,
    private val stringProvider: StringProvider,
) {
    fun createFrom(e: Throwable): Toast =
        when (e) {
            is AmaliaGameNotFoundException, is AmaliaGenreNotFoundException ->
                createToast(StringKey.Media.Game.Error.NotFound)
            // This branch compares by equality, not by type, so only the NetworkError object
            // itself matches. Any other network exception gets the generic text.
            AmaliaNetworkException.NetworkError ->
                createToast(StringKey.Common.Error.NetworkShort)
            else ->
                createToast(StringKey.Common.Error.Generic)
        }

    /**
     * The text is looked up on each call, so every toast uses the string the provider returns at
     * that moment.
     */
    private fun createToast(
        key: StringKey,
    ) = Toast.makeText(
        context,
        stringProvider.getString(key),
        Toast.LENGTH_LONG,
    )
}
