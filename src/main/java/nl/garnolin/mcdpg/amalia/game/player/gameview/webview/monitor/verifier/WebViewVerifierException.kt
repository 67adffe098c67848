/*
 * Open base exception for verifier failures, which screenshot checks subclass.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier

internal open class WebViewVerifierException(msg: String) : Exception(msg)
