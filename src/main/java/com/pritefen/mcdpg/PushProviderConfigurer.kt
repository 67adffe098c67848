/*
 * Leaves the push provider settings builder unchanged; the subscription provider is passed in
 * setup.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.push.provider.AmaliaPushProviderSettings

internal object PushProviderConfigurer : (AmaliaPushProviderSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaPushProviderSettings.Builder) {}
}
