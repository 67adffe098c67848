/*
 * Supplies ExoPlayer builders with default renderers, so callers such as ExoAdPlayer can add their
 * own settings before building.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo

import android.content.Context

import androidx.media3.exoplayer.ExoPlayer

import androidx.media3.exoplayer.DefaultRenderersFactory

class ExoPlayerProvider {

    fun builder(context: Context): ExoPlayer.Builder {
        return ExoPlayer.Builder(context, DefaultRenderersFactory(context))
    }
}
