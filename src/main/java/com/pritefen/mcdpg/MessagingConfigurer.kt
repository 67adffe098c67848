/*
 * Leaves the messaging builder unchanged; the snackbar dispatcher is passed in setup.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.messaging.AmaliaMessagingSettings

internal object MessagingConfigurer : (AmaliaMessagingSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaMessagingSettings.Builder) {}
}
