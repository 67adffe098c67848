package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo

import android.content.Context

import androidx.media3.exoplayer.ExoPlayer

import q4.f_2

class ExoPlayerProvider {

    fun builder(context: Context): ExoPlayer.Builder {
        // Returns the builder unbuilt so callers set audio attributes before build.
        return ExoPlayer.Builder(context, f_2(context))
    }
}
