/*
 * Receives the overlay settings object and changes nothing on it.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.overlay.AmaliaOverlaySettings

internal object OverlayConfigurer : (AmaliaOverlaySettings) -> Unit {
    override fun invoke(builder: AmaliaOverlaySettings) {}
}
