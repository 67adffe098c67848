/*
 * Accepts the client settings object and changes nothing on it.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.client.api.AmaliaClientSettings

internal object ClientSettingsConfigurer : (AmaliaClientSettings) -> Unit {

    override fun invoke(settings: AmaliaClientSettings) {}
}
