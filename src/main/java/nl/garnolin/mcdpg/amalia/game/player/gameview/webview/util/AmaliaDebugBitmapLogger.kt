package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util

import android.graphics.Bitmap

/**
 * Receives the screenshots the game page monitor takes, with a title and description, so they can
 * be inspected while debugging a game that seems stuck.
 */
internal fun interface AmaliaDebugBitmapLogger {
    fun logBitmap(title: String, description: String, bitmap: Bitmap)
}
