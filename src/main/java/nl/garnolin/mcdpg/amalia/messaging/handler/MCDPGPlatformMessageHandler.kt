/*
 * Callback passed to AmaliaMessagingModule that receives MCDPGPlatformMessage values.
 */
package nl.garnolin.mcdpg.amalia.messaging.handler

import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage

interface MCDPGPlatformMessageHandler {
    fun onMessage(message: MCDPGPlatformMessage)
}
